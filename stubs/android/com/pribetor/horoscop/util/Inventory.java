// Stand-in for the in-app billing helper's Inventory (a billing service's client).
package com.pribetor.horoscop.util;

import java.util.Set;

public class Inventory {
    private final Set<String> skus;

    Inventory(Set<String> skus) {
        this.skus = skus;
    }

    public boolean hasPurchase(String sku) {
        return skus.contains(sku);
    }
}
