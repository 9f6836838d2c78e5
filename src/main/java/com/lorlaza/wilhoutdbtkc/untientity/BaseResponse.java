/*
 * Holds the user record inside the login envelope. The private fields have no setters, so they are
 * only filled by reflection while the JSON is parsed, and each field name must stay equal to its
 * key.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * Envelope of a login-shaped answer (login, register, token refresh, third-party sign-in,
 * password change).
 */
public class BaseResponse extends Envelope<BaseResponse.UserData> {

    /**
     * The logged-in user. The account name is read under several names.
     */
    public static class UserData {
        private String token;
        private String user_id;
        private String name;
        private String nickname;
        /**
         * login_channel "1" or "2" makes UserManager.isBound true; any other value counts as
         * unbound.
         */
        private String login_channel;
        /**
         * 1 marks a newly created account; saveLogin also treats a generated account as new.
         */
        private int is_new;
        private String account_id;
        private String update_flag;
        /**
         * A non-empty update_url makes saveLogin show the update dialog.
         */
        private String update_url;
        private String background_url;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getAccountName() {
            return name;
        }

        public String getAccount() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLoginChannel() {
            return login_channel;
        }

        public int getIsNew() {
            return is_new;
        }

        public String getAccountId() {
            return account_id;
        }

        public String getUpdateFlag() {
            return update_flag;
        }

        public String getUpdateUrl() {
            return update_url;
        }

        public String getBackgroundUrl() {
            return background_url;
        }
    }
}
