package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * Envelope of the platform coin info: type 1 asks for the confirm popup, 2 for the guide popup.
 */
public class CoinInfo {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int type;

        public int getType() {
            return type;
        }
    }
}
