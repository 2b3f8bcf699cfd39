package pe.com.telvivia.appcliente

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pe.com.telvivia.appcliente.view.MainActivity
import pe.com.telvivia.appcliente.view.MenuOptionActivity
import java.io.File

/**
 * Starts the app in Robolectric, its host here, as the manifest declares it (MyApp, then
 * MainActivity), with the server stand-in, and goes through the splash to the menu, saving a PNG of
 * each screen under target/screens. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        BackendServer.start()
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        save(splash, "splash")
        val end = System.currentTimeMillis() + 15_000
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) idle()
        val menu = Robolectric.buildActivity(MenuOptionActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        while (menu.findViewById<TextView>(R.id.tvWeatherTemp).text.isEmpty() && System.currentTimeMillis() < end) idle()
        save(menu, "menu")
        BackendServer.stop()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun save(activity: Activity, name: String) {
        idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
