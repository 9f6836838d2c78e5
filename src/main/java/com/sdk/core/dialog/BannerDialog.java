/*
 * Shows a guide banner with a confirm image. initViews looks up both image views by resource name.
 * When user info is present, it loads their pictures from the guide section of the user manager's
 * config and records one analytics event. Tapping the confirm image opens the guide link if one is
 * set, then dismisses the dialog.
 */
package com.sdk.core.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.UrlOpener;
import com.lorlaza.splutterchimneys.Analytics;
import com.lorlaza.wilhoutdbtkc.parcelwutil.ImageLoader;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

public class BannerDialog extends BaseDialogFragment implements View.OnClickListener {
    private ImageView guideUrlImage;
    private ImageView makeSureImage;

    @Override
    public void onClick(View v) {
        // Only the confirm image is given this listener, so no other view reaches the link code.
        if (v == makeSureImage) {
            // A failure while reading config or opening the link is swallowed; the dialog is
            // dismissed either way.
            try {
                if (UserManager.getInstance().getConfig() != null
                        && !TextUtils.isEmpty(UserManager.getInstance().getConfig().getGuide().getLinkUrl())) {
                    UrlOpener.open(activity, UserManager.getInstance().getConfig().getGuide().getLinkUrl());
                }
            } catch (Throwable ignored) {
            }
            this.dismiss();

        }
    }

    @Override
    public void initViews(View view) {
        // Views are found by resource name through ResourceUtil, so activity must already be set
        // when initViews runs.
        guideUrlImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_outside_guide_url_image"));
        makeSureImage = (ImageView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_outside_make_sure_image"));
        // Without user info neither image is loaded and no event is recorded, but the listener
        // below is still attached, so a tap just dismisses.
        if (UserManager.getInstance().getUserInfo() != null) {
            ImageLoader.load(activity, UserManager.getInstance().getConfig().getGuide().getImageUrl(), guideUrlImage);
            Analytics.getInstance().track(new HashMap(), new ArrayList<String>(),
                    new HashMap(), "keywordluckily");
            ImageLoader.load(activity, UserManager.getInstance().getConfig().getGuide().getConfirmImageUrl(), makeSureImage);
        }

        makeSureImage.setOnClickListener(this);
    }

    @Override
    public String getLayoutName() {
        return "briefsreaperslog";
    }
}
