/* Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), which cannot be had here. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {

    String type;
    List<String> skus = new ArrayList<>();

    private SkuDetailsParams() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setSkusList(List<String> skus) {
            params.skus = new ArrayList<>(skus);
            return this;
        }

        /**
         * build() here accepts an unset type or SKU list, where Play Billing throws.
         */
        public SkuDetailsParams build() {
            return params;
        }
    }
}
