/*
 * The start, not a test (surefire's default run leaves it out): serves a status document through
 * the status stand-in, launches the app under Robolectric as its host does, lets the first fetch
 * finish, optionally taps a bottom navigation tab, and saves a screenshot of the screen.
 *
 * mvn test -Dtest=Start [-Dstatus=stubs/server/status.json] [-Dtab=Coordinator]
 */
package com.ixnenia.huga

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import com.ixnenia.huga.services.Constants
import com.orhanobut.hawk.Hawk
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val host = StatusHost(File(System.getProperty("status", "stubs/server/status.json"))).serve().launch()
        host.idleUntil { Hawk.contains(Constants.CACHED_STATUS_KEY) }

        System.getProperty("tab")?.let { tab ->
            val menu = host.activity.findViewById<BottomNavigationView>(R.id.mainNavigationBottom).menu
            host.select((0 until menu.size()).map { menu.getItem(it) }
                    .first { it.title.toString().equals(tab, true) }.itemId)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val screen = host.activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/start.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot of the app: $file")
        host.close()
    }

}
