/*
 * Drives GoolgePurchase against the billing stub, which answers setup, SKU queries, billing flows
 * and consumes only on the main looper. The listener built in setUp records each SKU whose details
 * arrive and each outcome as a string, so tests run idle() and then compare those lists.
 * paysPurchases is static, so the @After method sets the store back to unpaid.
 */
package org.cocos2dx.javascript.third.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoolgePurchaseTest {

    private final List<String> details = new ArrayList<>();
    private final List<String> outcomes = new ArrayList<>();
    private Activity activity;
    private GoolgePurchase purchase;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Construction already starts the connection and the query for coins and gems; details
        // fills on the first idle().
        purchase = new GoolgePurchase(activity, Arrays.asList("coins", "gems"), new GoolgePurchase.PurchaseListener() {
            @Override
            public void onSkuDetailsResponse(List<SkuDetails> list) {
                for (SkuDetails skuDetails : list) {
                    details.add(skuDetails.getSku());
                }
            }

            @Override
            public void onPurchasesSuccess(String skuID) {
                outcomes.add("success " + skuID);
            }

            @Override
            public void onPurchasesCancel(String skuID) {
                outcomes.add("cancel " + skuID);
            }

            @Override
            public void onPurchasesError(String skuID) {
                outcomes.add("error " + skuID);
            }
        });
    }

    @After
    public void storeAnswersUnpaid() {
        BillingClient.paysPurchases = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsArriveAndAnUnpaidBillingFlowGrantsNothing() {
        idle();
        assertEquals(Arrays.asList("coins", "gems"), details);
        // The unpaid flow ends with USER_CANCELED and no purchases, yet none of the listener's
        // outcome methods is called.
        assertEquals(BillingClient.BillingResponseCode.OK, purchase.startBill(activity, "gems"));
        idle();
        assertTrue(outcomes.isEmpty());
    }

    @Test
    public void aPaidPurchaseIsConsumedThenReported() {
        // Read by the store when startBill launches the flow. The store's answer and the consume
        // answer are both posted, so idle() must run before outcomes holds success coins.
        BillingClient.paysPurchases = true;
        idle();
        assertEquals(BillingClient.BillingResponseCode.OK, purchase.startBill(activity, "coins"));
        idle();
        assertEquals(Arrays.asList("success coins"), outcomes);
    }

    @Test
    public void startBillWithoutDetailsForTheSkuReturnsMinusOne() {
        // Before any idle() no details have arrived, so the result is -1. After they arrive, a SKU
        // not in the list still gives -1.
        assertEquals(-1, purchase.startBill(activity, "coins"));
        idle();
        assertEquals(-1, purchase.startBill(activity, "unknown"));
    }
}
