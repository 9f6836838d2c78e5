/*
 * kfmacbInit wraps this interface one-to-one. Init and bind report success as a boolean; login and
 * switch-account results both carry a LoginResultInfo.
 */
package com.lorlaza.mistakeseasidegasbw;

/**
 * The game's listener for SDK results, handed to Crystallib.kfmacbInit.
 */
public interface SdkCallback {

    void onkfmacbInitResult(boolean result);

    void onkfmacbLoginSuccess(LoginResultInfo loginResultInfo);

    /**
     * A login started by the player while another user was logged in.
     */
    void onkfmacbSwitchAccountResult(LoginResultInfo loginResultInfo);

    void onkfmacbBindAccountResult(boolean result);
}
