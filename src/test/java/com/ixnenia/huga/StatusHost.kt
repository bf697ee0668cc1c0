/*
 * Test helper: serves a status document through the status stand-in (stubs/server), points the app
 * at it with the huga.baseUrl setting and launches the app as its host does.
 */
package com.ixnenia.huga

import android.app.Activity
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.TextView
import com.ixnenia.huga.screens.main_activity.MainActivity
import com.ixnenia.huga.screens.main_activity.MainView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

class StatusHost(private val document: File = File.createTempFile("status", ".json")) {

    private var server: HttpServer? = null
    private var controller: ActivityController<out Activity>? = null

    val activity: Activity
        get() = controller!!.get()

    /** Writes the example document, changed by edit, where the stand-in serves it from. */
    fun write(edit: (JsonObject) -> Unit = {}) {
        val status = JsonParser().parse(File("stubs/server/status.json").readText()).asJsonObject
        edit(status)
        document.writeText(status.toString())
    }

    fun serve(): StatusHost {
        if (!document.exists() || document.length() == 0L) write()
        server = StatusServer.start(document.toPath(), 0)
        System.setProperty("huga.baseUrl", StatusServer.baseUrl(server))
        return this
    }

    fun stopServing() = server?.stop(0)

    /** Starts the launcher activity of the manifest, as a device's launcher does. */
    fun launch(): StatusHost {
        val application = RuntimeEnvironment.getApplication()
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component.className) as Class<out Activity>
        controller = Robolectric.buildActivity(activityClass, intent).setup()
        return this
    }

    /** Runs the main thread's tasks until condition holds, while the fetch goes on in the background. */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!condition() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out waiting", condition())
    }

    /** Taps a bottom navigation tab. */
    fun select(itemId: Int) {
        activity.findViewById<BottomNavigationView>(R.id.mainNavigationBottom).selectedItemId = itemId
    }

    val refresh: SwipeRefreshLayout
        get() = activity.findViewById(R.id.mainNavigationRefresh)

    /** What a finished pull gesture does: shows the spinner and calls the refresh listener. */
    fun pull() {
        refresh.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Moves the last update 10 s back, as if that much time had passed. */
    fun ageLastUpdate() {
        val view = MainActivity::class.java.getDeclaredField("mvpView").apply { isAccessible = true }
        (view.get(activity) as MainView).lastUpdateTime -= 10_000
    }

    fun text(id: Int): String = activity.findViewById<TextView>(id).text.toString()

    fun visible(id: Int): Boolean = activity.findViewById<View>(id).visibility == View.VISIBLE

    fun errorShown(layoutId: Int, textId: Int): String? = if (visible(layoutId)) text(textId) else null

    fun close() {
        controller?.pause()?.stop()?.destroy()
        stopServing()
    }

}

/** The object at keys in a status document. */
fun JsonObject.at(vararg keys: String): JsonObject = keys.fold(this) { section, key -> section.getAsJsonObject(key) }
