/*
 * Declares the view side of the coordinator screen. An implementation fills its widgets in
 * initViews and has one method for each game category: Dota 2, CS:GO and TF2.
 */
package com.ixnenia.huga.screens.coordinator_fragment

/**
 * Directs work of CoordinatorContract, that describes view layer and its interactions
 */

interface CoordinatorContract {

    interface View {

        /**
         * Initializes views
         */
        fun initViews()

        /**
         * Initializes Dota 2 category
         */
        fun initDotaCategory()

        /**
         * Initializes CS:GO category
         */
        fun initCounterStrikeCategory()

        /**
         * Initializes TF2 category
         */
        fun initTeamFortressCategory()

    }

}
