// Stand-in for Google Play billing (com.android.billingclient.api): the real library and the store
// behind it can't be had here. Only the members the project calls.
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
