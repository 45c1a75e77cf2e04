/*
 * Robolectric tests of the subscription gate and the paywall, run against the billing client whose
 * account BillingAccount sets and resets after each test. Launching must lead to AppActivity only
 * when mc_sub_premium is owned. PayActivity must show the listed $4.99 price in its three texts
 * and move on from its buy button only after a purchase. Its links must start ACTION_VIEW intents.
 */
package com.selsaro.fnafmods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingAccount;
import com.selsaro.fnafmods.main.AppActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The billing client keeps owned purchases and products in static lists, so without this reset
     * a test's purchases would leak into later tests.
     */
    @After
    public void resetAccount() {
        BillingAccount.reset();
    }

    /**
     * Checks that the manifest's launcher is SplashActivity and that it finishes right after
     * setup, then gives the class name of the activity it started.
     */
    private String launchAndFollow() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gateOpensPaywallUnlessThePremiumSubscriptionIsOwned() {
        assertEquals(PayActivity.class.getName(), launchAndFollow());

        // Owning another sku does not pass the gate; only mc_sub_premium does.
        BillingAccount.own("another_sku");
        assertEquals(PayActivity.class.getName(), launchAndFollow());

        BillingAccount.own("mc_sub_premium");
        assertEquals(AppActivity.class.getName(), launchAndFollow());
    }

    @Test
    public void paywallShowsThePriceInItsThreeTexts() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();

        assertEquals(pay.getString(R.string.first1) + " $4.99 " + pay.getString(R.string.first2),
                ((TextView) pay.findViewById(R.id.first)).getText().toString());
        assertEquals(pay.getString(R.string.second1) + " $4.99.",
                ((TextView) pay.findViewById(R.id.second)).getText().toString());
        assertEquals(pay.getString(R.string.third1) + " $4.99 " + pay.getString(R.string.third2),
                ((TextView) pay.findViewById(R.id.third)).getText().toString());
    }

    @Test
    public void buyButtonOpensTheAppOnlyForAnAcknowledgedPurchase() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        // With nothing owned, the billing flow reports USER_CANCELED, so the paywall stays open
        // and starts nothing.
        pay.findViewById(R.id.buttonPay).performClick();
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once mc_sub_premium is owned, the flow hands it back and its token matches an owned
        // purchase, so acknowledgement gives OK and AppActivity starts.
        BillingAccount.own("mc_sub_premium");
        pay.findViewById(R.id.buttonPay).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyButtonWithoutSkuDetailsToastsError() {
        // With the product list emptied, no SkuDetails come back and the buy click toasts "Error".
        BillingAccount.listNoProducts();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();

        pay.findViewById(R.id.buttonPay).performClick();

        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void linksOpenTheirAddresses() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        String[] expected = {"https://docs.example/terms", "https://docs.example/privacy", pay.getString(R.string.url)};
        int[] controls = {R.id.terms, R.id.privacy, R.id.url};

        // Each control's click must start an ACTION_VIEW intent for the address at the same index.
        for (int i = 0; i < controls.length; i++) {
            pay.findViewById(controls[i]).performClick();
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(expected[i], view.getDataString());
        }
    }
}
