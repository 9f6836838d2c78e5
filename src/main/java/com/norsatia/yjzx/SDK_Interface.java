/*
 * Contract between MainActivity and one platform SDK implementation. The first group mirrors
 * Activity callbacks, so the SDK sees the same lifecycle as the activity; the second group carries
 * the game's commands. The void commands can only answer through the callback, while
 * UploadUserData, GetDownLoadState and ExecCmd return their String directly.
 */
package com.norsatia.yjzx;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * A platform SDK as MainActivity sees it: the activity's lifecycle calls are forwarded here, and
 * the game's commands arrive as JSON strings. Results go back through MainActivity.DoCallBack.
 */
public interface SDK_Interface {
    // 生命周期
    void onCreate(Bundle savedInstanceState);
    void onStart();
    void onRestart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onNewIntent(Intent intent);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onConfigurationChanged(Configuration newConfig);
    void onRestoreInstanceState(Bundle savedInstanceState);
    void onSaveInstanceState(Bundle outState);
    void onBackPressed();
    /**
     * True means the key was consumed and the activity should not handle it further.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
    void onWindowFocusChanged(boolean hasFocus);

    // 游戏调用
    void DoInit();
    void SetUserListener();
    void Login(String json);
    void Logout(String json);
    void Pay(String json);
    String UploadUserData(String json);
    String GetDownLoadState(String path);
    String ExecCmd(String cmd, String param);
}
