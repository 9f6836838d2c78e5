/*
 * Write-only holder for one product's id, price, title, amount and currency code. The setters fill
 * it and there are no getters, so its values leave the object only when it is serialized. The
 * field names keep their underscores, matching the names of their setters.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * A billing product, serialized as the product_data of a purchase check.
 */
public class ProductDetail {

    private String id;
    private String price;
    private String title;
    private String price_amount;
    private String price_currency_code;

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice_amount(String price_amount) {
        this.price_amount = price_amount;
    }

    public void setPrice_currency_code(String price_currency_code) {
        this.price_currency_code = price_currency_code;
    }
}
