/*
 * Plain string bean for server id and role id, name and level; RoleInfo adds nothing to it.
 * Crystallib stores server reports in UserManager and uploads both kinds without checking any
 * field.
 */
package com.lorlaza.mistakeseasidegasbw;

/**
 * The server and role the player entered, reported by the game.
 */
public class ServerInfo {
    private String sid;
    private String role_id;
    private String role_name;
    /**
     * The level is kept as a String, not a number.
     */
    private String role_level;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }
}
