/*
 * Checks Utils' status texts and error rows on plain views, with no activity.
 */
package com.ixnenia.huga

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixnenia.huga.services.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Both views are shared by all error cases, so a case that hides the row follows ones that
     * showed it.
     */
    private val errorLayout = LinearLayout(context)
    private val errorText = TextView(context)

    private fun errorRow(status: Int, error: String?): String? {
        Utils.operateErrors(status, error, errorLayout, errorText)
        return if (errorLayout.visibility == View.VISIBLE) errorText.text.toString() else null
    }

    @Test
    fun onlyOneIsOnline() {
        assertEquals("Online", Utils.getOnlineStatus(1))
        assertEquals("Offline", Utils.getOnlineStatus(2))
    }

    @Test
    fun errorRowShowsMessageOrGenericTextOnlyWhenOffline() {
        assertEquals("Timed out", errorRow(2, "Timed out"))
        // A null or empty message both fall back to the generic text.
        assertEquals("The service reports an error", errorRow(0, null))
        assertEquals("The service reports an error", errorRow(0, ""))
        // Online hides the row even though error text is given.
        assertEquals(null, errorRow(1, "No Error"))
    }

    @Test
    fun secondsAreTruncated() {
        // 1999 ms gives 1 s: the fraction is dropped, not rounded.
        assertEquals("1 s", Utils.getTimeSeconds(1999))
    }

}
