/*
 * A mutable bean that OrderStore serializes with Gson, so its field names are the keys of the
 * stored JSON, and renaming a field leaves that field unread in orders already saved. The server
 * order fields are set when the order is created. PayHelper.verify later adds purchaseData,
 * signature and purchaseToken from the Google Play purchase, and retryCount limits how often
 * OrderStore.processOrders sends the order again.
 */
package com.lorlaza.wilhoutdbtkc.lamppostproposesersyn;

/**
 * A server order for one product, with the Google Play purchase that pays it once there is one.
 */
public class OrderInfo {
    /**
     * Key of the order: OrderStore and PayHelper find, replace and remove orders by this value,
     * one per product.
     */
    private String productId;
    private String orderId;
    private String consumerData;
    private String productPrice;
    private String payToken;
    private int firstPay;
    private String productDetail;
    /**
     * Original purchase JSON; a non-empty value means paid, and both getStatusText and
     * OrderStore.processOrders test for that.
     */
    private String purchaseData;
    private String signature;
    /**
     * The token that PayHelper.finishOrder consumes once the order is verified; when it is empty,
     * nothing is consumed.
     */
    private String purchaseToken;
    private String developerPayload;
    /**
     * Compared with OrderStore.MAX_RETRIES; PayHelper.queryPurchases resets it to 0.
     */
    private int retryCount;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getConsumerData() {
        return consumerData;
    }

    public void setConsumerData(String consumerData) {
        this.consumerData = consumerData;
    }

    /**
     * Returns productPrice; the getter name differs from the setter's.
     */
    public String getPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public int getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(int firstPay) {
        this.firstPay = firstPay;
    }

    /**
     * Returns productDetail, set through setProductDetail.
     */
    public String getProductData() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * One line for the log: the order, its product and how far verification got.
     */
    public String getStatusText() {
        // E.g. an order A1 for product p1 with purchase data and two retries gives "order=A1
        // product=p1 paid=true retries=2"; a null or empty purchaseData shows paid=false.
        return "order=" + orderId + " product=" + productId + " paid=" + (purchaseData != null && !purchaseData.isEmpty())
                + " retries=" + retryCount;
    }
}
