/* Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), which cannot be had here. */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {

    String purchaseToken;

    private AcknowledgePurchaseParams() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * build() accepts an unset token in this stub; Play Billing throws.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
