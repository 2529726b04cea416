/*
 * Stand-in for Google Play billing's purchase: the product that was bought.
 */
package com.fentavik.utils;

public class Purchase {
    String mSku;

    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() { return mSku; }
}
