package com.lorlaza.mistakeseasidegasbw;

/**
 * The game's listener for SDK results, handed to Crystallib.kfmacbInit.
 */
public interface Earthenack {

    void onkfmacbInitResult(boolean result);

    void onkfmacbLoginSuccess(Skylinewarningnfo loginResultInfo);

    /**
     * A login started by the player while another user was logged in.
     */
    void onkfmacbSwitchAccountResult(Skylinewarningnfo loginResultInfo);

    void onkfmacbBindAccountResult(boolean result);
}
