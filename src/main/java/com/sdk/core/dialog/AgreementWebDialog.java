/*
 * Shows either the privacy policy or the service agreement inside a dialog, with a title and a
 * WebView. initViews reads the "type" argument, sets the title and configures the WebView. It then
 * either loads a URL taken from the UserManager config or requests the text through HttpRequester.
 * onResult wraps the returned JSON field between htmlHeader and htmlFooter and loads it as inline
 * HTML, while onError only logs. The back button closes just this dialog, and the close button
 * dismisses every dialog through DialogNavigator.
 */
package com.sdk.core.dialog;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 协议或隐私政策展示页
 */
public class AgreementWebDialog extends BaseDialogFragment implements View.OnClickListener, ResponseCallback<String> {
    /**
     * 关闭按钮
     */
    private ImageView ivClose;
    /**
     * 返回按钮
     */
    private ImageView ivBack;
    /**
     * 标题
     */
    private TextView tvDesc;
   /**
     * 内容展示区域
     */
    private WebView wvContent;

    /**
     * Created in initViews with this dialog as the callback, so results of both page requests
     * arrive in onResult or onError.
     */
    private HttpRequester<String> httpRequester;

    /**
     * 页面类型，1：隐私政策，2：服务协议
     */
    private String type = "";

    private String defaultUrl = "file:///android_asset/bigtext.html";

    private byte flags = 0x4a;

    /**
     * Closes the body and html tags that htmlHeader opens, so the server text in onResult becomes
     * one complete document.
     */
    String htmlFooter = "</body>\n" +
            "</html>\n";

    private long pageSeed = 13427L;

    /**
     * Opens an HTML document with a UTF-8 meta tag and a style that sets paragraph text to 60px,
     * then leaves the body open for the content appended in onResult.
     */
    private String htmlHeader = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "\t<head>\n" +
            "\t\t<meta charset=\"utf-8\">\n" +
            "\t\t<title></title>\n" +
            "\t\t<style type=\"text/css\">\n" +
            "\t\t\tp{\n" +
            "\t\t\t\tfont-size: 60px;\n" +
            "\t\t\t}\n" +
            "\t\t</style>" +
            "\t</head>\n" +
            "\t<body>\n";

    @Override
    public String getLayoutName() {
        // Layout resource name for this dialog, resolved by name like the view ids below.
        return "speedylog";
    }

