/*
 * Supplies the game id and a description of this client for requests to the server. The game id
 * comes from the app config through ToolActivity, using the context that MainActivity holds. The
 * client info is built from build constants and DeviceInfo and then serialised with org.json.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

import android.content.Context;

import com.dralavik.gp.BuildConfig;
import com.lorlaza.restraineddeformityiocfn.recognisingtatic.DeviceInfo;
import com.norsatia.yjzx.MainActivity;
import com.norsatia.yjzx.ToolActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The game and client as the server knows them.
 */
public class AppInfo {

    /**
     * The game id from the AppConfig.json key gameId, "1" when absent.
     */
    public static String getGameId() {
        Context context = MainActivity.mContext;
        // GetAppConfig must not see a null context: it would load nothing and keep that for good.
        if (context == null) {
            return "1";
        }
        return ToolActivity.GetAppConfig(context, "gameId", "1");
    }

    /**
     * Package, version and device of this client as a JSON string.
     */
    public static String getClientInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("package_name", BuildConfig.APPLICATION_ID);
        info.put("version_name", BuildConfig.VERSION_NAME);
        info.put("version_code", BuildConfig.VERSION_CODE);
        info.put("brand", DeviceInfo.getBrand());
        info.put("model", DeviceInfo.getModel());
        info.put("os_version", DeviceInfo.getOsVersion());
        // JSONObject keeps version_code a number, giving output such as {"version_code":12,...},
        // with the keys in no fixed order.
        return new JSONObject(info).toString();
    }
}
