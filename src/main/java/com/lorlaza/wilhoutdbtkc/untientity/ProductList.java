package com.lorlaza.wilhoutdbtkc.untientity;

import java.util.List;

/**
 * Envelope of the product list: the product ids sold through billing.
 */
public class ProductList {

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
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