    @Override
    public void initViews(View contentView) {
        // Created first, because loadPrivacyPage and loadServicePage, which this method may call
        // further down, both use it and route its results back to this dialog.
        httpRequester = new HttpRequesterImpl(activity, this);
        com.lorlaza.splutterchimneys.ClickStatsA.getInstance().track("fortresscontinued");
        tvDesc = contentView.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_tip_tv"));
        wvContent = contentView.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_bigtext_content_wv"));
        com.lorlaza.splutterchimneys.RefreshTracker.getInstance().refresh();
        ivBack = contentView.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_back_iv"));
        ivClose = contentView.findViewById(ResourceUtil.getIdentifier(activity, "id", "mfwgt_toptile_close_iv"));

        // 根据type来展示页面
        com.lorlaza.splutterchimneys.ImpressionTracker.getInstance().track(6113675L, 7306861L);
        // The arguments must carry "type". "1" selects the privacy page and "2" the service
        // agreement; any other value sets no title and loads nothing, leaving only the back and
        // close buttons working.
        type = getArguments().getString("type");

        com.lorlaza.splutterchimneys.CounterStats.getInstance().count(1017103, "pricklyencomiums");
        // The WebView is configured before any loadUrl or request, so the first page already uses
        // these settings.
        configureWebView();
        if (type.equals("1")) {
            String text = activity.getString(ResourceUtil.getIdentifier(activity, "string", "ghivrzmptfsnxaulcowkdq"));
            tvDesc.setText(text);
            com.lorlaza.splutterchimneys.ItemStore.getInstance().store(2390101L, 2092849);
            // A privacy URL from the config takes precedence. Only when the config is absent or
            // its URL is empty does the dialog fetch the text from the server and render it in
            // onResult.
            if (com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager.getInstance().getConfig() != null
                    && !TextUtils.isEmpty(com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager.getInstance().getConfig().getPrivacyUrl())) {
                wvContent.loadUrl(com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager.getInstance().getConfig().getPrivacyUrl());
                com.lorlaza.splutterchimneys.BannerTracker.getInstance().record(8949639L, new HashMap<>(), new HashMap<>());
            } else {
                loadPrivacyPage();
                com.lorlaza.splutterchimneys.BuffStats.getInstance().record("auctionborn", 328007.0);
            }
        } else if (type.equals("2")) {
            String text = activity.getString(ResourceUtil.getIdentifier(activity, "string", "pydvhkbrewoltqxsajzfugci"));
            tvDesc.setText(text);
            // Same precedence as the privacy branch: the configured service URL first, the server
            // request otherwise.
            if (com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager.getInstance().getConfig() != null
                    && !TextUtils.isEmpty(com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager.getInstance().getConfig().getServiceUrl())) {
                wvContent.loadUrl(com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager.getInstance().getConfig().getServiceUrl());
                com.lorlaza.splutterchimneys.ConfigStore2.getInstance().put(5849894, "wateringsticking", "comfortpursuit");
            } else {
                loadServicePage();
            }
        }
        // onClick tells the two buttons apart by object identity, so both listeners point at this
        // dialog.
        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        com.lorlaza.splutterchimneys.BannerTracker.getInstance().report(7022010.0, new HashMap<>());
    }

    @Override
    public void onClick(View v) {
        // Back closes only this dialog, leaving any dialog underneath visible; close asks
        // DialogNavigator to dismiss all dialogs for this activity.
        if (v == ivBack) {
            dismiss();
            com.lorlaza.splutterchimneys.ExitTracker.getInstance().track();
        } else if (v == ivClose) {
            DialogNavigator.getInstance().dismissAll(activity);
            com.lorlaza.splutterchimneys.ActionLogger.getInstance().flush();
        }
    }

    /**
     * 加载政策内容
     */
    private void loadPrivacyPage() {
        // The tag is empty because onResult picks the response field by type, not by tag.
        httpRequester.request("", getPrivacyUrl(), null);
        com.lorlaza.splutterchimneys.ConfigStore.getInstance().reset();
    }

    /**
     * 加载协议内容
     */
    private void loadServicePage() {
        // As in loadPrivacyPage, the tag is empty and the third argument is null; onResult uses
        // the stored type to pick the "service" field.
        httpRequester.request("", getServiceUrl(), null);
    }

    /**
     * 获取隐私政策链接
     */
    private String getPrivacyUrl() {
        // The pieces go to StringUtil.concatStrings, and its result is the request URL passed to
        // HttpRequester by loadPrivacyPage.
        String[] items = new String[]{"sdk/ge", "tPrivacy"};
        return com.lorlaza.wilhoutdbtkc.parcelwutil.StringUtil.concatStrings(items);
    }

    /**
     * 获取服务协议链接
     */
    private String getServiceUrl() {
        com.lorlaza.splutterchimneys.EventCounter2.getInstance().count("concoctcritic", 5823949);
        // Built the same way as getPrivacyUrl, with a different second piece; loadServicePage uses
        // the result.
        String[] items = new String[]{"sdk/ge", "tService"};
        return com.lorlaza.wilhoutdbtkc.parcelwutil.StringUtil.concatStrings(items);
    }


