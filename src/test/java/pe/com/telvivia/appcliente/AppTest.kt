/*
 * Base for the Robolectric tests: the local HTTP server runs around each test, and teardown also
 * empties the served Remote Config values so none carry into the next test. Tests move between
 * screens with next, wait on background threads with idleUntil and read visible text with
 * shownTexts. They change conditions with serveWith, goOffline and goOnline.
 */
package pe.com.telvivia.appcliente

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What the jobs' tests share: the server stand-in, the network state, and reading the screen. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() = BackendServer.start()

    @After
    fun stopServer() {
        BackendServer.stop()
        FirebaseRemoteConfig.served.clear()
        // fetchAndActivate makes the shared instance current on the now empty map, so getString
        // falls back to the defaults.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /** Restarts the server stand-in on a copy of its data with one entry replaced. */
    fun serveWith(entry: String, json: String) {
        // The base file is read afresh on each call, so an entry replaced earlier in the same test
        // is not kept.
        val data = JsonParser.parseString(File("stubs/backend/data.json").readText()).asJsonObject
        data.add(entry, JsonParser.parseString(json))
        val file = File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        BackendServer.stop()
        // start points http.proxyPort at the new server, so the app's next requests reach the
        // changed data.
        BackendServer.start(file)
    }

    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)
    /**
     * Saved by goOffline and restored by goOnline; null until goOffline runs.
     */
    private var network: NetworkInfo? = null

    fun goOffline() {
        network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    fun goOnline() = shadowOf(connectivity).setActiveNetworkInfo(network)

    /** Runs the main looper while background threads work, until the condition holds. */
    fun idleUntil(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        // The condition is checked before the deadline, so one that already holds returns at once;
        // with seconds 10 the check fails 10,000 ms after the call.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The view and all views under it. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts that show in the window, toasts included. */
    fun shownTexts(root: View): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    }

    fun shownTexts(activity: Activity) = shownTexts(activity.window.decorView)

    /** Starts the activity that [from] asked for, as the system would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the intent it returns, so each started activity can be taken
        // only once.
        val intent = shadowOf(from).nextStartedActivity
        requireNotNull(intent) { "no activity was started" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
