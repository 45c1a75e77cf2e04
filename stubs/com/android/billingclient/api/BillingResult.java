/* Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), which cannot be had here. */
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
