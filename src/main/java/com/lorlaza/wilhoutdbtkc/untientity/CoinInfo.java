/*
 * Only type is read; when the answer leaves it out it stays 0, which asks for neither popup.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * Envelope of the platform coin info: type 1 asks for the confirm popup, 2 for the guide popup.
 */
public class CoinInfo extends Envelope<CoinInfo.Data> {

    public static class Data {
        private int type;

        public int getType() {
            return type;
        }
    }
}
