// Stand-in for Google Play billing (com.android.billingclient.api): the real library and the store
// behind it can't be had here. Only the members the project calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Every answer comes on the main looper, never inside the call. The store answers unpaid: a
 * billing flow ends as if the buyer closed the payment sheet, unless a test's own call sets
 * {@link #paysPurchases}.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    /** Whether the store pays a launched billing flow; only a test's own call sets it. */
    public static boolean paysPurchases = false;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always answers OK here; the Play library reports the real setup result, errors included.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * Makes details for every SKU asked and ignores the type, where the Play library returns only
     * products the store knows.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * Returns OK and shows no purchase screen, where the Play library opens the store's payment
     * sheet.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (paysPurchases) {
            Purchase purchase = new Purchase(params.skuDetails.getSku(), UUID.randomUUID().toString());
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(purchase)));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        handler.post(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken));
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
