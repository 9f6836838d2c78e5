/*
 * Mutable bean that the game fills with product, role, cpsid, server name and extension before
 * calling Crystallib.kfmacbPay. That method sets user_id from the logged-in user and overwrites
 * game_id, then passes the object to SdkApiHelper.getDirectCharge.
 */
package com.lorlaza.mistakeseasidegasbw;

/**
 * A payment request from the game.
 */
public class PayData {
    private String product_id;
    private String role_id;
    private String role_name;
    private String cpsid;
    /**
     * Has a setter but no getter in this class.
     */
    private String server_name;
    private String extension;
    /**
     * Set by kfmacbPay only when user data exists; otherwise the game's own value stays.
     */
    private String user_id;
    /**
     * Always replaced by kfmacbPay with AppInfo.getGameId().
     */
    private String game_id;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getCpsid() {
        return cpsid;
    }

    public void setCpsid(String cpsid) {
        this.cpsid = cpsid;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
