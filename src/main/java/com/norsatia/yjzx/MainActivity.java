/*
 * Hosts the Unity player and bridges string commands from the game's C# side to a platform SDK
 * that is chosen once from app config in onCreate. Commands enter through ExecCmd; some are
 * handled here, login, logout, pay and user-data uploads are posted to a main-looper Handler, and
 * any command whose case does not return early is forwarded to sdkInterface.ExecCmd. Results
 * travel back through DoCallBack, which wraps a success flag and a payload string into JSON for
 * the CSharpProxy stored by SetProxy. The activity also runs a storage-permission flow with a
 * fallback to the app settings screen, an optional image splash with rotating tips, and battery,
 * signal and net-speed listeners that all report through DoCallBack. Every lifecycle override
 * forwards to sdkInterface, so CreateSDKInstance must run in onCreate before any of them.
 */
package com.norsatia.yjzx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.unity3d.player.UnityPlayerActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Static handles to the live instance, assigned at the start of onCreate and never cleared, so
     * handlers, listeners and static callers can reach it.
     */
    public static Activity mActivity = null;
    public static Context mContext = null;
    public static MainActivity mMainActivity = null;
    private VideoView mSplashVedio = null;
    /**
     * Builder of the most recently shown permission dialog; each dialog method replaces it with a
     * fresh builder.
     */
    private AlertDialog.Builder mBuilder;

    private static final int REQUEST_PERMISSION_EXTERNAL_STORAGE = 5;
    /**
     * Incremented once for each storage-permission result that contains at least one denial.
     */
    private int refuse_extran_num = 0;
    /**
     * The storage pair that is checked and requested under REQUEST_PERMISSION_EXTERNAL_STORAGE.
     */
    private String[] extrPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Chosen by CreateSDKInstance; every lifecycle forwarder and the command fallback dereference
     * it, so it must be set before them.
     */
    static SDK_Interface sdkInterface;
    /**
     * Target for DoCallBack; while it is null, callbacks are only logged.
     */
    public static CSharpProxy mProxy;

