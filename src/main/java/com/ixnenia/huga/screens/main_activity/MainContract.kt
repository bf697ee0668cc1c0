/*
 * Pairs the main screen's view and presenter so each side sees only these methods.
 */
package com.ixnenia.huga.screens.main_activity

interface MainContract {

    interface View {

        fun initViews()

        fun initNavigation()

        fun initRefreshing()

        fun stopRefreshing()

    }

    interface Presenter {

        fun getData()

    }

}
