/*
 * Runs the host's commands through activity.ExecCmd and checks both the direct return value and
 * the asynchronous answers the game receives; these land in calls as arrays of name, success flag
 * and payload. Platform effects are read back from Robolectric shadows: alarms, permissions,
 * services, traffic stats, battery broadcasts and telephony. Time-based behaviour is driven by
 * advance, which moves the main looper's clock, so fades, timers and speed samples run without
 * real waiting. Two tests build further MainActivity instances, and the config test resets
 * ToolActivity's static config flag on both sides so that other tests see the default platform.
 */
package com.norsatia.yjzx;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;
import com.sdk.core.dialog.GuideRewardDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import testutil.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Unity host's commands, run through ExecCmd as the C# side calls them. */
public class HostCommandsTest extends AppTestBase {

    /**
     * Scans every recorded call and keeps the last one with the name; it returns null when there
     * is none.
     */
    private String[] last(String name) {
        String[] found = null;
        for (String[] c : calls) {
            if (c[0].equals(name)) found = c;
        }
        return found;
    }

    /**
     * Moves the main looper's clock forward, running tasks that fall due within ms.
     */
    private void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void doInitAnswersAndSetUserListenerIsSilent() {
        // DoInit returns "" at once; its real answer arrives later as a call with flag "true" and
        // an empty payload.
        assertEquals("", activity.ExecCmd("DoInit", "{}"));
        String[] init = awaitCall("DoInit");
        assertEquals("true", init[1]);
        assertEquals("", init[2]);

        // SetUserListener must add no call at all.
        int before = calls.size();
        assertEquals("", activity.ExecCmd("SetUserListener", ""));
        waitFor(0);
        assertEquals(before, calls.size());
    }

