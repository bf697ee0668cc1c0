/*
 * Declares the view operations that attach the information screen's click handlers.
 */
package com.ixnenia.huga.screens.information_fragment

interface InformationContract {

    interface View {
        fun initViews()
        fun initSupportDevelopmentClickListeners()
        fun initLinksClickListeners()
    }

}
