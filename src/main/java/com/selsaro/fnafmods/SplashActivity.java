/*
 * Decides where a launch goes: once the billing client connects, it reads the cached subscription
 * purchases and opens AppActivity if one matches the product id and is PURCHASED, otherwise
 * PayActivity, finishing itself in both cases. No purchase flow starts here, so the update
 * listener has nothing to do. If setup does not report OK, neither activity is opened.
 */
package com.selsaro.fnafmods;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selsaro.fnafmods.main.AppActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class SplashActivity extends AppCompatActivity {

    String SKU_ID = "mc_sub_premium";

    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        billingClient = BillingClient.newBuilder(SplashActivity.this)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                    }
                }).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    // queryPurchases returns synchronously from the client's cached purchase data.
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    List<Purchase> list = purchasesResult.getPurchasesList();
                    if(list!=null && !list.isEmpty()){
                        // Scans in order; the first match leads to payComplete and returns.
                        // payFail fires only when the last element is reached without a match,
                        // e.g. a list of two other products calls it at i = 1.
                        for(int i = 0; i<list.size(); i++){
                            if(list.get(i).getSku().equals(SKU_ID)
                                    && list.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                payComplete();
                                return;
                            } else {
                                if(i==list.size()-1) {
                                    payFail();
                                }
                            }
                        }
                    } else {
                        // A null or empty list means no subscription, so the user goes to the
                        // paywall.
                        payFail();
                    }

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Finishing keeps Back from returning to this screen.
     */
    public void payComplete(){
        Intent i = new Intent(SplashActivity.this, AppActivity.class);
        startActivity(i);
        finish();
    }

    public void payFail() {
        Intent i = new Intent(SplashActivity.this, PayActivity.class);
        startActivity(i);
        finish();
    }

}