//  启动页相关    start
    private static final String CUSTOM_UNITY_SPLASH_VEDIO_NAME = "custom_splash/splash_vedio.mp4";
    private static final String CUSTOM_UNITY_SPLASH_VOV_NAME = "custom_splash/splash_vedio.mov";

    /**
     * Asset paths are relative to the assets folder and are opened through getAssets().
     */
    private static final String CUSTOMUNITYSPLASHIMAGENAME = "custom_splash/splash.png";
    private static final String CUSTOMUNITYSPLASHTIPS = "custom_splash/tips.txt";
    /**
     * Lines of the tips asset, loaded on the first ChangeTips call and then cached for the life of
     * the process because the field is static.
     */
    private static String[] mTips;
    private static RelativeLayout mLayout;
    private static ImageView mImageView;
    private static TextView mTextView;
    private static Timer mTimer;

    /**
     * Grows by one on each ChangeTips call; taken modulo the tip count, it picks the line to show.
     */
    private static int mTipIndex = 0;

    // end

    // handler面板
    private static final int HANDLER_SPLASH_TIPS = 2;                   // 启动提示卡更新
    /**
     * The what codes here are dispatched by handler; all of them except the tips code are posted
     * by SendHandlerMessage, with the payload under the bundle key jsonStr.
     */
    private static final int HANDLER_LOGIN = 3;                         // 登陆
    private static final int HANDLER_LOGOUT = 4;                        // 登出
    private static final int HANDLER_PAY = 5;                           // 支付
    private static final int HANDLER_SUBUSERDATA = 6;                   // 上传服务器

    /**
     * Bound to the main looper, so SDK account and payment calls and tip updates run on the UI
     * thread whatever thread ExecCmd was called from.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Logger("MainActivity handleMessage :"+msg.what);
            switch (msg.what) {
                case HANDLER_SPLASH_TIPS:
                    ChangeTips();
                    break;
                case HANDLER_LOGIN:
                    // The key jsonStr must match the one written by SendHandlerMessage.
                    String jsonStr = msg.getData().getString("jsonStr");
                    Logger("handleMessage Login" + jsonStr);
                    Login(jsonStr);
                    break;
                case HANDLER_LOGOUT:
                    Logout(msg.getData().getString("jsonStr"));
                    Logger("handleMessage Logout");
                    break;
                case HANDLER_PAY:
                    Pay(msg.getData().getString("jsonStr"));
                    Logger("handleMessage Pay");
                    break;
                case HANDLER_SUBUSERDATA:
                    UploadUserData(msg.getData().getString("jsonStr"));
                    Logger("handleMessage UploadUserData");
                default:
                    break;
            }

            super.handleMessage(msg);
            Logger("MainActivity handleMessage msg.what:"+ msg.what);
        }
    };

    // 检查权限
    private String IsGetPermission(@NonNull String json) {
        // Returns an empty string when every listed permission is granted, and -1 at the first one
        // that is missing. Input looks like
        // {"length":"2","permission_1":"...","permission_2":"..."}, with 1-based keys. Any parse
        // error, including a missing key, ends the check and keeps the result reached so far, so
        // malformed JSON yields an empty string.
        String result = "";
        try {
            JSONObject obj = new JSONObject(json);
            int length = Integer.valueOf(obj.getString("length"));
            for (int i = 0; i < length; ++i) {
                String key = String.format("permission_%d", i + 1);
                String permission = obj.getString(key);
                if (!checkPermission(permission)) {
                    result = "-1";
                    Logger(String.format("no permission:%s", permission));
                    break;
                }
            }
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * An empty name counts as granted, so blank entries in the caller's list never block. Any
     * other name is compared against PERMISSION_GRANTED.
     */
    private Boolean checkPermission(String permission) {
        if (permission.equals(""))
            return true;

        return ActivityCompat.checkSelfPermission(MainActivity.this, permission) != PackageManager.PERMISSION_GRANTED ? false : true;
    }


    /**
     * Returns true as soon as one permission that was asked before has no rationale to show, that
     * is, was denied with "don't ask again". A permission never asked has no rationale either and
     * does not count. It returns false when every entry would show a rationale or was never asked.
     */
    private Boolean checkIgnorePermission(String[] permissions) {
        for (int i = 0; i < permissions.length; ++i) {
            Boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            Logger(String.format("permission ignore check:%s repeatShow:%s", permissions[i], showRationale.toString()));
            // Flags are kept in this activity's private preferences, keyed by the permission name,
            // and are written by rememberRequested.
            if (!showRationale && getPreferences(MODE_PRIVATE).getBoolean(permissions[i], false)) {
                return true;
            }
        }

        return false;
    }

    // Remembers the permissions requested in-app, for checkIgnorePermission.
    private void rememberRequested(String[] permissions) {
        // getPreferences uses a file that belongs to this activity class, which is the same file
        // checkIgnorePermission reads; apply makes the values visible in memory at once and writes
        // them to disk later.
        SharedPreferences.Editor requested = getPreferences(MODE_PRIVATE).edit();
        for (String permission : permissions) {
            requested.putBoolean(permission, true);
        }
        requested.apply();
    }

    // 请求权限
    private Boolean requestExterPermissions(Boolean forceRequestPermissions) {
        // Collects the storage permissions that are not granted. With force true and at least one
        // missing, it records them, asks the system under code 5 and returns true; otherwise it
        // only reports whether any are missing. Example: read granted and write missing gives
        // [WRITE], so force false returns true without asking.
        List<String> permissions = null;
        for (int i = 0; i < extrPermissions.length; ++i) {
            if (!checkPermission(extrPermissions[i])) {
                if (permissions == null) {
                    permissions = new ArrayList<String>();
                }

                permissions.add(extrPermissions[i]);
            }
        }

        if (forceRequestPermissions && permissions != null && permissions.size() > 0) {
            String[] missingPermissions = permissions.toArray(new String[permissions.size()]);
            rememberRequested(missingPermissions);
            // The result is delivered to onRequestPermissionsResult, which counts denials for this
            // code.
            ActivityCompat.requestPermissions(MainActivity.mActivity, missingPermissions, REQUEST_PERMISSION_EXTERNAL_STORAGE);
            return true;
        }

        return (permissions != null && permissions.size() > 0);
    }

    // 请求权限（unity 调用）
    private void RequestPermissions(String json) {
        // Expects JSON such as {"length":"2","code":"7","permission_1":...}; length and code are
        // strings parsed as integers. If either is missing or not numeric, the method returns
        // without requesting anything.
        JSONObject obj;
        int length;
        int code;
        try {
            obj = new JSONObject(json);
            String lengthStr = obj.getString("length");
            String codeStr = obj.getString("code");
            length = Integer.valueOf(lengthStr);
            code = Integer.valueOf(codeStr);
        } catch (Exception e) {
            return;
        }

        List<String> permissions = null;
        // 读取失败时保留已收集的权限
        for (int i = 0; i < length; ++i) {
            // A missing permission_N key stops the loop, but the entries collected before it are
            // still requested; for example, length 3 with only permission_1 present requests at
            // most that one.
            try {
                String key = String.format("permission_%d", i + 1);
                String permission = obj.getString(key);
                if (!checkPermission(permission)) {
                    if (permissions == null) {
                        permissions = new ArrayList<String>();
                    }

                    permissions.add(permission);
                }
            } catch (Exception e) {
                break;
            }
        }

        if (permissions != null && permissions.size() > 0) {
            String[] missingPermissions = permissions.toArray(new String[permissions.size()]);
            // If any missing permission was asked before and has no rationale, the settings dialog
            // replaces the system request. Only when that dialog is not shown is the request issued
            // with the caller's code.
            if (!showSettingPermissionDialog(missingPermissions)) {
                rememberRequested(missingPermissions);
                // The caller's code comes back through onRequestPermissionsResult; that method
                // acts only on code 5, so any other code is just passed to super and logged.
                ActivityCompat.requestPermissions(MainActivity.mActivity, missingPermissions, code);

                Logger(String.format("showSettingPermissionDialog code:%s permissions:%s", code, missingPermissions));
            }
        }
    }

    private void showExterWarningDialog(){
        // Reached from onActivityResult. It explains the storage need only on API 23 and above and
        // only when at least one storage permission is missing.
        int apilevel = ToolActivity.GetAPILevel();
        // 动态授权策略需要6.0以上
        if (apilevel < Build.VERSION_CODES.M) {
            return;
        }

        // 权限已全部获取的话，直接返回
        if (!requestExterPermissions(false))
            return;

        if (mBuilder != null) {
            mBuilder.setCancelable(true);
        }
        mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("请允许访问以使用游戏");

        String message = "照片、媒体和文件的使用（必需）\n" +
                "别担心，我们不会访问您的照片和文件。安装游戏或使用 Naver PLUG 视频录制功能需要此权限。如果您授予权限，您可以安装游戏或将视频保存到外部存储器。如果您拒绝所需的权限，游戏安装将不会继续。如果您选择不再询问并拒绝所需的权限，则必须在设备应用程序权限设置中禁用访问权限拒绝才能正确安装。";
        mBuilder.setMessage(message);
        // The single button issues the storage request under code 5; there is no other choice in
        // this dialog.
        mBuilder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Logger("showExterWarningDialog click");
                requestExterPermissions(true);
            }
        });
        mBuilder.show();
    }

    private void showExterPermissionDialog(){
        // When no storage permission has been denied for good, the system request is issued
        // directly. Otherwise a dialog offers either the app settings screen or quitting through
        // finishGame.
        int apilevel = ToolActivity.GetAPILevel();
        // 动态授权策略需要6.0以上
        if (apilevel < Build.VERSION_CODES.M) {
            return;
        }

        // 关键权限存在（非忽略）的话，直接请求权限
        if (!checkIgnorePermission(extrPermissions)) {
            requestExterPermissions(true);
            return;
        }

        if (mBuilder != null) {
            mBuilder.setCancelable(true);
        }
        mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("请允许访问以使用游戏");

        String message = "安装游戏需要设备、照片、媒体和文件访问权限（必需）。如果您拒绝所需的权限，安装将不会继续。如果您选择不再询问并拒绝所需的权限，则必须在设备应用程序权限设置中禁用访问权限拒绝才能正确安装。";
        mBuilder.setMessage(message);
        mBuilder.setNegativeButton("消除",
                new  DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishGame ends the process, so nothing after this click runs.
                        finishGame();
                    }
                });
        mBuilder.setPositiveButton("手动设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                startSettingActivity();
            }
        });
        mBuilder.show();
    }

    /**
     * Returns true only when it actually showed the dialog, which needs API 23+ and at least one
     * permission asked before and without a rationale. Callers treat false as "request normally". The negative
     * button only dismisses.
     */
    private Boolean showSettingPermissionDialog(String[] permissions){
        int apilevel = ToolActivity.GetAPILevel();
        // 动态授权策略需要6.0以上
        if (apilevel < Build.VERSION_CODES.M) {
            return false;
        }

        // 关键权限存在（非忽略）的话，直接请求权限
        if (!checkIgnorePermission(permissions))
            return false;

        Logger(String.format("showSettingPermissionDialog permissions:%s", permissions.toString()));

        if (mBuilder != null) {
            mBuilder.setCancelable(true);
        }
        mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("权限设置");

        String message = "杂志被禁止。要使用此功能，请手动设置。";
        mBuilder.setMessage(message);
        mBuilder.setNegativeButton("消除",
                new  DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        mBuilder.setPositiveButton("手动设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                startSettingActivity();
            }
        });
        mBuilder.show();
        return true;
    }

    // 启动设置
    private void startSettingActivity(){
        // Opens this package's app-details screen, where the user can turn on permissions that can
        // no longer be requested in-app.
        Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 5 is acted on. A single DENIED entry raises the counter once for the whole
        // result, and an empty grantResults counts as no denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Logger(String.format("onRequestPermissionsResult requestCode:%s  permissions:%s  Results:%s",
                requestCode,
                permissions.toString(),
                grantResults.toString()));

        if (REQUEST_PERMISSION_EXTERNAL_STORAGE == requestCode) {
            boolean denied = false;
            for(int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                    denied = true;
                    break;
                }
            }

            if (denied)
                ++refuse_extran_num;

            return;
        }
    }

    /**
     * The SDK receives quit before the activity finishes and the process is killed; after the
     * kill, nothing more runs.
     */
    private void finishGame() {
        sdkInterface.ExecCmd("quit", "");
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The statics are assigned first so that code reached from here can use mActivity and
        // mContext. The SDK instance must exist before its onCreate, and the splash is added last,
        // on top of the player view.
        super.onCreate(savedInstanceState);

        // 初始化实例
        this.mActivity = this;
        this.mContext = this;
        this.mMainActivity = this;

        CreateSDKInstance();
        sdkInterface.onCreate(savedInstanceState);
        ShowCustomSplash();
    }

    @Override
    protected void onResume(){
        // This and each lifecycle override below call super and then forward the same event to
        // sdkInterface.
        Logger("onResume");

        super.onResume();
        sdkInterface.onResume();
    }

    @Override
    protected void onPause(){
        Logger("onPause");
        super.onPause();
        sdkInterface.onPause();
    }

    @Override
    protected void onStop(){
        Logger("onStop");
        super.onStop();
        sdkInterface.onStop();
    }

    @Override
    protected void onStart(){
        Logger("onStart");
        super.onStart();
        sdkInterface.onStart();
    }

    @Override
    protected void onRestart(){
        Logger("onRestart");
        super.onRestart();
        sdkInterface.onRestart();
    }

    @Override
    protected void onDestroy(){
        Logger("onDestroy");
        super.onDestroy();
        sdkInterface.onDestroy();
        // batteryReceiver was registered through mContext, which is this activity, so
        // unregistering it here matches. The signal listener is detached by switching it to
        // LISTEN_NONE.
        if (batteryReceiver != null)
            unregisterReceiver(batteryReceiver);
        if (signalStrengthListener != null)
            telephoneManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger("onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        sdkInterface.onWindowFocusChanged(hasFocus);
    }

    /**
     * Stored statically so that DoCallBack from any listener reaches the same proxy.
     */
    public  void SetProxy(CSharpProxy proxy) {
        MainActivity.mProxy = proxy;
    }

    /**
     * Packs the payload into a bundle and queues it on the main-looper handler. The caller returns
     * before the SDK call runs, so ExecCmd reports an empty string for these commands.
     */
    private void SendHandlerMessage(int msgWhat, String jsonStr) {
        ToolActivity.Logger("SendHandlerMessage:" + msgWhat + " json:" + jsonStr);
        Message msg = Message.obtain();
        msg.what = msgWhat;

        Bundle bundle = new Bundle();
        bundle.putString("jsonStr", jsonStr);

        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * No exception from the implementation reaches the caller: any failure is logged and yields an
     * empty string, which is also the normal result of most commands.
     */
    public String ExecCmd(String funname, String param) {
        try {
            return this.ExecCmd_Impl(funname, param);
        } catch (Exception e) {
            Logger(e.toString());
        }

        return "";
    }

    public String ExecCmd_Impl(String funname, String param) {
        // mContext and mActivity are the same object after onCreate, so both halves of this log
        // show the same instance.
        Logger(
                "SDK invoke:"+funname+
                "  |params:"+param+
                "  |Context getPackageName:"+this.mContext.getPackageName()+
                "  |Activity getPackageName:"+this.mActivity.getPackageName()+
                "  |threadID:"+this.mActivity.getMainLooper()+
                "  |Context getClass_getName:"+this.mContext.getClass().getName()+
                "  |(Context)Activity getClass_getName:"+this.mActivity.getClass().getName()+
                "  |Context toString:"+this.mContext.toString()+
                "  |(Context)Activity toString"+this.mActivity.toString()
        );
        // Cases that return are handled entirely here. StartCheckNetSpeed, StopCheckNetSpeed and
        // any unknown name fall through to sdkInterface.ExecCmd: Pay posts HANDLER_PAY and returns
        // "", while an unlisted Foo becomes sdkInterface.ExecCmd("Foo", param). A null funname
        // throws at the switch, and ExecCmd turns that into an empty result.
        switch (funname) {
            case "DoInit":
                this.DoInit();
                return "";

            case "SetUserListener":
                this.SetUserListener();
                return "";

            case "Login":
                this.SendHandlerMessage(MainActivity.HANDLER_LOGIN, param);
                return "";

            case "Logout":
                SendHandlerMessage(MainActivity.HANDLER_LOGOUT, param);
                return "";

            case "Pay":
                SendHandlerMessage(MainActivity.HANDLER_PAY, param);
                return "";

            case "UploadUserData":
                SendHandlerMessage(MainActivity.HANDLER_SUBUSERDATA, param);
                return "";

            case "Exit":
                this.finishGame();
                return "";

            case "GetDownLoadState":
                return this.GetDownLoadState(param);

            case "GetClipboardText":
                return ToolActivity.GetClipboardText();

            case "CopyTextToClipboard":
                ToolActivity.CopyTextToClipboard(param);
                return "";

            case "GetPackageName":
                return ToolActivity.GetPackageName();

            case "DoRestart":
                ToolActivity.DoRestart(param);
                return "";

            case "StartListenerBattery":
                this.StartListenerBattery(param);
                return "";

            case "StartListenMobNetwork":
                this.StartListenMobNetwork();
                return "";

            case "HideCustomSplash":
                this.HideCustomSplash();
                return "";

            case "RequestPermissions":      // 请求权限
                this.RequestPermissions(param);
                return "";

            case "IsGetPermission":         // 检查权限
                return this.IsGetPermission(param);

            // 启动网络速度广播
            case "StartCheckNetSpeed":
                this.StartCheckNetSpeed(param);
                break;
            // 停止网络速度广播
            case "StopCheckNetSpeed":
                this.StopCheckNetSpeed(param);
                break;
            default:
                break;
        }

        Logger("invoke sdk funname:" + funname + " param:" + param);
        return sdkInterface.ExecCmd(funname, param);
    }

    /**
     * These wrappers delegate unchanged to sdkInterface. Login, Logout, Pay and UploadUserData
     * arrive through the handler, and the rest come straight from ExecCmd_Impl.
     */
    private String GetDownLoadState(String param) {
        return sdkInterface.GetDownLoadState(param);
    }

    private String UploadUserData(String param) {
        return  sdkInterface.UploadUserData(param);
    }

    private void Pay(String param) {
        sdkInterface.Pay(param);
    }

    private void Logout(String param) {
        sdkInterface.Logout(param);
    }

    private void Login(String param) {
        sdkInterface.Login(param);
    }

    private void SetUserListener() {
        sdkInterface.SetUserListener();
    }

    private void DoInit() {
        sdkInterface.DoInit();
    }

    public void DoCallBack(String funname, Boolean isSuccess, String jsonStr) {
        // Both values are strings, and the payload is nested as a string rather than as an object.
        // For example, ("Battery", true, "{...}") becomes {"IsSuccess":"true","JsonStr":"{...}"}
        // and is sent as Proxy("Battery", thatText).
        Map resultMap = new HashMap();
        resultMap.put("IsSuccess", isSuccess.toString());
        resultMap.put("JsonStr", jsonStr);
        JSONObject json = new JSONObject(resultMap);
        if (mProxy != null) {
            this.mProxy.Proxy(funname, json.toString());
        } else {
            Logger("SDK callback:c# unsetting:"+funname);
        }

        String successText = isSuccess ? "true" : "false";
        Logger("SDK callback:"+funname+"--"+successText+"--"+json.toString());
    }

    /**
     * Static, so the anonymous listeners and the handler can log without an instance.
     */
    public static void Logger(String msg) {
        ToolActivity.Logger(msg);
    }

    public void StartListenMobNetwork() {
        // On each signal-strength change it reports the network type and, on Wi-Fi, the RSSI with
        // a 0 to 4 icon level. Other network types report unknow with zero levels, plus the raw
        // signalStrength text.
        telephoneManager = (TelephonyManager)mActivity.getSystemService(Activity.TELEPHONY_SERVICE);
        final ConnectivityManager connectManager = (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        final WifiManager wifiManager = (WifiManager)mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // A listener from an earlier call is replaced, not stacked.
        if (signalStrengthListener != null)
            telephoneManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
        signalStrengthListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength){
                super.onSignalStrengthsChanged(signalStrength);
                try {
                    int signalLevel = 0;
                    int iconLevel = 0;
                    String xType = "unknow";
                    // Any exception while reading the connection state or the Wi-Fi info is caught
                    // below and reported as a failed MobNetWork callback carrying the exception
                    // text.
                    if (connectManager.getActiveNetworkInfo().getType() ==  ConnectivityManager.TYPE_WIFI) {
                        xType = "wifi";
                        signalLevel = wifiManager.getConnectionInfo().getRssi();
                        // Levels come from strict thresholds. Example: -45 dBm is not above -30
                        // but is above -50, giving 3; -30 exactly also gives 3; -85 gives 1; -100
                        // or lower stays 0.
                        if (signalLevel > -30) {
                            iconLevel = 4;
                        } else if (signalLevel > -50) {
                            iconLevel = 3;
                        } else if (signalLevel > -80) {
                            iconLevel = 2;
                        } else if (signalLevel > -100) {
                            iconLevel = 1;
                        }
                    }
                    JSONObject result = new JSONObject();
                    result.put("xType", xType);
                    result.put("signalLevel", signalLevel);
                    result.put("iconLevel", iconLevel);
                    result.put("signalStrength", signalStrength.toString());
                    DoCallBack("MobNetWork", true, result.toString());
                } catch (Exception e) {
                    DoCallBack("MobNetWork", false, e.toString());
                }
            }
        };
        // Starts delivery of signal-strength changes; onDestroy and the next call to this method
        // detach the listener with LISTEN_NONE.
        telephoneManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * Kept so the receiver can be replaced by a later StartListenerBattery call or released in
     * onDestroy; batteryStatus holds the sticky intent returned when it is registered.
     */
    BroadcastReceiver batteryReceiver;
    Intent batteryStatus;
    long mLastStamp = 0;
    /**
     * Defaults to 5000 and is replaced by the interval key; a missing key or bad JSON keeps the
     * previous value.
     */
    int mRecvBatteryInterval = 5000;
    int mLastState = -2;
    int mLastCharge = -2;
    private void StartListenerBattery(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            String interval = jsonObj.getString("interval");
            mRecvBatteryInterval = Integer.parseInt(interval);
        } catch (JSONException e) {

        }

        // Unregistering the earlier receiver keeps repeated calls from stacking receivers.
        if (batteryReceiver != null)
           mContext.unregisterReceiver(batteryReceiver);
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED); 
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int current = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL);// 获得当前电量
                int total = intent.getExtras().getInt(BatteryManager.EXTRA_SCALE);// 获得手机总电量
                // Percent uses integer division: level 45 of scale 100 gives 45, level 9 of scale
                // 10 gives 90, and 2 of 3 gives 66.
                int percent = current * 100 / total;
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("current", Integer.toString(current));
                    jsonObj.put("total", Integer.toString(total));
                    jsonObj.put("percent", Integer.toString(percent));
                    jsonObj.put("status", Integer.toString(status));
                    jsonObj.put("chargePlug", Integer.toString(chargePlug));
                    DoCallBack("Battery", true, jsonObj.toString());
                } catch (JSONException e) {
                    DoCallBack("Battery", false, e.toString());
                }
            }
        };
        // ACTION_BATTERY_CHANGED is sticky, so registration returns the last broadcast and the
        // receiver gets a first report right away.
        batteryStatus = mContext.registerReceiver(batteryReceiver, batteryFilter);
    }

    // 哪个平台，引用哪个SDK
    private void CreateSDKInstance() {
        // Only platformSDK_Android_YingWen selects SDK_Splay; any other value, including the
        // default, selects SDK_None.
        String platformSDK = ToolActivity.GetAppConfig(this,
                "platformSDK", 
                "platformSDK_None");
        ToolActivity.Logger("platform:" + platformSDK);
        switch (platformSDK) {
            case "platformSDK_Android_YingWen":
                sdkInterface = new SDK_Splay();
                break;
            default:
                sdkInterface = new SDK_None();
        }
        ToolActivity.Logger("sdkInterface name:" + sdkInterface.getClass().getName());
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        sdkInterface.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ToolActivity.Logger("mainactivity onActivityResult:" + requestCode + " resultCode:" + resultCode);
        sdkInterface.onActivityResult(requestCode, resultCode, data);
        // After the SDK has handled the result, request code 109 also shows the storage warning
        // dialog.
        if (requestCode == 109)
            showExterWarningDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdkInterface.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sdkInterface.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        sdkInterface.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // super runs first and the SDK is told afterwards.
        super.onBackPressed();
        sdkInterface.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The key is passed to the SDK, but the value returned is always super's result.
        boolean superResult = super.onKeyDown(keyCode, event);
        sdkInterface.onKeyDown(keyCode, event);
        return superResult;
    }

    private void PlayVedioSplash() {
    }

    private void ShowCustomSplash() {
        // The video flag takes priority over the image splash. The image splash needs both
        // useNewSplash set to true and the asset present, and it is added with addContentView
        // above the player view. isCustomSplash becomes true only when the whole setup succeeds; a
        // bad colour or scale-type config throws, is logged, and leaves the flag false.
        String usingVedioSplash = ToolActivity.GetAppConfig(mContext, "useSplashVedio", "false");
        if (usingVedioSplash.equals("true")) {
            this.PlayVedioSplash();
        } else {
            String splashSwitch = ToolActivity.GetAppConfig(mContext, "useNewSplash", "false");
            if (ToolActivity.CheckOpenAssetFile(CUSTOMUNITYSPLASHIMAGENAME) &&
                    splashSwitch.equals("true")) {
                try {
                    Logger("start splash");
                    InputStream ims = getAssets().open(CUSTOMUNITYSPLASHIMAGENAME);

                    Bitmap bitmap = BitmapFactory.decodeStream(ims);
                    ims.close();

                    mLayout = new RelativeLayout(mContext);
                    // splashBackColor must be a decimal int string, like the default Color.BLACK,
                    // which is -16777216; a form such as #000000 makes Integer.valueOf throw.
                    mLayout.setBackgroundColor(Integer.valueOf(ToolActivity.GetAppConfig(mContext, "splashBackColor", "" + Color.BLACK)));
                    mImageView = new ImageView(mContext);
                    RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    String scaleType = ToolActivity.GetAppConfig(mContext, "splashScaleType", ImageView.ScaleType.CENTER_CROP.toString());
                    // splashScaleType must be an exact ScaleType constant name such as
                    // CENTER_CROP, otherwise valueOf throws.
                    mImageView.setScaleType(ImageView.ScaleType.valueOf(scaleType));
                    mLayout.addView(mImageView, imageParam);
                    mImageView.setImageBitmap(bitmap);
                    // The fade-in waits 500 ms and then runs for 1500 ms, so the image is fully
                    // opaque about 2 s after it is added.
                    Animation animation = GetFadeInAnimation();
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Logger("splash-fadein");
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Logger("splash-fadein");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mLayout.startAnimation(animation);
                    mLayout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    mActivity.addContentView(mLayout, layoutParam);

                    isCustomSplash = true;
                    StartPlayTips();
                } catch (Exception e) {
                    Logger(e.toString());
                }
            } else {
                isCustomSplash = false;
                if (!splashSwitch.equals("true"))
                    Logger("disable splash");
                else
                    Logger("no splash file");
            }
        }
    }

    private boolean isCustomSplash = false;
    private void HideCustomSplash() {
        // Posted to the UI thread because it is reached from ExecCmd on the caller's thread. The
        // flag is checked and cleared there, so a second call only logs skip.
        MainActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCustomSplash) {
                    Logger("skip splash");
                    return;
                }
                isCustomSplash = false;
                HideImageSplash();
                HideVedioSplash();
            }
        });
    }

    private void HideImageSplash() {
        // The fade-out waits 1500 ms and lasts 500 ms. The layout stays in the hierarchy and is
        // only set to GONE when the animation ends; clearAnimation first cancels a fade-in that
        // may still be running.
        if (mLayout == null || mImageView == null) {
            return;
        }
        Logger("hide splash");
        Animation animation = GetFadeOutAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger("splash-fadeout");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger("splash-fadeout");
                mLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLayout.clearAnimation();
        mLayout.startAnimation(animation);
        // The tip timer stops at once, so the current tip stays fixed while the fade runs.
        StopPlayTips();
    }

    private void HideVedioSplash() {
        if (mSplashVedio == null) return;
        mSplashVedio.setVisibility(View.GONE);
    }

    private Animation GetFadeInAnimation(){
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1500);
        animation.setStartOffset(500);

        // With shareInterpolator false, each child keeps its own interpolator.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        return set;
    }

    private Animation GetFadeOutAnimation(){
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(1500);
        animation.setDuration(500);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        return set;
    }

    private void StartPlayTips() {
        // Needs the tips asset and adds its text view to mLayout, so it has to run after
        // ShowCustomSplash has built that layout.
        if (!ToolActivity.CheckOpenAssetFile(CUSTOMUNITYSPLASHTIPS)) {
            Logger("not find splash Tip setting,skip Tips");
            return;
        }
        mTextView = new TextView(mContext);

        mTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        String splashTipLayout = String.valueOf(RelativeLayout.CENTER_IN_PARENT);
        // splashTipsLayout is a RelativeLayout verb stored as an integer string; a non-integer
        // value is logged and CENTER_IN_PARENT is kept.
        String keyTipLayout = ToolActivity.GetAppConfig(mContext, "splashTipsLayout", splashTipLayout);
        int splashTipLayoutEnum = RelativeLayout.CENTER_IN_PARENT;
        try {
            splashTipLayoutEnum = Integer.valueOf(keyTipLayout);
        } catch (Exception e) {
            ToolActivity.LoggerErr("splash config is not integer type");
        }
        params.addRule(splashTipLayoutEnum);

        /*******************偏移设置****************/
        WindowManager manager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        Rect size = new Rect();
        manager.getDefaultDisplay().getRectSize(size);

        // The margin is the display height minus 100 pixels; for example, a display 1080 pixels
        // high gives 980.
        params.topMargin = size.height()-100;
        mTextView.setLayoutParams(params);

        mLayout.addView(mTextView);
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = HANDLER_SPLASH_TIPS;

                handler.sendMessage(message);
            }
        };
        mTimer.schedule(task, 0, 4000);
        ChangeTips();
    }

    private void StopPlayTips() {
        // Cancelling stops future ticks, but a message that is already queued can still run
        // ChangeTips once.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }

    private void ChangeTips() {
        try {
            // Loaded once and split on the platform line separator. For A\nB\nC, three tips result
            // and index 4 shows B (4 % 3 = 1). An empty file still yields one empty tip; only a
            // file made of separators alone gives length 0.
            if (mTips == null) {
                int len = ToolActivity.GetAssetFileLength(CUSTOMUNITYSPLASHTIPS);
                byte[] tips = new byte[len];
                InputStream inputStream = getAssets().open(CUSTOMUNITYSPLASHTIPS);
                inputStream.read(tips, 0, len);
                inputStream.close();
                mTips = new String(tips).split(System.getProperty("line.separator"));
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTips.length == 0) {
                        Logger("Splash Tips no content");
                        return;
                    }
                    int index = mTipIndex % mTips.length;
                    mTextView.setText(mTips[index]);
                }
            });

            // The counter moves on even when the tip list is empty, so the next non-empty cycle
            // simply continues from the new value.
            ++mTipIndex;
        } catch (Exception e) {
            Logger(e.toString());
        }
    }
