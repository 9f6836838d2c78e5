/*
 * Holds one flag per platform, filled from the JSON by field name; a platform missing from the
 * answer stays 0, which reads as not bound.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * Envelope of the bind state: 1 marks a bound third-party account.
 */
public class BindResponse extends Envelope<BindResponse.Data> {

    public static class Data {
        private int facebook;
        private int google;
        private int twitter;
        private int vk;

        public int getFacebook() {
            return facebook;
        }

        public int getGoogle() {
            return google;
        }

        public int getTwitter() {
            return twitter;
        }

        public int getVk() {
            return vk;
        }
    }
}
