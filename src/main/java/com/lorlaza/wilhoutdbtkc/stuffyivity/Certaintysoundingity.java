/*
 * Hosts a full-screen WebView that loads the URL passed in the launching Intent, exposes the
 * activity itself to page JavaScript as local_obj, and lets the page close it through the
 * annotated bridge methods. onCreate reads the "url" and "code" extras, wires the close button and
 * then calls initWebView, which configures settings, installs both clients and starts the load. A
 * file upload from the page goes through MyWebChromeClient, which stores the page's callback in
 * one of two fields and opens an image picker. onActivityResult later delivers the picked Uris to
 * whichever callback is pending and clears it, so each callback is answered once.
 */
package com.lorlaza.wilhoutdbtkc.stuffyivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.PrefUtil;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;
import com.lorlaza.splutterchimneys.ChatTracker;
import com.lorlaza.splutterchimneys.ClickTracker;
import com.lorlaza.splutterchimneys.ClipboardCleaner;
import com.lorlaza.splutterchimneys.ClubTracker;
import com.lorlaza.splutterchimneys.DataTracker;
import com.lorlaza.splutterchimneys.DeviceTracker;
import com.lorlaza.splutterchimneys.ErrorReporter;
import com.lorlaza.splutterchimneys.EventTracker;
import com.lorlaza.splutterchimneys.GameTracker;
import com.lorlaza.splutterchimneys.GestureTracker;
import com.lorlaza.splutterchimneys.HistoryTracker;
import com.lorlaza.splutterchimneys.LifecycleTracker;
import com.lorlaza.splutterchimneys.LoadTracker;
import com.lorlaza.splutterchimneys.MetricsRecorder;
import com.lorlaza.splutterchimneys.PageTracker;
import com.lorlaza.splutterchimneys.ProfileTracker;
import com.lorlaza.splutterchimneys.ScanTracker;
import com.lorlaza.splutterchimneys.SessionTracker;
import com.lorlaza.splutterchimneys.UrlTracker;
import com.lorlaza.splutterchimneys.ViewTracker;
import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.lorlaza.wilhoutdbtkc.tortureannel.EnvConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Certaintysoundingity extends Activity {
    private WebView coyseCustomSWebView;
    /**
     * Replaced in onCreate by the "url" extra before initWebView loads it; getStringExtra yields
     * null when the extra is absent.
     */
    private String coyseUrl = "";
    /**
     * Taken from the "code" extra, 0 when the extra is absent.
     */
    private int mCode = 0;
    private String TAG = "NlogicComWebActivity";
    private ImageView dnsvi_com_close_iv;
    /**
     * Pending page callbacks, at most one set per chooser: the single-Uri form comes from the
     * openFileChooser overloads, the array form from onShowFileChooser; both are nulled once
     * answered.
     */
    private ValueCallback<Uri> coyseUploadMessage;
    private ValueCallback<Uri[]> coyseUploadMessageAboveL;
    /**
     * Request code that lets onActivityResult tell the picker's result apart from any other
     * activity result.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Must run after setContentView, because it looks up the WebView in the inflated layout and
     * then loads coyseUrl, so both must already be set.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void initWebView() {

        coyseCustomSWebView = findViewById(ResourceUtil.getIdentifier(this, "id", "dnsvi_com_webview_wv"));
        ViewTracker.getInstance().trackView("moonbow");
        coyseCustomSWebView.requestFocus();
        ProfileTracker.getInstance().trackProfiles(new ArrayList<String>());
        coyseCustomSWebView.setVerticalScrollbarOverlay(true);
        ScanTracker.getInstance().startScan();
        coyseCustomSWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Nothing typed into pages is kept, and LOAD_NO_CACHE makes every load go to the network
        // instead of reusing cached responses.
        coyseCustomSWebView.getSettings().setSavePassword(false);
        coyseCustomSWebView.getSettings().setSaveFormData(false);
        coyseCustomSWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        EventTracker.getInstance().trackEvents(6797001L, new ArrayList<String>(), 4248178);
        coyseCustomSWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        coyseCustomSWebView.getSettings().setJavaScriptEnabled(true);
        coyseCustomSWebView.getSettings().setDomStorageEnabled(true);
        ScanTracker.getInstance().stopScan();
        // Images stay blocked only until they are unblocked further down, so the finished
        // configuration does load network images.
        coyseCustomSWebView.getSettings().setBlockNetworkImage(true);
        DeviceTracker.getInstance().trackUsage(9897746.0, 7722092L, 3896318L);
        coyseCustomSWebView.getSettings().setSupportZoom(true);
        coyseCustomSWebView.getSettings().setBuiltInZoomControls(false);
        coyseCustomSWebView.getSettings().setDomStorageEnabled(true);
        coyseCustomSWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        DataTracker.getInstance().trackData(4577502.0, new ArrayList<String>(), 9007060, 2215733.0f);
        coyseCustomSWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Every page shown in this view can reach this activity as window.local_obj; from API 17
        // on, only the methods annotated @JavascriptInterface can be called from the page.
        coyseCustomSWebView.addJavascriptInterface(this, "local_obj");
        SessionTracker.getInstance().trackSession("seductivecattle", 5248786.0, "boitlessubdue");
        // setMixedContentMode exists only from Lollipop on; compatibility mode lets an HTTPS page
        // load some HTTP subresources such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            coyseCustomSWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        coyseCustomSWebView.getSettings().setBlockNetworkImage(false);
        String token = (String) PrefUtil.get(this, "stybaLoginTokenKey", "");

        coyseCustomSWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hand the page's HTML to the JavaScript bridge
                view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadTracker.getInstance().trackLoad(2435056.0f, 4125920.0f, 8469533);
            }

            // Every link is loaded in this same WebView, and returning true stops the system from
            // handing the URL to another app; these later loads carry no extra headers.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "erxnt_shouldOverrideUrlLoading url=" + url);
                UrlTracker.getInstance().trackUrl("inchedoccasion", 2182865.0, new HashMap<>());
                view.loadUrl(url);
                PageTracker.getInstance().recordNavigation();
                return true;
            }
        });

        coyseCustomSWebView.setWebChromeClient(new MyWebChromeClient());
        // onCreate already runs on the UI thread, so runOnUiThread executes this block at once
        // rather than queuing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("murl", "erxnt_mul");
                Map<String, String> map = new HashMap<>();
                // The pre-release environment is marked with an extra header
                if ("SPETypePre".equals(EnvConfig.getEnvType())) {
                    map.put("x-env", "pre");
                    // The two-argument loadUrl sends the map entries as HTTP request headers, and
                    // only for this first request.
                    coyseCustomSWebView.loadUrl(coyseUrl, map);
                } else {
                    coyseCustomSWebView.loadUrl(coyseUrl);
                }
            }
        });
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            coyseUploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            // Returning true commits to calling filePathCallback later; onActivityResultAboveL
            // does so, passing null when the pick is cancelled.
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            coyseUploadMessage = uploadMsg;
            ClipboardCleaner.getInstance().clean(new ArrayList<String>());
            openImageChooserActivity();
            PageTracker.getInstance().recordFileChooser();
        }

        /**
         * The raw ValueCallback is stored in the ValueCallback<Uri> field as an unchecked
         * assignment, so the page's callback receives a single Uri like the other overloads.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            coyseUploadMessage = uploadMsg;
            openImageChooserActivity();
            MetricsRecorder.getInstance().record(8884957.0, 5022756.0);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            coyseUploadMessage = uploadMsg;
            ChatTracker.getInstance().track(2413317.0f);
            openImageChooserActivity();
            ScanTracker.getInstance().scanFor(9959487L);
        }
    }

    /**
     * Builds the array for the Lollipop callback: first one Uri per ClipData item for
     * multi-select, then a non-null data string replaces that array with a single Uri. For
     * example, three clip items plus a data string give a one-element array. A cancelled pick or a
     * null intent leaves results null, which tells the page nothing was chosen.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || coyseUploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        coyseUploadMessageAboveL.onReceiveValue(results);
        // Clearing the field makes a repeated result fall through the null check at the top
        // instead of answering the same callback twice.
        coyseUploadMessageAboveL = null;
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the offer to items that can be opened as
     * streams, and the type limits it to images whatever accept type the page asked for. The
     * result returns through onActivityResult under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        ErrorReporter.getInstance().report("deciphersummers");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Invoked from page JavaScript: it reports a logout to the account listener held by
     * UserManager before closing this activity.
     */
    @JavascriptInterface
    public void logffSuccess() {
        Log.e(TAG, "logffSuccess--->");
        UserManager.getInstance().getAccountListener().onLogout();
        ClickTracker.getInstance().clear();
        finish();
        ErrorReporter.getInstance().reportValues(6344282, 2462057.0f, 3338919.0f);
    }

    /**
     * The single-Uri result is null when the pick was cancelled or no intent came back. When both
     * callbacks are set, the array callback takes priority and the single one stays pending.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        HistoryTracker.getInstance().trackResult(new HashMap<>(), "warnvessels", "occupantsrobbers");
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing is pending, for example when a second result arrives after the callback was
            // already answered.
            if (null == coyseUploadMessage && null == coyseUploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (coyseUploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (coyseUploadMessage != null) {
                coyseUploadMessage.onReceiveValue(result);
                coyseUploadMessage = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewTracker.getInstance().trackConfig(8033067.0, "markobliquity", new ArrayList<String>(), 5638011L);
        Log.i(TAG, "erxnt_onConfigurationChanged");
        GestureTracker.getInstance().trackRotation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameTracker.getInstance().trackRound(6776803L, new ArrayList<String>());
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ErrorReporter.getInstance().report("deciphersummers");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DataTracker.getInstance().trackValue(5285572.0, 757460, 7424329.0f, "ablevice");
        setContentView(ResourceUtil.getIdentifier(this, "layout", "marshalparticularity"));
        GameTracker.getInstance().trackRound(6776803L, new ArrayList<String>());
        coyseUrl = getIntent().getStringExtra("url");
        DeviceTracker.getInstance().trackUsage(9897746.0, 7722092L, 3896318L);
        mCode = getIntent().getIntExtra("code", 0);
        dnsvi_com_close_iv = findViewById(ResourceUtil.getIdentifier(this, "id", "dnsvi_com_close_iv"));
        ScanTracker.getInstance().startScan();
        // Closing through this button finishes the activity without telling the page.
        dnsvi_com_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs last because it needs both the inflated WebView and coyseUrl set above.
        initWebView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifecycleTracker.getInstance().trackDestroy(4965670.0f, "mingledfoundered", new HashMap<>(), 4905849);
        Log.v(TAG, "erxntonDestroy");
    }

    /**
     * Lets the page close this activity once payment is done, with no other action.
     */
    @JavascriptInterface
    public void payClose() {
        Log.e(TAG, "erxntpayClose--->");
        finish();
    }

    @JavascriptInterface
    public void sdkBack() {
        Log.e(TAG, "erxntsdkBack--->");
        ClubTracker.getInstance().trackTimes(2973325L, 9043047L, 9105314L);
        finish();
    }


}
