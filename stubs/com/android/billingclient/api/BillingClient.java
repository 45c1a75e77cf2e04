/* Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), which cannot be had here. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers from a small product list of its own, for an account that owns no purchase. Only test
 * code, through the package-private {@link #OWNED} list, can give the account a purchase.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {}
    }

    static final Map<String, SkuDetails> PRODUCTS = new LinkedHashMap<>();
    static final List<Purchase> OWNED = new ArrayList<>();

    static {
        PRODUCTS.put("mc_sub_premium", new SkuDetails("mc_sub_premium", SkuType.SUBS, "$4.99"));
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Reports OK to the listener at once, inside this call, while the Play Billing library
     * connects to the Play service and reports later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : OWNED) {
            if (purchase.skuType.equals(skuType)) {
                list.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(list);
    }

    /**
     * Calls back before returning, unlike the library, which answers asynchronously.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) {
            SkuDetails details = PRODUCTS.get(sku);
            if (details != null && details.type.equals(params.type)) {
                list.add(details);
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    /**
     * Shows no purchase screen. An owned sku goes straight to the listener as OK, and any other
     * sku as USER_CANCELED with null purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (Purchase purchase : OWNED) {
            if (purchase.getSku().equals(params.skuDetails.sku)) {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                BillingResult result = new BillingResult(BillingResponseCode.OK);
                listener.onPurchasesUpdated(result, purchases);
                return result;
            }
        }
        // Unpaid: the user leaves the purchase screen without buying.
        BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED);
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : OWNED) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
