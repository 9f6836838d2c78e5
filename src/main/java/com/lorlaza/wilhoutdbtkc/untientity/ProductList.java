/*
 * Typed reply whose payload is a list of product id strings. getList returns null when the reply
 * carries no list.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

import java.util.List;

/**
 * Envelope of the product list: the product ids sold through billing.
 */
public class ProductList extends Envelope<ProductList.Data> {

    public static class Data {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
