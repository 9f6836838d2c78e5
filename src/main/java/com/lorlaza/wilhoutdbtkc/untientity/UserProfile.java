/*
 * Typed reply for the confirm popup. Its Data of six URL strings is also reused as
 * Config.pay_confirm_style in UserInfoHolder, so both replies share one shape.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * Envelope of the platform coin confirm popup: the images and link it shows.
 */
public class UserProfile extends Envelope<UserProfile.Data> {

    public static class Data {
        private String background_url;
        private String icon_url;
        private String close_icon_url;
        private String left_icon_url;
        private String right_icon_url;
        /**
         * The only link among the fields; the other five name images for the popup's parts.
         */
        private String right_link_url;

        public String getBackgroundUrl() {
            return background_url;
        }

        public String getIconUrl() {
            return icon_url;
        }

        public String getCloseIconUrl() {
            return close_icon_url;
        }

        public String getLeftIconUrl() {
            return left_icon_url;
        }

        public String getRightIconUrl() {
            return right_icon_url;
        }

        public String getRightLinkUrl() {
            return right_link_url;
        }
    }
}
