/*
 * Wraps a BillingClient bound to the given activity. Construction starts the service connection
 * and reports a successful setup to the listener. Every public request goes through
 * executeServiceRequest, which runs it at once when connected, or after a reconnect that succeeds.
 * Results from a launched purchase flow and from queryPurchases both end in onPurchasesUpdated,
 * which forwards only OK results to BillingUpdatesListener. The connection flag and the last setup
 * code are mutable state written from the client's callbacks.
 */
package com.ixnenia.huga.services.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.ixnenia.huga.base.BaseActivity

/**
 * Handles the interactions with Play Store (via Billing library) and maintains the connection to it through BillingClient
 */
class BillingManager(
        val activity: BaseActivity,
        private val billingUpdatesListener: BillingUpdatesListener
) : PurchasesUpdatedListener {

    private val TAG = "BillingManager"
    private val billingClient: BillingClient

    // Track the connection to the service
    var isServiceConnected: Boolean = false
    /**
     * Holds the last code from onBillingSetupFinished, stored on success and on failure alike. It
     * stays 0 until the first setup callback arrives.
     */
    var billingClientResponseCode: Int = 0

    /**
     * The runnable runs only when setup returns OK. On any other code it is dropped, so the
     * pending request is lost rather than retried.
     */
    private fun startServiceConnection(executeOnSuccess: Runnable?) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(responseCode: Int) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    isServiceConnected = true
                    executeOnSuccess?.run()
                }
                billingClientResponseCode = responseCode

            }

            // Clearing the flag makes the next executeServiceRequest reconnect instead of calling
            // into a disconnected client.
            override fun onBillingServiceDisconnected() {
                isServiceConnected = false
            }
        })
    }


    /**
     * Receives flow results through the listener registered in init, and also query results
     * replayed from onQueryPurchasesFinished. A null purchases list is passed on unchanged.
     */
    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        when (responseCode) {
            BillingClient.BillingResponse.OK -> {
                billingUpdatesListener.onPurchasesUpdated(purchases)
            }
            BillingClient.BillingResponse.USER_CANCELED -> Log.i(TAG, "onPurchasesUpdated() – user cancelled the purchase flow – skipping")
            else -> Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: $responseCode")
        }
    }

    /**
     * There is no queue. Each call made while disconnected starts its own connection attempt, and
     * its runnable runs only if that attempt succeeds.
     */
    private fun executeServiceRequest(runnable: Runnable) {
        if (isServiceConnected)
            runnable.run()
        else
            startServiceConnection(runnable)
    }

    /**
     * **NOTE:** Use this method sparingly, for most use cases
     * [BillingUpdatesListener.onPurchasesUpdated]
     * should suffice to get purchase data.
     */
    fun queryPurchases() {
        executeServiceRequest(Runnable {
            val startTime = System.currentTimeMillis()

            // The in-app result is the base list. Its responseCode alone decides success later, so
            // a failed subscription query is left out without notice.
            val result = billingClient.queryPurchases(BillingClient.SkuType.INAPP)

            // If there are subscriptions supported, we add subscription rows as well
            if (areSubscriptionsSupported()) {
                val subscriptionResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                if (subscriptionResult.responseCode == BillingClient.BillingResponse.OK) {
                    result.purchasesList.addAll(subscriptionResult.purchasesList)
                }
            } else {
                result.responseCode
            }

            onQueryPurchasesFinished(result)
        })
    }

    /**
     * Only an OK in-app result reaches the listener. It is replayed through onPurchasesUpdated as
     * if it came from a purchase flow.
     */
    private fun onQueryPurchasesFinished(result: Purchase.PurchasesResult) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (billingClient == null || result.responseCode != BillingClient.BillingResponse.OK) {
            Log.w(TAG, "Billing client was null or result code (${result.responseCode}) was bad – quitting")
            return
        }

        Log.d(TAG, "Query inventory was successful.")

        onPurchasesUpdated(BillingClient.BillingResponse.OK, result.purchasesList)
    }

    /**
     * Checks if subscriptions are supported for current client
     *
     * **Note:** This method does not automatically retry for RESULT_SERVICE_DISCONNECTED.
     */
    private fun areSubscriptionsSupported(): Boolean {
        val responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (responseCode != BillingClient.BillingResponse.OK) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: $responseCode")
        }
        return responseCode == BillingClient.BillingResponse.OK
    }

    /**
     * oldSkus goes to setOldSkus and may be null. The outcome arrives later in onPurchasesUpdated,
     * not from this call.
     */
    fun initiatePurchaseFlow(skuId: String, oldSkus: ArrayList<String>?, @BillingClient.SkuType billingType: String) {
        executeServiceRequest(Runnable {
            val purchaseParams = BillingFlowParams.newBuilder()
                    .setSku(skuId)
                    .setType(billingType)
                    .setOldSkus(oldSkus)
                    .build()
            billingClient.launchBillingFlow(activity, purchaseParams)
        })
    }

    fun consumeAsync(purchaseToken: String) {
        // The lambda's purchaseToken shadows the parameter and is the token the client reports
        // back. The listener receives the token first and the code second, the reverse of the
        // callback's order.
        val onConsumeListener = ConsumeResponseListener { responseCode, purchaseToken ->
            billingUpdatesListener.onConsumeFinished(purchaseToken, responseCode)
        }

        executeServiceRequest(Runnable { billingClient.consumeAsync(purchaseToken, onConsumeListener) })
    }

    init {

        // billingClient has no initializer, so it must be assigned here before any request.
        // Registering this as the listener routes flow results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .build()
        // onBillingClientSetupFinished fires only after an OK setup. On failure the listener hears
        // nothing and has to read billingClientResponseCode.
        startServiceConnection(Runnable { billingUpdatesListener.onBillingClientSetupFinished() })

    }

    /**
     * The owner implements these callbacks. onPurchasesUpdated here receives only results whose
     * code was OK.
     */
    interface BillingUpdatesListener {
        fun onBillingClientSetupFinished()
        fun onConsumeFinished(token: String, @BillingClient.BillingResponse result: Int)
        fun onPurchasesUpdated(purchases: List<Purchase>?)
    }
}
