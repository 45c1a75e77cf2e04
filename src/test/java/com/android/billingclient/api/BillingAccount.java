package com.android.billingclient.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** Test code only: sets what the billing stand-in's account owns and which products it lists. */
public final class BillingAccount {

    private static final Map<String, SkuDetails> PRODUCTS = new LinkedHashMap<>(BillingClient.PRODUCTS);

    private BillingAccount() {}

    public static void own(String sku) {
        BillingClient.OWNED.add(new Purchase(sku, BillingClient.SkuType.SUBS, "token-" + sku));
    }

    public static void listNoProducts() {
        BillingClient.PRODUCTS.clear();
    }

    public static void reset() {
        BillingClient.OWNED.clear();
        BillingClient.PRODUCTS.putAll(PRODUCTS);
    }
}
