/*
 * Sells Google Play in-app products through a BillingClient that is created and connected as soon
 * as the object is built. Once setup succeeds, it queries details for the given SKUs, caches them,
 * and passes them to the listener. startBill then looks up one cached SKU and opens the purchase
 * screen. Results come back through onPurchasesUpdated: bought items are consumed before success
 * is reported, while cancel and error are reported straight away.
 */
package org.cocos2dx.javascript.third.purchase;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class GoolgePurchase {
    /**
     * Limits reconnects after the service disconnects: with 5 and currentCount starting at 0,
     * there are at most five reconnect attempts over this object's life, because nothing resets
     * currentCount.
     */
    private int TRY_CONNECTION_COUNT = 5;
    private int currentCount = 0;
    private Context mContext;
    private List<String> mSkuList;
    private PurchaseListener mListener;
    private BillingClient billingClient;
    /**
     * Stays null until the first OK SKU query, is replaced whole on each later OK result, and is
     * read by startBill to find the item to launch.
     */
    public List<SkuDetails> mSkuDetailList;

    public GoolgePurchase(Context context, List<String> skuList, PurchaseListener listener) {
        mContext = context;
        mSkuList = skuList;
        mListener = listener;
        // The connection starts here, so the SKU query and its listener callback can arrive at any
        // time after construction.
        initBillClient();
    }

    /**
     * Success is reported only after the purchase has been consumed, not when payment completes.
     */
    public interface PurchaseListener {
        // 获取所有商品
        void onSkuDetailsResponse(List<SkuDetails> list);
        // 购买中
        void onPurchasesSuccess(String skuID);
        void onPurchasesCancel(String skuID);
        void onPurchasesError(String skuID);
    }

    private void handlePurchase(final Purchase purchase) {
        // Pending purchases are skipped without any callback, so the caller hears nothing about
        // them in this update.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    mListener.onPurchasesSuccess(purchase.getSku());
                }
            }
        };

        // Consuming lets the same in-app item be bought again; if consumption fails, no listener
        // method is called.
        billingClient.consumeAsync(consumeParams, listener);
    }

    private void initBillClient() {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    if (purchases != null && purchases.size() > 0) {
                        // Only the first purchase's SKU is reported, here and in the error branch;
                        // with a null or empty list, no callback fires at all.
                        mListener.onPurchasesCancel(purchases.get(0).getSku());
                    }
                } else {
                    // Handle any other error codes.
                    if (purchases != null && purchases.size() > 0) {
                        mListener.onPurchasesError(purchases.get(0).getSku());
                    }
                }
            }
        };
        billingClient = BillingClient.newBuilder(mContext).setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        startConnect();
    }

    private void querySku() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Only INAPP products are queried, which fits the consume-after-purchase handling.
        params.setSkusList(mSkuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            mSkuDetailList = skuDetailsList;
                            mListener.onSkuDetailsResponse(skuDetailsList);
                        }
                    }
                });
    }

    private void startConnect() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                if (currentCount < TRY_CONNECTION_COUNT) {
                    startConnect();
                    // The count goes up after the call, but startConnection only begins an
                    // asynchronous connection, so the increment happens before any later
                    // disconnect is reported.
                    currentCount++;
                }
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A non-OK setup result neither retries nor notifies, which leaves mSkuDetailList
                // null, so startBill returns -1.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; load the product details.
                    querySku();
                }
            }
        });
    }

    /**
     * Returns the launchBillingFlow response code, or -1 when details are not loaded yet or skuId
     * is not among them. For example, with cached details for a and b, startBill(activity, "c")
     * returns -1 without calling billing. The purchase outcome arrives later through
     * onPurchasesUpdated.
     */
    public int startBill(Activity activity, String skuId) {
        if (mSkuDetailList != null && mSkuDetailList.size() > 0) {
            SkuDetails skuDetails = null;
            for (SkuDetails details : mSkuDetailList) {
                // The first match wins, so any later duplicates of the same SKU are never used.
                if (skuId.equals(details.getSku())) {
                    skuDetails = details;
                    break;
                }
            }
            if (skuDetails != null) {
                BillingFlowParams params =
                        BillingFlowParams
                                .newBuilder()
                                .setSkuDetails(skuDetails)
                                .build();
                BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
                return billingResult.getResponseCode();
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }
}
