/*
 * Stand-in for the Play billing library's consume callback.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(int responseCode, String purchaseToken);

}