    @Test
    public void exitFinishesAndKillsTheProcess() {
        assertEquals("", activity.ExecCmd("Exit", ""));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void getDownLoadStateAndGetPackageName() {
        // GetDownLoadState gives null rather than "", while GetPackageName gives the fixed package
        // string.
        assertNull(activity.ExecCmd("GetDownLoadState", "/sdcard/x"));
        assertEquals("com.dralavik.gp", activity.ExecCmd("GetPackageName", ""));
    }

    @Test
    public void clipboardRoundTrip() {
        assertEquals("", activity.ExecCmd("GetClipboardText", ""));
        activity.ExecCmd("CopyTextToClipboard", "player-4711");
        // The copy is posted, so waitFor(0) lets it run before the text is read back.
        waitFor(0);
        assertEquals("player-4711", activity.ExecCmd("GetClipboardText", ""));
    }

    @Test
    public void userJsonSettingIsSavedAsUtf8() throws Exception {
        ToolActivity.SetUserJsonSetting(activity, "name", "\u73a9\u5bb6");
        String saved = ToolActivity.GetJson(activity, ToolActivity.GetLocalFile(activity) + "/javaUserDefault.json");
        // The non-ASCII value must survive the write and the read through GetJson unchanged.
        assertEquals("\u73a9\u5bb6", new JSONObject(saved).getString("name"));
    }

    @Test
    public void doRestartSetsAlarmAndFinishes() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        activity.ExecCmd("DoRestart", "{\"delay\":\"abc\"}");
        // A delay that is not a number schedules no alarm and leaves the activity running.
        assertNull(alarms.peekNextScheduledAlarm());
        assertFalse(activity.isFinishing());

        long before = System.currentTimeMillis();
        activity.ExecCmd("DoRestart", "{\"delay\":\"3000\"}");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC, alarm.type);
        // The trigger time must fall between the start time plus 3000 and the current time plus
        // 3000.
        assertTrue(alarm.triggerAtTime >= before + 3000 && alarm.triggerAtTime <= System.currentTimeMillis() + 3000);
        // The alarm's intent relaunches MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private void sendBattery() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 37);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 50);
        // Worked values: level 37 of scale 50 gives 37 * 100 / 50 = 74, the percent expected
        // below.
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        activity.sendBroadcast(battery);
        waitFor(0);
    }

    @Test
    public void batteryListenerReportsBroadcasts() throws Exception {
        // A non-numeric interval stops the command before any receiver is registered.
        assertEquals("", activity.ExecCmd("StartListenerBattery", "{\"interval\":\"abc\"}"));
        sendBattery();
        // No receiver was registered, so the broadcast produces no Battery call.
        assertEquals(0, count("Battery"));

        activity.ExecCmd("StartListenerBattery", "{\"interval\":\"5000\"}");
        sendBattery();
        String[] battery = last("Battery");
        assertNotNull(battery);
        assertEquals("true", battery[1]);
        JSONObject o = new JSONObject(battery[2]);
        assertEquals("37", o.getString("current"));
        assertEquals("50", o.getString("total"));
        assertEquals("74", o.getString("percent"));
        assertEquals("" + BatteryManager.BATTERY_STATUS_CHARGING, o.getString("status"));
        assertEquals("" + BatteryManager.BATTERY_PLUGGED_USB, o.getString("chargePlug"));
    }

    @Test
    public void mobileNetworkReportsSignalChanges() throws Exception {
        activity.ExecCmd("StartListenMobNetwork", "");
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Setting the signal strength is what triggers the listener's report.
        shadowOf(tm).setSignalStrength(new SignalStrength());
        waitFor(0);
        String[] mobile = last("MobNetWork");
        assertEquals("true", mobile[1]);
        JSONObject o = new JSONObject(mobile[2]);
        // On a mobile network with a default SignalStrength, the report is xType "unknow" with
        // icon level 0.
        assertEquals("unknow", o.getString("xType"));
        assertEquals(0, o.getInt("iconLevel"));
        assertTrue(o.has("signalStrength"));

        // On Wi-Fi the RSSI gives the levels: -65 is icon level 2.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-65);
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifi);
        shadowOf(tm).setSignalStrength(new SignalStrength());
        waitFor(0);
        // last picks the newest report, which is the Wi-Fi one.
        o = new JSONObject(last("MobNetWork")[2]);
        assertEquals("wifi", o.getString("xType"));
        assertEquals(-65, o.getInt("signalLevel"));
        assertEquals(2, o.getInt("iconLevel"));
    }

    /**
     * The splash is the content child that is a RelativeLayout whose first child is an ImageView;
     * null if none is found.
     */
    private RelativeLayout splash() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v instanceof RelativeLayout && ((RelativeLayout) v).getChildAt(0) instanceof ImageView) {
                return (RelativeLayout) v;
            }
        }
        return null;
    }

    @Test
    public void hideCustomSplashFadesTheSplashOut() {
        RelativeLayout splash = splash();
        assertNotNull("splash shown at start", splash);
        assertEquals(View.VISIBLE, splash.getVisibility());

        activity.ExecCmd("HideCustomSplash", "");
        // 2500 ms of looper time lets the fade finish and the view become GONE.
        advance(2500);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void requestPermissionsAsksOnlyForMissingOnes() {
        // INTERNET is granted and READ_PHONE_STATE is not, so only the second may be requested.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        String json = "{\"length\":\"2\",\"code\":\"77\",\"permission_1\":\"" + Manifest.permission.INTERNET
                + "\",\"permission_2\":\"" + Manifest.permission.READ_PHONE_STATE + "\"}";
        ShadowActivity shadow = shadowOf(activity);

        // Never asked: the system request, with the caller's code, for the missing one only.
        activity.ExecCmd("RequestPermissions", json);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(77, request.requestCode);
        assertEquals(1, request.requestedPermissions.length);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        // Asked before and without a rationale (don't ask again): the settings dialog instead.
        activity.ExecCmd("RequestPermissions", json);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // No new system request was made; the same request object is still the last one.
        assertSame(request, shadow.getLastRequestedPermission());

        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        activity.ExecCmd("RequestPermissions", json);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertNotSame(request, shadow.getLastRequestedPermission());
        assertEquals(77, shadow.getLastRequestedPermission().requestCode);
    }

    @Test
    public void isGetPermissionGrantedAndMissing() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        String granted = "{\"length\":\"2\",\"permission_1\":\"" + Manifest.permission.INTERNET
                + "\",\"permission_2\":\"\"}";
        String missing = "{\"length\":\"2\",\"permission_1\":\"" + Manifest.permission.INTERNET
                + "\",\"permission_2\":\"" + Manifest.permission.READ_PHONE_STATE + "\"}";
        assertEquals("", activity.ExecCmd("IsGetPermission", granted));
        // Any missing permission gives "-1", while the empty second entry above does not count as
        // missing.
        assertEquals("-1", activity.ExecCmd("IsGetPermission", missing));
    }

    @Test
    public void netSpeedReportsWithKeyUntilStopped() throws Exception {
        // Received bytes start at 0, so the 10 * 1024 bytes set after one second give "10 KB/s".
        ShadowTrafficStats.setTotalRxBytes(0);
        activity.ExecCmd("StartCheckNetSpeed", "{\"key\":\"k1\"}");
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(NetSpeed.class.getName(), started.getComponent().getClassName());

        // Robolectric only records the start, so the service is run by hand.
        ServiceController<NetSpeed> service = Robolectric.buildService(NetSpeed.class, started).create().startCommand(0, 1);
        ShadowTrafficStats.setTotalRxBytes(10 * 1024);
        advance(1000);
        String[] speed = last("NetSpeed");
        assertNotNull(speed);
        assertEquals("true", speed[1]);
        JSONObject o = new JSONObject(speed[2]);
        assertEquals("10 KB/s", o.getString("netSpeed"));
        assertEquals("k1", o.getString("key"));

        activity.ExecCmd("StopCheckNetSpeed", "");
        // Stopping asks the platform to stop the NetSpeed service.
        assertEquals(NetSpeed.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        int n = count("NetSpeed");
        advance(2000);
        // Two more seconds of looper time add no NetSpeed report.
        assertEquals(n, count("NetSpeed"));
        // The service was started by hand, so it is destroyed here too.
        service.destroy();
    }

    @Test
    public void uploadUserDataReachesTheSdkAndReportsBadJson() {
        ShadowLog.clear();
        // CreatRole must produce a log line naming vtc_complete_create_role under the activity's
        // tag.
        assertEquals("", activity.ExecCmd("UploadUserData", "{\"type\":\"CreatRole\"}"));
        waitFor(0);
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("com.norsatia.yjzx")) {
            reported |= item.msg.contains("vtc_complete_create_role");
        }
        assertTrue(reported);

        // The handler drops SDK_Splay's answer; the error text is what the SDK returns.
        assertEquals("", MainActivity.sdkInterface.UploadUserData("{\"type\":\"SomethingElse\"}"));
        assertTrue(MainActivity.sdkInterface.UploadUserData("not json").contains("JSONException"));
    }

    @Test
    public void keyDownReachesTheGame() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        waitFor(0);
        String[] key = last("OnKeyDown_Native");
        assertNotNull(key);
        assertEquals("true", key[1]);
        // The volume-up key code, 24, is sent to the game as text.
        assertEquals("24", key[2]);
    }

    private static void resetConfig() throws Exception {
        // Clearing the private static flag makes the next activity read its config again.
        Field f = ToolActivity.class.getDeclaredField("_isInitConfig");
        f.setAccessible(true);
        f.set(null, false);
    }

    @Test
    public void otherPlatformGetsSdkNone() throws Exception {
        File override = new File(ToolActivity.GetLocalFile(activity) + "/AppConfig.json");
        try (FileOutputStream out = new FileOutputStream(override)) {
            // One line of the form key:value selects SDK_None as the platform.
            out.write("platformSDK:platformSDK_None\n".getBytes("UTF-8"));
        }
        try {
            resetConfig();
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(MainActivity.sdkInterface instanceof SDK_None);

            activity.ExecCmd("DoInit", "{}");
            String[] init = awaitCall("DoInit");
            assertEquals("true", init[1]);

            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            activity.ExecCmd("Login", "{}");
            waitFor(300);
            // Only the DoInit answer is recorded; with SDK_None, the key press and Login send
            // nothing to the game.
            assertEquals(1, calls.size());
        } finally {
            override.delete();
            // The override is deleted and the flag cleared again, so later activities read the
            // default config.
            resetConfig();
        }
    }

    @Test
    public void lifecycleReachesTheSdk() {
        MainActivity first = activity;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();

        // The current activity is set to the old one, so the assertion proves that the resume
        // switched it to the new one.
        UserManager.getInstance().setCurrentActivity(first);
        controller.pause().resume();
        assertEquals(activity, UserManager.getInstance().getCurrentActivity());

        // Coming back (stop, restart) reopens the rating dialog the player left for a link.
        UserManager.getInstance().updateGuide(UserManager.RESTORE_GUIDE, 0);
        controller.pause().stop().restart().start().resume();
        assertNotNull(awaitDialog(GuideRewardDialog.class));
        // After the dialog is reopened, the restore marker is reset to -1.
        assertEquals(-1, UserManager.getInstance().getRestoreDialog());
    }
}
