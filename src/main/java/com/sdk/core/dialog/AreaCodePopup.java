package com.sdk.core.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sdk.core.entity.areacode.AreaCodeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of phone area codes under the phone-bind dialog's area-code field. A row tap goes
 * to the item click listener with the row's position in the list given here. The views are built
 * in code.
 */
public class AreaCodePopup<T> extends PopupWindow {

    public AreaCodePopup(Activity activity, List<AreaCodeResponse.AreaCodeItem> items,
                         AdapterView.OnItemClickListener itemClickListener) {
        super(activity);
        List<String> codes = new ArrayList<>();
        for (AreaCodeResponse.AreaCodeItem item : items) {
            codes.add(item.getCode());
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, codes));
        listView.setOnItemClickListener(itemClickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Shows the list as wide as the anchor. */
    @Override
    public void showAsDropDown(View anchor) {
        if (anchor.getWidth() > 0) {
            setWidth(anchor.getWidth());
        }
        super.showAsDropDown(anchor);
    }
}
