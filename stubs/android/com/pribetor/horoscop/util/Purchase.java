// Stand-in for the in-app billing helper's Purchase (a billing service's client).
package com.pribetor.horoscop.util;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
