/* Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), which cannot be had here. */
package com.android.billingclient.api;

public class BillingFlowParams {

    SkuDetails skuDetails;

    private BillingFlowParams() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
