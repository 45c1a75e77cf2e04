/*
 * Shows a subscription paywall: it connects a billing client, looks up the single subscription
 * product and writes its localized price into three text views, loops a bundled video, and pulses
 * the pay button. A tap on the button starts the purchase flow only after the product lookup has
 * filled skuDetails; until then it shows an error toast. The purchase listener set on the client
 * acknowledges a purchase of this product that is in the PURCHASED state, and a successful
 * acknowledgement opens AppActivity and finishes this screen. The detail lookup and the click
 * handler share the skuDetails field, and the timer and its UI callback share pulseState.
 */
package com.selsaro.fnafmods;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selsaro.fnafmods.main.AppActivity;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PayActivity extends AppCompatActivity {

    /**
     * Product id used both for the detail query and to pick matching purchases in the update
     * listener; SplashActivity checks the same string.
     */
    String SKU_ID = "mc_sub_premium";
    VideoView videoView;
    Button button;
    /**
     * Flips between 0 and 1 on each timer tick, so the button alternates between its grown and
     * normal size.
     */
    int pulseState = 0;

    BillingClient billingClient;
    /**
     * Stays null until the detail query returns OK with a non-empty list; the pay button checks it
     * before launching a flow.
     */
    SkuDetails skuDetails;

    TextView first, second, third;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        first = findViewById(R.id.first);
        second = findViewById(R.id.second);
        third = findViewById(R.id.third);

        // The listener given here receives the results of every purchase flow launched from the
        // pay button.
        billingClient = BillingClient.newBuilder(PayActivity.this)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                        // A non-OK result, such as a cancelled flow, or a null list, is ignored
                        // and the user stays on the paywall.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                                purchases != null) {
                            for (Purchase purchase : purchases) {
                                // Only this product in the PURCHASED state is acknowledged; a
                                // pending purchase is skipped here.
                                if (purchase.getSku().equals(SKU_ID)
                                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.getPurchaseToken())
                                                    .build();
                                    // Acknowledgement is asynchronous, so the screen changes only
                                    // once its result comes back OK.
                                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                        @Override
                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                            if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                                                payComplete();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }).build();

        // Setup completes asynchronously; the detail query is issued only when setup reports OK,
        // otherwise skuDetails stays null.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<String> list = new ArrayList<>();
                    list.add(SKU_ID);

                    // Queries the id as a subscription, not a one-time product, in a one-element
                    // list.
                    SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                            .setType(BillingClient.SkuType.SUBS)
                            .setSkusList(list)
                            .build();

                    billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                            if(billingResult.getResponseCode() ==BillingClient.BillingResponseCode.OK){
                                // The list was built from one id, so its first entry is the
                                // product; an empty list leaves the texts and skuDetails
                                // untouched.
                                if(skuDetailsList!=null && !skuDetailsList.isEmpty()){
                                    skuDetails = skuDetailsList.get(0);
                                    // Each line joins string resources and the price with single
                                    // spaces, so a price string like "$2.99" lands mid-sentence.
                                    first.setText(getString(R.string.first1)+" "+skuDetails.getPrice()+" "+getString(R.string.first2));
                                    second.setText(getString(R.string.second1)+" "+skuDetails.getPrice()+".");
                                    third.setText(getString(R.string.third1) + " " + skuDetails.getPrice()+" "+getString(R.string.third2));
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        videoView = findViewById(R.id.videoView);
        button = findViewById(R.id.buttonPay);

        // Builds an android.resource URI from the package name and the raw resource id so the
        // video is read from the app itself.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.pay_video));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping is set on the prepared player so the clip restarts by itself; playback
                // starts only after preparation finishes.
                mediaPlayer.setLooping(true);
                videoView.start();
            }
        });

        // First tick after 700 ms, then every 700 ms on a background thread; each animation also
        // lasts 700 ms, so the button grows to 1.15 by 1.2 and shrinks back with no pause.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // View animations must start on the main thread, so each tick is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(pulseState==0){
                            pulseState = 1;
                            button.animate().scaleX(1.15f).scaleY(1.2f).setDuration(700);
                        } else {
                            pulseState = 0;
                            button.animate().scaleY(1f).scaleX(1f).setDuration(700);
                        }

                    }
                });
            }
        }, 700, 700);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without product details there is nothing to pass to the flow builder.
                if(skuDetails!=null){
                    billingClient.launchBillingFlow(PayActivity.this, BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build());
                } else {
                    Toast.makeText(PayActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Finishing removes the paywall from the back stack, so Back from AppActivity does not return
     * here.
     */
    public void payComplete(){
        Intent i = new Intent(PayActivity.this, AppActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Takes a single View, the form a layout's onClick handler needs; the view itself is not used,
     * and the page opens in whatever app handles ACTION_VIEW for the link.
     */
    public void onTermsClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/terms"));
        startActivity(i);
    }

    public void onPrivacyClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/privacy"));
        startActivity(i);
    }

    /**
     * The link comes from a string resource, so it can differ per locale.
     */
    public void onUrlClick (View view) {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url)));
        startActivity(it);
    }

}
