/*
 * Holds a user id and a game id that can be set but are never read back through a getter.
 */
package com.lorlaza.mistakeseasidegasbw;

/**
 * The consumer data sent with a purchase verification, serialized to JSON by field name.
 */
public class ConsumerData {
    private String user_id;
    private String game_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
