package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * Envelope of the bind info: the bound phone (primary) and email (secondary), empty when unbound.
 */
public class AccountInfo {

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
        private String primary_binding;
        private String secondary_binding;

        public String getPrimaryBinding() {
            return primary_binding;
        }

        public String getSecondaryBinding() {
            return secondary_binding;
        }
    }
}
