/*
 * Declares the view operations that fill the economics status screen.
 */
package com.ixnenia.huga.screens.economics_fragment

interface EconomicsContract {

    interface View {
        fun initViews()
        fun initDotaCategory()
        fun initCounterStrikeCategory()
        fun initTeamFortressCategory()
    }

}
