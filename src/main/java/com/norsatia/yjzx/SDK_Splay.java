/*
 * Bridges a game container's string interface to the Crystallib SDK singleton. Activity lifecycle
 * calls are forwarded to Crystallib, and game requests (login, pay, reports, account pages) arrive
 * as JSON strings or as cmd/param pairs through ExecCmd. onCreate has to run first: it copies the
 * activity and context from MainActivity's static fields and registers the SdkCallback. That
 * callback turns login, account-switch and bind events into MainActivity.DoCallBack calls, each
 * carrying an event name, a success flag and a JSON or empty payload. Several tracking entry
 * points just parse their input and write a fixed tag to the log.
 */
package com.norsatia.yjzx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;

import com.lorlaza.mistakeseasidegasbw.Crystallib;
import com.lorlaza.mistakeseasidegasbw.ServerInfo;
import com.lorlaza.mistakeseasidegasbw.RoleInfo;
import com.lorlaza.mistakeseasidegasbw.SdkCallback;
import com.lorlaza.mistakeseasidegasbw.PayData;
import com.lorlaza.mistakeseasidegasbw.LoginResultInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

//所有接口参数为json格式

public class SDK_Splay implements SDK_Interface{

    //SDK容器接口
    public void SetUserListener(){}
    /**
     * Used by getLocalVersion to reach the PackageManager; it is set in onCreate.
     */
    private Context mMainContext;
    /**
     * Every Crystallib call and every DoCallBack goes through this activity, and it stays null
     * until onCreate copies it from MainActivity.
     */
    private MainActivity mMainActivity = null;
    private Activity	mActivity = null;

    /**
     * Returned as-is by ExecCmd for the GetLiveApiKey and GetSandboxApiKey commands; nothing in
     * this class assigns either key.
     */
    private String mLiveApiKey ="";
    private String mSandboxApiKey ="";

    private int		iniStatus = 0;

    public SDK_Splay() {
        ToolActivity.Logger("Create Instance SDK_Splay");
    }

    private String GetLiveApiKey() {
        return mLiveApiKey;
    }
    private String GetSandboxApiKey() {
        return mSandboxApiKey;
    }

    //生命周期回调接口，提供给主Activity监听使用

