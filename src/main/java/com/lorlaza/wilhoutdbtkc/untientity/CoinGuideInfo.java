/*
 * UserManager.Config prefers this guide data over the init data's guide and falls back to an empty
 * Data, so every getter here may return null.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * Envelope of the platform coin guide popup: its image, confirm image and link.
 */
public class CoinGuideInfo extends Envelope<CoinGuideInfo.Data> {

    public static class Data {
        private String image_url;
        private String confirm_image_url;
        private String link_url;

        public String getImageUrl() {
            return image_url;
        }

        public String getConfirmImageUrl() {
            return confirm_image_url;
        }

        public String getLinkUrl() {
            return link_url;
        }
    }
}