//>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>启动网络速度管理 Start>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    private void StartCheckNetSpeed(String paramsJson) {
        // The caller's key is echoed in every NetSpeed callback so replies can be matched. A parse
        // failure leaves the key empty but still starts listening.
        String key = "";
        try {
            JSONObject params = new JSONObject(paramsJson);
            key = params.getString("key");
        } catch(Exception paramsE) {
            ToolActivity.LoggerErr("startCheckNetSpeed decode err!" + paramsE.toString());
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NetSpeed.ACTION_SPEED);
        final String resKey = key;
        // A receiver from an earlier call is unregistered before the new one replaces it.
        if (broadcastReceiver != null)
            mContext.unregisterReceiver(broadcastReceiver);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast with action NetSpeed.ACTION_SPEED is reported with its speed
                // extra as netSpeed, alongside the key.
                String netSpeed = intent.getStringExtra("speed");
                ToolActivity.Logger("net speed: " + netSpeed);
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("netSpeed", netSpeed);
                    jsonObj.put("key", resKey);
                    if (mMainActivity != null )
                        mMainActivity.DoCallBack("NetSpeed", true, jsonObj.toString());
                } catch (Exception e) {
                    ToolActivity.LoggerErr("netSpeed encode err!" + e.toString());
                }
            }
        };
        mContext.registerReceiver(broadcastReceiver, intentFilter); //注册广播
        // Calling startService again on a service that is already running does not create a second
        // instance; that instance gets another start command.
        startService(new Intent(mMainActivity,NetSpeed.class));
    }

    /**
     * Held between start and stop; it is null whenever no net-speed receiver is registered.
     */
    private BroadcastReceiver broadcastReceiver;
    private void StopCheckNetSpeed(String paramsJson) {
        // The receiver is unregistered only when one is held, and the service stop is issued
        // either way.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver); // 取消广播
            broadcastReceiver = null;
        }


        stopService(new Intent(mMainActivity,NetSpeed.class));

        ToolActivity.Logger("StopCheckNetSpeed!");
    }
//<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<启动网络速度管理 End<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    TelephonyManager telephoneManager;
    /**
     * Both fields are set by StartListenMobNetwork and used to detach the listener there or in
     * onDestroy.
     */
    PhoneStateListener signalStrengthListener;
}