    public void onStop(){
        // Crystallib receives mMainActivity, which is still null if this runs before onCreate.
        Crystallib.getInstance().onStop(mMainActivity);
    }
    public void onStart(){
    }
    public void onRestart(){
        Crystallib.getInstance().onRestart(mMainActivity);
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Passes the result straight through so that screens Crystallib opened for a result can
        // finish.
        Crystallib.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    public void onBackPressed(){
        ToolActivity.Logger("onBackPressed");
    }
    /**
     * Must be called before Login, Pay, DoInit or any report, because all of them use the activity
     * captured here.
     */
    public void onCreate(Bundle savedInstanceState) {
        // MainActivity must already have filled these static fields, or the fields here stay null.
        mMainActivity	= MainActivity.mMainActivity;
        mMainContext	= MainActivity.mContext;
        mActivity		= MainActivity.mActivity;

        // Registers the single callback through which Crystallib reports initialisation, login,
        // account switches and account binding; calling onCreate again registers another callback.
        Crystallib.getInstance().kfmacbInit(mMainActivity, new SdkCallback() {

            //初始化结果
            @Override
            public void onkfmacbInitResult(boolean result)
            {
                // A failed initialisation is neither logged nor reported to the game; only success
                // leaves a log line.
                if(result)
                {
                    ToolActivity.Logger("初始化成功");
                }
            }

            @Override
            public void onkfmacbLoginSuccess(LoginResultInfo loginResultInfo)
            {
                ToolActivity.Logger("登录成功：id="+loginResultInfo.getUserId()+" isNewUser="+loginResultInfo.isNewUser());
                // Builds the Login payload, for example
                // {"accessToken":"…","uid":"…","isnewuser":true}; if a put throws, the partly
                // filled object is still sent.
                JSONObject result = new JSONObject();
                try
                {
                    result.put("accessToken", loginResultInfo.getToken());
                    result.put("uid", loginResultInfo.getUserId());
                    result.put("isnewuser", loginResultInfo.isNewUser());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                // The callback can run after mMainActivity has been cleared or before it was set,
                // so delivery is skipped when it is null.
                if (mMainActivity != null)
                {
                    mMainActivity.DoCallBack("Login", true, result.toString());
                }
            }

            @Override
            public void onkfmacbSwitchAccountResult(LoginResultInfo loginResultInfo)
            {
                if (null != mMainActivity)
                {
                    // The game is told about an account switch as a successful "Logout" with an
                    // empty payload, so that it returns to the screen before server selection, as
                    // the log line says.
                    mMainActivity.DoCallBack("Logout", true, "");
                }
                ToolActivity.Logger("成功切换账号，游戏逻辑需回到进区服前，并更新用户信息 ");
            }

            @Override
            public void onkfmacbBindAccountResult(boolean result) {
                // The bind outcome is passed through as the success flag of "BindAccount", always
                // with an empty payload.
                if (result) {
                    if (null != mMainActivity) {
                        mMainActivity.DoCallBack("BindAccount",true,"");
                    }

                } else {
                    if (null != mMainActivity) {
                        mMainActivity.DoCallBack("BindAccount",false,"");
                    }
                }
            }
        });
    }

    public void onConfigurationChanged(Configuration newConfig){

    }
    public void onRestoreInstanceState(Bundle savedInstanceState){

    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Crystallib.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    public void onSaveInstanceState(Bundle outState){

    }
    /**
     * Returning true consumes the key, so the system back handling is suppressed whenever the
     * activity exists and the game decides what to do.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回true表示不执行系统的onBack功能
        if(mMainActivity!=null){
            // The key code is sent as decimal text, so the back key, KeyEvent.KEYCODE_BACK,
            // arrives as "4".
            mMainActivity.DoCallBack("OnKeyDown_Native",true, String.valueOf(keyCode));
            ToolActivity.Logger("Android onKeyDown:"+keyCode);
            return true;
        }else{
            return false;
        }
    }
    public void onNewIntent(Intent intent){

    }
    public void onResume(){
        Crystallib.getInstance().onResume(mMainActivity);
    }
    public void onWindowFocusChanged(boolean hasFocus){
    }
    public void onPause(){
        Crystallib.getInstance().onPause(mMainActivity);
    }
    public void onDestroy(){
        Crystallib.getInstance().onDestroy(mMainActivity);
    }

    //SDK容器接口
    public void DoInit() {
        // Reports success at once, without waiting for onkfmacbInitResult, and dereferences
        // mMainActivity with no check, so onCreate must have run.
        mMainActivity.DoCallBack("DoInit", true, "");
    }

    //登陆
    public  void Login(String json) {
        // The json argument is ignored; the result arrives later through onkfmacbLoginSuccess as a
        // "Login" callback.
        Crystallib.getInstance().kfmacbLogin(mMainActivity);
        ToolActivity.Logger("require show loginWindow");
    }

    //注销接口，预留
    public  void Logout(String json) {
        JSONObject tmpObj;
        try {
            // The input must be a JSON object with a "showlogin" key; otherwise the parse fails
            // and only an error line is logged.
            tmpObj = new JSONObject(json);
            Boolean bShow = Boolean.valueOf(tmpObj.getString("showlogin"));
        } catch (Exception e) {
            ToolActivity.LoggerErr("logout input param analyze fail." + e.toString());
        }
    }

    //上传用户数据
    public String UploadUserData(String json) {
        // Returns "" when the input parses, whether or not the type is recognised, and returns the
        // exception text when the JSON is malformed or lacks "type".
        try {
            JSONObject tmpObj = new JSONObject(json);
            String type = tmpObj.getString("type");
            // The type string picks which tracking method receives the whole original json.
            switch (type)
            {
                case "CompleteLoadRole": //登录后上报游戏角色信息
                    UploadCompleteLoadRole(json);
                    break;
                case "CreatRole": //创建角色上报
                    UploadCreatRole(json);
                    break;
                case "CompleteOverTutorial": //完成教程
                    CompleteOverTutorial(json);
                    break;
                case "CompleteTutorial": //完成一个新手引导
                    CompleteTutorial(json);
                    break;
                case "FirstUpdateResource": //第一次更新
                    FirstUpdateResource(json);
                    break;
                case "CompleteLoadSDK":
                    UploadCompleteLoadSDK(json);
                    break;
                case "CompleteLoadServerList":
                    UploadCompleteLoadServerList(json);
                    break;
                case "CompleteObb":
                    UploadCompleteObb(json);
                    break;
                case "FirstCompleteLevel":
                    FirstCompleteLevel(json);
                default:
                    break;
            }
            return "";
        }catch (Exception e){
            return e.toString();
        }
    }
    //////////////////////////////////////////////////////////////////////////上传用户数据
    public void UploadCompleteObb(String json)
    {
        ToolActivity.Logger("vtc_complete_extract_obb");
    }
    public void UploadCompleteLoadServerList(String json)
    {
        ToolActivity.Logger("vtc_complete_load_server_list");
    }
    public void UploadCompleteLoadSDK(String json)
    {
        ToolActivity.Logger("vtc_complete_load_sdk");
    }
    public void UploadCompleteLoadRole(String json)
    {
        ToolActivity.Logger("vtc_complete_load_role");
    }
    public void UploadCreatRole(String json)
    {
        ToolActivity.Logger("vtc_complete_create_role");
    }
    public void FirstUpdateResource(String json)
    {
        ToolActivity.Logger("vtc_complete_first_update");
    }
    public void FirstCompleteLevel(String json)
    {
        // These defaults remain if parsing fails; the tracking tag is logged either way.
        String strUserId = "";
        String strSuccess = "false";
        try
        {
            JSONObject tmpObj = new JSONObject(json);
            Boolean success = false; // 默认false
            // Both "userId" and "success" are required, and a missing key makes getString throw
            // into the catch below.
            strUserId = tmpObj.getString("userId");
            strSuccess = tmpObj.getString("success");
            // Boolean.valueOf gives true only for "true" in any letter case, so "1" or "yes" count
            // as false.
            success = Boolean.valueOf(strSuccess);

        }
        catch (Exception e)
        {
            ToolActivity.LoggerErr(e.toString());
        }
        ToolActivity.Logger("trackFirstCompleteLevel");
    }
    public void CompleteOverTutorial(String json)
    {
        String strUserId = "";
        String strSuccess = "false";
        try
        {
            // Parses the same "userId" and "success" keys as FirstCompleteLevel, with the same
            // fallback to logging the error.
            JSONObject tmpObj = new JSONObject(json);
            Boolean success = false; // 默认false
            strUserId = tmpObj.getString("userId");
            strSuccess = tmpObj.getString("success");
            success = Boolean.valueOf(strSuccess);
        }
        catch (Exception e)
        {
            ToolActivity.LoggerErr(e.toString());
        }
        ToolActivity.Logger("trackCompleteOverTutorial");
    }
    public void CompleteTutorial(String json)
    {
        String strUserId = "";
        String strSuccess = "false";
        try {
            // Same parsing as the other tutorial tracker; a bad payload is logged as an error
            // before the tag.
            JSONObject tmpObj = new JSONObject(json);
            Boolean success = false; // 默认false
            strUserId = tmpObj.getString("userId");
            strSuccess = tmpObj.getString("success");
            success = Boolean.valueOf(strSuccess);
        }catch (Exception e){
            ToolActivity.LoggerErr(e.toString());
        }
        ToolActivity.Logger("trackCompleteTutorial");
    }
// 其它

    public void switchAccountClick() {
        ToolActivity.Logger("switchAccountClick:");
    }

    public void deleteAccountClick() {
        ToolActivity.Logger("deleteAccountClick:");
    }

    public void facebookMsgClick() {
        ToolActivity.Logger("facebookMsgClick:");
    }

    public void onrateAppClick() {
    }

    /**
     * Reads versionCode of this package and returns it as decimal text, for example 42 becomes
     * "42"; it returns "0" if the package lookup fails.
     */
    public String getLocalVersion() {
        int verCode = 0;
        try {
            verCode = mMainContext.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(mMainContext.getPackageName(),0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Integer.toString(verCode);
    }

    public void kfmacbRoleLevelReport(String json) {
        try {
            // Expects serverid, roleid, rolename and level, all read as strings; if any key is
            // missing, getString throws and the empty catch drops the report without a trace.
            JSONObject tmpObj = new JSONObject(json);

            RoleInfo reportInfo = new RoleInfo();
            reportInfo.setSid(tmpObj.getString("serverid"));
            reportInfo.setRole_id(tmpObj.getString("roleid"));
            reportInfo.setRole_name(tmpObj.getString("rolename"));
            reportInfo.setRole_level(tmpObj.getString("level"));

            Crystallib.getInstance().kfmacbRoleLevelReport(mMainActivity, reportInfo);
        }
        catch (Exception e) {}
    }

    public void kfmacbServerLoginReport(String json) {
        try{
            // Uses the same four keys as the role level report, but builds a ServerInfo and sends
            // it as a server-login report.
            JSONObject tmpObj = new JSONObject(json);
            ServerInfo reportInfo = new ServerInfo();
            reportInfo.setSid(tmpObj.getString("serverid"));
            reportInfo.setRole_id(tmpObj.getString("roleid"));
            reportInfo.setRole_name(tmpObj.getString("rolename"));
            reportInfo.setRole_level(tmpObj.getString("level"));

            Crystallib.getInstance().kfmacbServerLoginReport(mMainActivity, reportInfo);
        }
        catch (Exception e) {}
    }

    public void kfmacbFirebaseSubmit(String json) {
        try {
            JSONObject tmpObj = new JSONObject(json);
            // Only eventname goes to Crystallib, yet a missing eventvalue still throws, so the
            // event is silently skipped.
            String eventName = tmpObj.getString("eventname");
            String eventValue = tmpObj.getString("eventvalue");

            Crystallib.getInstance().kfmacbFirebaseSubmit(mMainActivity, eventName);
        } catch (Exception e) {}
    }

    public void kfmacbAdjustSubmit(String json) {
        try {
            // Same rule as the Firebase submit: both keys must be present, and only the name is
            // passed on.
            JSONObject tmpObj = new JSONObject(json);
            String eventName = tmpObj.getString("eventname");
            String eventValue = tmpObj.getString("eventvalue");
            Crystallib.getInstance().kfmacbAdjustSubimtEventName(mMainActivity, eventName);
        } catch (Exception e) {}
    }
    public String GetDownLoadState(String path) {
        return null;
    }

    /**
     * These account-page, exit, bind, check-bind and comment calls ignore their json argument and
     * just hand the activity to Crystallib.
     */
    public void kfmacbAccountPage(String json) {
        Crystallib.getInstance().kfmacbAccountPage(mMainActivity);
    }

    public void kfmacbExit(String json) {
        Crystallib.getInstance().kfmacbExit(mMainActivity);
    }

    public void kfmacbBindAccount(String json) {
        Crystallib.getInstance().kfmacbBindAccount(mMainActivity);
    }

    public void kfmacbCheckBindAccount(String json) {
        Crystallib.getInstance().kfmacbCheckBindAccount(mMainActivity);
    }

    public void kfmacbComment(String json) {
        Crystallib.getInstance().kfmacbComment(mMainActivity);
    }

    /**
     * Returns a JPEG at quality 70, scaled to exactly frameWidth by frameHeight and encoded as
     * single-line Base64; it returns "" when the stream cannot be read or is not an image. A
     * 1000×500 picture asked for at 200×200 is stretched, because the aspect ratio is not kept.
     */
    public static String getBase64ImageString(Uri uri, Context context,int frameWidth,int frameHeight){
        String strBase64 = "";
        // try-with-resources closes the content stream even when decoding or compression fails.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap decodedImage = BitmapFactory.decodeStream(in);
            // decodeStream returns null when the data is not an image
            Bitmap scaledImage = null == decodedImage ? null : Bitmap.createScaledBitmap(decodedImage,frameWidth,frameHeight,true);
            ByteArrayOutputStream baos =  new ByteArrayOutputStream();
            if( null != scaledImage)
            {
                scaledImage.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                // NO_WRAP leaves out line breaks, so the string can go into JSON or a URL
                // parameter without stripping newlines.
                strBase64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            }
        }catch(IOException e) {
            ToolActivity.LoggerErr("getBase64ImageString ERROR."+e.toString());
        }

        return strBase64;
    }

    /**
     * Dispatches on the command name; unknown commands do nothing, and the result is "" for every
     * command except the two API-key lookups.
     */
    public String ExecCmd(String cmd, String param)
    {
        String rets = "";
        switch (cmd) {
            case "getLocalVersion":
                // The version string computed here is not put into rets, so this command returns
                // "".
                getLocalVersion();
                break;
            case "facebookMsg":
                facebookMsgClick();
                break;
            case "switchAccount":
                switchAccountClick();
                break;
            case "deleteAccount":
                deleteAccountClick();
                break;
            case "onrateAppClick":
                onrateAppClick();
                break;
            case "kfmacbRoleLevelReport":
                kfmacbRoleLevelReport(param);
                break;
            case "kfmacbServerLoginReport":
                kfmacbServerLoginReport(param);
                break;
            case "kfmacbFirebaseSubmit":
                kfmacbFirebaseSubmit(param);
                break;
            case "kfmacbAdjustSubmit":
                kfmacbAdjustSubmit(param);
                break;
            case "GetLiveApiKey":
                rets = GetLiveApiKey();
                break;
            case "GetSandboxApiKey":
                rets = GetSandboxApiKey();
                break;
            case "kfmacbAccountPage":
                kfmacbAccountPage(param);
                break;
            case "kfmacbExit":
                kfmacbExit(param);
                break;
            case "kfmacbBindAccount":
                kfmacbBindAccount(param);
                break;
            case "kfmacbCheckBindAccount":
                kfmacbCheckBindAccount(param);
                break;
            case "kfmacbComment":
                kfmacbComment(param);
                break;
            case "FirstUpdateResource":
                FirstUpdateResource(param);
                break;
            case "FirstCompleteLevel":
                FirstCompleteLevel(param);
                break;
            case "CompleteOverTutorial":
                CompleteOverTutorial(param);
                break;
            case "CompleteTutorial":
                CompleteTutorial(param);
                break;
            default:
                break;
        }
        return rets;
    }

    public void Pay(String json) {
        try
        {
            // Requires productId, attach, roleid, rolename, serverid and servername; the attach
            // value goes to Crystallib as the order's extension.
            JSONObject payParam	= new JSONObject(json);
            String productID  = payParam.getString("productId");
            String attach = payParam.getString("attach");
            String textLog = String.format("pay productId=%s,attach=%s",productID,attach);
            PayData payInfo = new PayData();
            payInfo.setProduct_id(productID);
            payInfo.setRole_id(payParam.getString("roleid"));
            payInfo.setRole_name(payParam.getString("rolename"));
            payInfo.setCpsid(payParam.getString("serverid"));
            payInfo.setServer_name(payParam.getString("servername"));
            payInfo.setExtension(attach);
            // The purchase result is not reported from here, and Pay only sends a callback when
            // building the request throws.
            Crystallib.getInstance().kfmacbPay(mMainActivity, payInfo);
            ToolActivity.Logger(textLog);
        }
        catch(Exception e)
        {
            // Any parse or SDK exception is reported to the game as an "error" callback with the
            // exception text; this needs mMainActivity to be set.
            mMainActivity.DoCallBack("error",false,e.toString());
            ToolActivity.LoggerErr(String.format("Pay err =%s",e.toString()));
        }
    }
}
