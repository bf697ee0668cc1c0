/*
 * Event types marking the start of an update and whether it succeeded.
 */
package com.ixnenia.huga.services.events

class Events {

    class StartUpdateEvent
    class FinishUpdateEvent(val success: Boolean)

}
