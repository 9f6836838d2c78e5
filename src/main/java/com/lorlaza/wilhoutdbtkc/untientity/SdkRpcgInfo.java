/*
 * Typed reply for the refund popup check, whose payload is seven int settings read through
 * camel-case getters of the underscored fields.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * Envelope of the refund popup check.
 */
public class SdkRpcgInfo extends Envelope<SdkRpcgInfo.Data> {

    public static class Data {
        /**
         * Every field is an int, so a setting the reply leaves out reads as 0. The getters return
         * the values unchanged.
         */
        private int switch_status;
        private int open_status;
        private int delay_seconds;
        private int keep_pop_limit;
        private int login_pop_switch;
        private int login_pop_limit;
        private int force_show;

        public int getSwitchStatus() {
            return switch_status;
        }

        public int getOpenStatus() {
            return open_status;
        }

        public int getDelaySeconds() {
            return delay_seconds;
        }

        public int getKeepPopLimit() {
            return keep_pop_limit;
        }

        public int getLoginPopSwitch() {
            return login_pop_switch;
        }

        public int getLoginPopLimit() {
            return login_pop_limit;
        }

        public int getForceShow() {
            return force_show;
        }
    }
}
