/*
 * Robolectric tests of the information page: before each test the host serves the example status,
 * launches the app and taps the information tab. Row taps are checked through the intent the
 * activity starts next. Dialog taps are checked through the dialog's views or the lines the
 * BillingClient in use logs under its own tag. The last test calls BillingManager's purchase
 * callback directly.
 */
package com.ixnenia.huga

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ixnenia.huga.base.BaseActivity
import com.ixnenia.huga.services.billing.BillingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class InformationTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own host, temp document
     * and server.
     */
    private val host = StatusHost()

    @Before
    fun openInformation() {
        // serve() sets huga.baseUrl before launch() starts the activity and its first fetch.
        host.serve().launch()
        host.select(R.id.main_navigation_information)
    }

    @After
    fun close() = host.close()

    /**
     * performClick runs the row's click listener at once; an id missing from the screen fails with
     * a NullPointerException.
     */
    private fun tap(id: Int) = host.activity.findViewById<View>(id).performClick()

    /**
     * Robolectric records started intents; this takes the oldest one off the queue, so each check
     * sees only the intent of its own tap.
     */
    private fun nextStarted(): Intent = shadowOf(host.activity).nextStartedActivity

    private fun tapInDialog(dialog: Dialog, id: Int) = dialog.findViewById<View>(id).performClick()

    private fun openDialog(id: Int): Dialog {
        tap(id)
        // Runs tasks already posted to the main thread, so a dialog shown through a post is
        // showing before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.window.hasFeature(Window.FEATURE_NO_TITLE))
        // The dialog is 360 dp wide in pixels: at density 2.0 that is 720.
        assertEquals((360 * host.activity.resources.displayMetrics.density).toInt(), dialog.window.attributes.width)
        return dialog
    }

    private fun assertOpensInCustomTab(url: String, intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(url), intent.data)
        // The Custom Tabs builder puts this session extra on its intent; a plain VIEW intent for
        // the browser lacks it.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"))
    }

    @Test
    fun linksOpenMailChooserCustomTabsAndStore() {
        tap(R.id.aboutSupportDevelopmentFeedback)
        // Feedback goes through a chooser wrapping the mailto intent; the mail itself is read from
        // the chooser's EXTRA_INTENT.
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Send feedback with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertEquals("[Huga] 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        val links = mapOf(R.id.aboutSupportDevelopmentLocalize to "https://localization.example/collaboration/project",
                R.id.aboutLinksTwitter to "https://social.example/developer",
                R.id.aboutLinksChangelog to "https://code.example/project/blob/master/CHANGELOG.md",
                R.id.aboutLinksPrivacyPolicy to "https://code.example/project/blob/master/PRIVACY_POLICY.md")
        for ((row, url) in links) {
            tap(row)
            assertOpensInCustomTab(url, nextStarted())
        }

        // With default Robolectric settings any intent can start, so rating opens the store app's
        // market-scheme page.
        tap(R.id.aboutSupportDevelopmentRateUs)
        assertEquals(Uri.parse("market://details?id=com.ixnenia.huga"), nextStarted().data)
    }

    @Test
    fun rateUsFallsBackToStoreWebsiteWithoutMarketApp() {
        val https = Uri.parse("https://play.google.com/store/apps/details?id=com.ixnenia.huga")
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(host.activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, https), browser)
        // With activity checks on, an intent nothing resolves makes startActivity throw; only the
        // https page has a handler, so the store app link fails and the test expects the app to
        // fall back to the web page.
        shadowOf(host.activity.application).checkActivities(true)

        tap(R.id.aboutSupportDevelopmentRateUs)
        assertEquals(https, nextStarted().data)
    }

    @Test
    fun usedLibrariesDialogOpensEachLibraryPage() {
        val dialog = openDialog(R.id.aboutLinksUsedLibraries)
        val libraries = mapOf(R.id.usedLibrariesSupport to "https://developer.android.com/topic/libraries/support-library/index.html",
                R.id.usedLibrariesKotlin to "https://github.com/JetBrains/kotlin",
                R.id.usedLibrariesKotlinCoroutines to "https://github.com/Kotlin/kotlin-coroutines",
                R.id.usedLibrariesRetrofit to "https://github.com/square/retrofit",
                R.id.usedLibrariesEventBus to "https://github.com/greenrobot/EventBus",
                R.id.usedLibrariesHawk to "https://github.com/orhanobut/hawk")
        for ((row, url) in libraries) {
            tapInDialog(dialog, row)
            assertOpensInCustomTab(url, nextStarted())
        }
    }

    @Test
    fun translatorsDialogListsEachTranslatorAndCancels() {
        val dialog = openDialog(R.id.aboutTranslators)
        val list = dialog.findViewById<RecyclerView>(R.id.translatorsList)
        // Reads every laid-out row as name, language and the resource id the icon drawable was
        // created from.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.map {
            Triple(it.findViewById<TextView>(R.id.translatorsName).text.toString(),
                    it.findViewById<TextView>(R.id.translatorsLanguage).text.toString(),
                    shadowOf(it.findViewById<ImageView>(R.id.translatorsIcon).drawable).createdFromResId)
        }
        // Order matters: rows must appear as German, then Polish.
        assertEquals(listOf(Triple("Anna Example", "German", R.drawable.translator_german),
                Triple("Jan Example", "Polish", R.drawable.translator_polish)), rows)

        tapInDialog(dialog, R.id.translatorsCancel)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun donateDialogQueriesPurchasesAndStartsEachPurchase() {
        val dialog = openDialog(R.id.aboutSupportDevelopmentDonate)
        // Opening the dialog already queried in-app purchases, the first call logged under the
        // BillingClient tag.
        assertEquals("queryPurchases inapp", ShadowLog.getLogsForTag("BillingClient").first().msg)

        for (item in listOf(R.id.donateCoffee, R.id.donateCheeseburger, R.id.donatePizza)) tapInDialog(dialog, item)
        // Each tap starts one billing flow with its SKU and the in-app type, in tap order; other
        // logged calls are filtered out.
        assertEquals(listOf("launchBillingFlow donate_cup_of_coffee inapp", "launchBillingFlow donate_cheeseburger inapp",
                "launchBillingFlow donate_pizza inapp"),
                ShadowLog.getLogsForTag("BillingClient").map { it.msg }.filter { it.startsWith("launchBillingFlow") })

        tapInDialog(dialog, R.id.donateCancel)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun onlyPurchasesThatWentThroughReachTheListener() {
        val received = mutableListOf<List<Purchase>?>()
        // Built directly, so the test can call onPurchasesUpdated with chosen codes and see what
        // reaches the listener.
        val manager = BillingManager(host.activity as BaseActivity, object : BillingManager.BillingUpdatesListener {
            override fun onBillingClientSetupFinished() {}
            override fun onConsumeFinished(token: String, result: Int) {}
            override fun onPurchasesUpdated(purchases: List<Purchase>?) {
                received.add(purchases)
            }
        })
        val bought = listOf(Purchase())

        manager.onPurchasesUpdated(BillingClient.BillingResponse.USER_CANCELED, bought)
        manager.onPurchasesUpdated(BillingClient.BillingResponse.BILLING_UNAVAILABLE, bought)
        // USER_CANCELED (1) and BILLING_UNAVAILABLE (3) are both dropped, so nothing reached the
        // listener.
        assertEquals(0, received.size)
        manager.onPurchasesUpdated(BillingClient.BillingResponse.OK, bought)
        // With OK (0) the list is passed on, once.
        assertEquals(listOf(bought), received)
    }

}