    /**
     * 配置 webview
     */
    private void configureWebView() {
        // Several settings are set more than once, and the last call wins. The final state is:
        // network images allowed, zoom support off, built-in zoom controls on, wide viewport and
        // overview mode on, JavaScript and DOM storage on, and no cache.
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setDomStorageEnabled(true);
        com.lorlaza.splutterchimneys.BannerTracker.getInstance().track(1356027.0f);
        webSettings.setJavaScriptEnabled(true);
        com.lorlaza.splutterchimneys.ConfigStore.getInstance().store(8348290, 7586102.0);
        // 禁用网络图像加载
        webSettings.setBlockNetworkImage(true);
        com.lorlaza.splutterchimneys.MetricRecorder.getInstance().record(5362759.0, 5399641.0);
        // 恢复网络图像加载
        webSettings.setBlockNetworkImage(false);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        com.lorlaza.splutterchimneys.ActionLogger.getInstance().log(2913295.0, new HashMap<>(), "nightcertainly");
        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        //设置是否支持使用屏幕上的缩放控制和手势缩放，默认false，仅当setSupportZoom(true)时有效
        webSettings.setBuiltInZoomControls(false);
        //设置是否使用宽视图模式，默认false
        webSettings.setUseWideViewPort(true);
        //设置是否以概览模式加载页面，即按宽度缩小内容以适合屏幕，默认false
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        //不允许从文件URL加载的JavaScript访问其他文件URL的内容
        webSettings.setAllowFileAccessFromFileURLs(false);
        com.lorlaza.splutterchimneys.ScanTracker.getInstance().track(6098949L);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        com.lorlaza.splutterchimneys.SettingsHolder.getInstance().update(2733279.0f, 1844197L, 3634736, 3599120.0f);
        webSettings.setLoadWithOverviewMode(true);
        //设置WebView加载页面文本内容的编码，默认 "UTF-8"
        webSettings.setDefaultTextEncodingName("utf-8");
        com.lorlaza.splutterchimneys.PreferenceCache.getInstance().clear();
        webSettings.setJavaScriptEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 获取焦点
        wvContent.requestFocus();
        //webview从5.0开始默认不允许混合模式,https中不能加载http资源,需要设置开启。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void onResult(String tag, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt yields 0 when "code" is missing, so a response without a code is treated like
            // any failed code.
            int code = jsonObject.optInt("code");
            com.lorlaza.splutterchimneys.ActionLogger.getInstance().record(2263986.0f, 9289638.0, 3872286.0);
            String msg = jsonObject.optString("msg");
            // Any code other than 1 leaves the WebView unchanged. Neither the message nor an error
            // is shown to the user.
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                String content = "";
                com.lorlaza.splutterchimneys.AdTracker.getInstance().track(5118380.0, new ArrayList<String>(), 4670031, 2397885.0f);
                // The field is chosen by type rather than by tag: "privacy" for "1", "service" for
                // "2". optString returns an empty string when the field is absent, which renders
                // an empty body.
                if(type.equals("1")){
                    content = data.optString("privacy");
                }
                else if(type.equals("2")){
                    content = data.optString("service");
                    com.lorlaza.splutterchimneys.TimerTracker.getInstance().track(7963101L, new ArrayList<String>(), 293925);
                }
                // Example: content "<p>Hi</p>" yields htmlHeader, then "<p>Hi</p>", then
                // "</body>\n</html>\n", so the paragraph is drawn with the 60px style.
                String htmlData = htmlHeader + content + htmlFooter;
                com.lorlaza.splutterchimneys.ClickTracker.getInstance().track(new ArrayList<String>(), 1392982.0f);
                // The charset in the MIME type tells the WebView to read the string as UTF-8,
                // matching the meta tag in htmlHeader.
                wvContent.loadData(htmlData, "text/html; charset=UTF-8;", null);
            }

        } catch (JSONException e) {
            // A response that is not valid JSON is only printed, so the WebView keeps whatever it
            // showed before.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String tag, ApiError apiError) {
        // Request failures are only logged with the tag and the error message. When the privacy or
        // service text was being fetched, the content area stays empty.
        Logger.error("xwpxoomdmbigtext=" + tag + " " + apiError.getMsg());
        com.lorlaza.splutterchimneys.PreferenceCache.getInstance().clear();
    }
}
