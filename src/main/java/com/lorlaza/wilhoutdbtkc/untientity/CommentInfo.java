/*
 * Holds the rating popup's settings as the server sends them. UserManager.takeCommentTurn reads
 * is_show and pop_times to decide whether the dialog may show.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * Envelope of the comment (rating) settings.
 */
public class CommentInfo extends Envelope<CommentInfo.Data> {

    public static class Data {
        /**
         * Must be exactly "1" for the rating dialog to show.
         */
        private String is_show;
        /**
         * A number sent as a string; takeCommentTurn parses it, and a null or non-numeric value
         * becomes 0, which blocks the dialog.
         */
        private String pop_times;
        private String clear;
        private int force;
        /**
         * The getters say High, but the fields keep star_heigh, because field names must equal the
         * answer's JSON keys.
         */
        private String star_heigh_url;
        private String star_heigh_code;
        private String bg_img;
        private int copy_switch;
        private String star_low_url;
        private String star_low_code;
        private String tips;
        private String share_url;

        public String getIsShow() {
            return is_show;
        }

        public String getPopTimes() {
            return pop_times;
        }

        public String getClear() {
            return clear;
        }

        public int getForce() {
            return force;
        }

        public String getStarHighUrl() {
            return star_heigh_url;
        }

        public String getStarHighCode() {
            return star_heigh_code;
        }

        public String getBgImg() {
            return bg_img;
        }

        public int getCopySwitch() {
            return copy_switch;
        }

        public String getStarLowUrl() {
            return star_low_url;
        }

        public String getStarLowCode() {
            return star_low_code;
        }

        public String getTips() {
            return tips;
        }

        public String getShareUrl() {
            return share_url;
        }
    }
}
