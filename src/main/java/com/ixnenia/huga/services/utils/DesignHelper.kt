/*
 * Scales sizes by the screen's display density, taken either from a passed context or from the
 * application context.
 */
package com.ixnenia.huga.services.utils

import android.content.Context
import android.util.TypedValue

import com.ixnenia.huga.HugaApplication

object DesignHelper {

    /**
     * Multiplies by density, then rounds: 10 at density 2.0 gives 20.
     */
    fun convertPXToDP(context: Context, px: Float): Int = Math.round(px * context.resources.displayMetrics.density)

    internal fun convertDPtoPX(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), HugaApplication.instance.applicationContext.resources.displayMetrics).toInt()

}
