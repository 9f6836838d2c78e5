/*
 * Platform that stores MainActivity's static instance in onCreate and uses it only in DoInit,
 * which reports success with an empty payload. Every other lifecycle and command method returns at
 * once.
 */
package com.norsatia.yjzx;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The platform used when AppConfig.json names none. DoInit answers as SDK_Splay does; every other
 * call does nothing.
 */
public class SDK_None implements SDK_Interface {
    /**
     * Set in onCreate. onCreate must therefore run before DoInit, because DoInit calls through
     * this field.
     */
    private MainActivity mMainActivity = null;

    public SDK_None() {
        ToolActivity.Logger("Create Instance SDK_None");
    }

    public void onCreate(Bundle savedInstanceState) {
        // Reads the static field rather than taking a parameter, so it keeps whatever instance
        // MainActivity holds at that moment.
        mMainActivity = MainActivity.mMainActivity;
    }
    public void onStart() {
    }
    public void onRestart() {
    }
    public void onResume() {
    }
    public void onPause() {
    }
    public void onStop() {
    }
    public void onDestroy() {
    }
    public void onNewIntent(Intent intent) {
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    public void onConfigurationChanged(Configuration newConfig) {
    }
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
    public void onSaveInstanceState(Bundle outState) {
    }
    public void onBackPressed() {
    }
    /**
     * Returns false, so the system handles the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void DoInit() {
        // Reports a successful init with an empty payload, so the game proceeds as though a
        // platform had initialized.
        mMainActivity.DoCallBack("DoInit", true, "");
    }
    public void SetUserListener() {
    }
    public void Login(String json) {
    }
    public void Logout(String json) {
    }
    public void Pay(String json) {
    }
    public String UploadUserData(String json) {
        return "";
    }
    /**
     * The other String methods return "", but this one returns null, so callers must check for
     * null.
     */
    public String GetDownLoadState(String path) {
        return null;
    }
    public String ExecCmd(String cmd, String param) {
        return "";
    }
}
