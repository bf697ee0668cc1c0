/*
 * Shows a donation dialog whose three entries each start an in-app purchase through a
 * BillingManager that the dialog owns and listens to. When billing setup finishes, the dialog
 * queries existing purchases; the purchase and consumption callbacks are received here but do
 * nothing.
 */
package com.ixnenia.huga.screens.information_fragment.dialogs

import android.app.Dialog
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ixnenia.huga.R
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.services.billing.BillingManager

class DonateDialog(private val activity: BaseActivity) : Dialog(activity), BillingManager.BillingUpdatesListener {

    /**
     * Built with this dialog as its listener, so the three callbacks below are where billing
     * results arrive.
     */
    private val billingManager = BillingManager(activity, this)

    init {
        // Must come before setContentView, because the platform rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_donate)
        initClickListeners()
    }

    private fun initClickListeners() {
        findViewById<Button>(R.id.donateCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.donateCoffee).setOnClickListener {
            // Each entry passes its own product id with the one-time INAPP type, and the same null
            // second argument.
            billingManager.initiatePurchaseFlow("donate_cup_of_coffee", null, BillingClient.SkuType.INAPP)
        }
        findViewById<TextView>(R.id.donateCheeseburger).setOnClickListener {
            billingManager.initiatePurchaseFlow("donate_cheeseburger", null, BillingClient.SkuType.INAPP)
        }
        findViewById<TextView>(R.id.donatePizza).setOnClickListener {
            billingManager.initiatePurchaseFlow("donate_pizza", null, BillingClient.SkuType.INAPP)
        }
    }

    override fun onBillingClientSetupFinished() {
        billingManager.queryPurchases()
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>?) {

    }

    override fun onConsumeFinished(token: String, result: Int) {

    }

}
