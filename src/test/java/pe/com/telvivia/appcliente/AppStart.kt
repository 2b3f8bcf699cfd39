/*
 * start builds MainActivity through its full lifecycle and pictures it. It then waits for that
 * screen to ask for the next one, starts it with next, waits until the weather temperature has
 * text and pictures it again. save runs pending main-thread work, then draws the window's decor
 * view into an ARGB_8888 bitmap of the same size and writes it at full quality.
 */
package pe.com.telvivia.appcliente

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pe.com.telvivia.appcliente.view.MainActivity
import pe.com.telvivia.appcliente.view.MenuOptionActivity
import java.io.File

/**
 * Starts the app in Robolectric, its host here, as the manifest declares it (MyApp, then
 * MainActivity), with the server stand-in that AppTest starts, and goes through the splash to the
 * menu, saving a PNG of each screen under target/screens. Not a test: the README's start command
 * runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        save(splash, "splash")
        // Fifteen seconds rather than idleUntil's default of ten leaves room for the splash's
        // wait.
        idleUntil(15) { shadowOf(splash).peekNextStartedActivity() != null }
        val menu = next(splash, MenuOptionActivity::class.java)
        idleUntil { menu.findViewById<TextView>(R.id.tvWeatherTemp).text.isNotEmpty() }
        save(menu, "menu")
    }

    private fun save(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs creates target/screens on first
        // use.
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
