/*
 * Reply for the area code list. It has the same shape as Envelope but does not extend it: code,
 * msg and a Data holding AreaCodeItem entries of code and name.
 */
package com.sdk.core.entity.areacode;

import java.util.List;

/**
 * Envelope of the phone area code list.
 */
public class AreaCodeResponse {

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
        /**
         * Null when the reply has no list. AreaCodePopup iterates this list, so only a non-null
         * list may be passed there.
         */
        private List<AreaCodeItem> list;

        public List<AreaCodeItem> getList() {
            return list;
        }
    }

    /**
     * One area code, e.g. "+1", with the name of its country.
     */
    public static class AreaCodeItem {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
