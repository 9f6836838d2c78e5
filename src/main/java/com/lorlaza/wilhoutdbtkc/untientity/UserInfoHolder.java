/*
 * Typed reply of the init call, nested several levels deep. Data holds a free-form plugin_config
 * map, a Config and a Notice. Config carries the account, link and text settings, plus the
 * pay-confirm style and a RefundConfig. Every class exposes only getters, named as camel-case
 * forms of the underscored fields. Nested objects are null and numbers 0 when the reply leaves
 * them out, so a reader must check each level before going deeper, e.g. getData(), then
 * getConfig(), then getRefundConfig().
 */
package com.lorlaza.wilhoutdbtkc.untientity;

import java.util.Map;

/**
 * Envelope of the init answer: plugin settings, the SDK config and the notice.
 */
public class UserInfoHolder extends Envelope<UserInfoHolder.Data> {

    public static class Data {
        /**
         * The values are untyped Objects, so callers must check and cast each entry themselves.
         */
        private Map<String, Object> plugin_config;
        private Config config;
        private Notice notice;

        public Map<String, Object> getPluginConfig() {
            return plugin_config;
        }

        public Config getConfig() {
            return config;
        }

        public Notice getNotice() {
            return notice;
        }
    }

    public static class Config {
        /**
         * account_state is an int and account_status is a String. They are separate fields with
         * separate getters.
         */
        private int account_state;
        private String privacy_url;
        private String service_url;
        private String customer_service_url;
        private String redirect_url;
        private String image_url;
        private String clip_text;
        private String account_status;
        private String copy_content;
        private String share_image_url;
        private CoinGuideInfo.Data guide;
        /**
         * Reuses the payload type of UserProfile, so the pay-confirm style has the same six image
         * and link URLs as the confirm popup reply.
         */
        private UserProfile.Data pay_confirm_style;
        private RefundConfig refund_config;

        public int getAccountState() {
            return account_state;
        }

        public String getPrivacyUrl() {
            return privacy_url;
        }

        public String getServiceUrl() {
            return service_url;
        }

        public String getCustomerServiceUrl() {
            return customer_service_url;
        }

        public String getRedirectUrl() {
            return redirect_url;
        }

        public String getImageUrl() {
            return image_url;
        }

        public String getClipText() {
            return clip_text;
        }

        public String getAccountStatus() {
            return account_status;
        }

        public String getCopyContent() {
            return copy_content;
        }

        public String getShareImageUrl() {
            return share_image_url;
        }

        public CoinGuideInfo.Data getGuide() {
            return guide;
        }

        public UserProfile.Data getPayConfirmStyle() {
            return pay_confirm_style;
        }

        public RefundConfig getRefundConfig() {
            return refund_config;
        }
    }

    /**
     * Refund popup settings nested in Config: three strings and eight ints. Its keep_pop_limit
     * shares a name with the field in SdkRpcgInfo.Data but is a separate value read from a
     * different reply.
     */
    public static class RefundConfig {
        private String title;
        private String content;
        private String customer_url;
        /**
         * close_hidden and close_hidden_alt are two distinct ints, each with its own getter.
         */
        private int close_hidden;
        private int service_visible;
        private int close_hidden_alt;
        private int countdown_seconds;
        private int refund_status;
        private int refund_mode;
        private int wait_seconds;
        private int keep_pop_limit;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCustomerUrl() {
            return customer_url;
        }

        public int getCloseHidden() {
            return close_hidden;
        }

        public int getServiceVisible() {
            return service_visible;
        }

        public int getCloseHiddenAlt() {
            return close_hidden_alt;
        }

        public int getCountdownSeconds() {
            return countdown_seconds;
        }

        public int getRefundStatus() {
            return refund_status;
        }

        public int getRefundMode() {
            return refund_mode;
        }

        public int getWaitSeconds() {
            return wait_seconds;
        }

        public int getKeepPopLimit() {
            return keep_pop_limit;
        }
    }

    public static class Notice {
        private String image_url;
        private String link_url;
        private int force;
        /**
         * Both times arrive in the same reply, so comparing one with the other does not depend on
         * the device clock.
         */
        private long end_time;
        private long current_time;

        public String getImageUrl() {
            return image_url;
        }

        public String getLinkUrl() {
            return link_url;
        }

        public int getForce() {
            return force;
        }

        public long getEndTime() {
            return end_time;
        }

        public long getCurrentTime() {
            return current_time;
        }
    }
}
