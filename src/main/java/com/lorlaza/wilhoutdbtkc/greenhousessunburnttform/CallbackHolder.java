/*
 * Keeps one process-wide SdkListener that other code fetches through getListener to deliver its
 * results. The field starts as a listener that does nothing, and setListener ignores null, so
 * getListener never returns null and callers need no null check.
 */
package com.lorlaza.wilhoutdbtkc.greenhousessunburnttform;

import com.lorlaza.mistakeseasidegasbw.LoginResultInfo;

/**
 * Holds the SDK listener that the login, init and bind results go to. Until one is set, results
 * go to a listener that ignores them.
 */
public class CallbackHolder {
    private static CallbackHolder instance;

    /**
     * Every method is empty, so a result delivered before setListener is lost rather than queued.
     */
    private SdkListener listener = new SdkListener() {
        @Override
        public void onInitResult(boolean result) {
        }

        @Override
        public void onLoginSuccess(LoginResultInfo info) {
        }

        @Override
        public void onSwitchAccount(LoginResultInfo info) {
        }

        @Override
        public void onBindAccountResult(boolean result) {
        }
    };

    public static CallbackHolder getInstance() {
        if (instance == null) {
            instance = new CallbackHolder();
        }
        return instance;
    }

    public SdkListener getListener() {
        return listener;
    }

    public void setListener(SdkListener listener) {
        // A null argument keeps the current listener; once a real listener is set, there is no way
        // back to the empty one.
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * SDK results, in the SDK's own terms.
     */
    public interface SdkListener {
        void onInitResult(boolean result);

        void onLoginSuccess(LoginResultInfo info);

        void onSwitchAccount(LoginResultInfo info);

        void onBindAccountResult(boolean result);
    }
}
