/*
 * Checks the menu's weather box, its update prompt, the accounts web page and the contact screen.
 * Weather comes from the local HTTP server's weather entry. The tests expect the reading to be
 * stored with its hour and day, so that a reopening within the hour makes no request. The update
 * prompt depends on FirebaseRemoteConfig.served, which AppTest empties after each test.
 */
package pe.com.telvivia.appcliente

import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import backend.BackendServer
import com.example.flatdialoglibrary.dialog.FlatDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import pe.com.telvivia.appcliente.data.PreferencesApp
import pe.com.telvivia.appcliente.view.ContactoInfoActivity
import pe.com.telvivia.appcliente.view.MainActivity
import pe.com.telvivia.appcliente.view.MenuOptionActivity
import pe.com.telvivia.appcliente.view.WebActivity
import java.util.Calendar

class MenuTest : AppTest() {
    private fun openMenu() = Robolectric.buildActivity(MenuOptionActivity::class.java).setup().get()

    private fun weather(menu: MenuOptionActivity) =
        listOf(R.id.tvWeatherTemp, R.id.tvWeatherHum).map { menu.findViewById<TextView>(it).text.toString() }

    /**
     * Only dialogs still showing are kept, as getShownDialogs also holds closed ones.
     */
    private fun updateDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<FlatDialog>().filter { it.isShowing }

    @Test
    fun weatherIsFetchedShownAndStoredForTheHour() {
        val menu = openMenu()
        idleUntil { weather(menu)[0].isNotEmpty() }
        assertEquals(listOf("18 °C", "82 %"), weather(menu))
        val stored = PreferencesApp.getPreference(app)
        val now = Calendar.getInstance()
        // The -1 default makes an unstored value fail, since real hours and days are never
        // negative.
        assertEquals(now.get(Calendar.HOUR_OF_DAY), stored.getInt(PreferencesApp.WEATHER_HOUR, -1))
        assertEquals(now.get(Calendar.DAY_OF_MONTH), stored.getInt(PreferencesApp.WEATHER_DAY, -1))

        // Within the same hour the stored reading shows, set on the main thread while the screen
        // is up, and no request is made.
        BackendServer.stop()
        val queued = mutableListOf<Runnable>()
        // AsyncTask work is queued instead of run, so the test decides when, and on which thread,
        // the menu's background task runs.
        ShadowPausedAsyncTask.overrideExecutor { queued.add(it) }
        val again = openMenu()
        // single requires exactly one queued task; running it on its own thread and joining it
        // leaves its posted result waiting for idleUntil.
        Thread(queued.single()).apply { start(); join() }
        idleUntil { weather(again)[0].isNotEmpty() }
        assertEquals(listOf("18 °C", "82 %"), weather(again))
        // The pause gives any late request, which would fail with the server stopped, time to show
        // its warning before the check.
        Thread.sleep(300)
        assertFalse(shownTexts(again).contains("No se encontró información."))
    }

    @Test
    fun weatherWarnsOnEmptyTemperatureAndFailedRequest() {
        serveWith("weather", """{"temperature": "", "humidity": "80 %"}""")
        val empty = openMenu()
        idleUntil { shownTexts(empty).contains("No se encontró información.") }
        // An empty temperature is expected to leave both fields blank even though humidity was
        // served.
        assertEquals(listOf("", ""), weather(empty))

        BackendServer.stop()
        val failed = openMenu()
        idleUntil { shownTexts(failed).contains("No se encontró información.") }
    }

    @Test
    fun offlineMenuSaysThereIsNoConnection() {
        goOffline()
        // No wait is needed: offline, the two fields are expected to show the no-connection
        // message split between them.
        assertEquals(listOf("No tiene conexión", "a internet"), weather(openMenu()))
    }

    @Test
    fun defaultVersionShowsNoUpdateDialog() {
        openMenu()
        // served is empty here, so every key comes from the XML defaults.
        assertTrue(updateDialogs().isEmpty())
    }

    @Test
    fun servedVersionPromptsForTheUpdate() {
        FirebaseRemoteConfig.served["APP_VERSION"] = "3.1"
        // The splash is started and idled first, as the test expects it to make the served
        // APP_VERSION current before the menu reads it.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = openMenu()
        val dialog = updateDialogs().single()
        assertTrue(shownTexts(dialog.window!!.decorView).contains("Nueva Actualización"))
        val store = "https://play.google.com/store/apps/details?id=pe.com.telvivia.appcliente"

        // Nothing handles market:// here: the store's page opens instead.
        handle("https")
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // installed activity matches, which is how the market intent fails here.
        shadowOf(menu.application).checkActivities(true)
        button(dialog, "Ir a actualización").performClick()
        assertEquals(Uri.parse(store), shadowOf(menu).nextStartedActivity.data)

        // With a market viewer installed, the same button is expected to open the market URI
        // itself.
        handle("market")
        button(dialog, "Ir a actualización").performClick()
        assertEquals(Uri.parse("market://details?id=pe.com.telvivia.appcliente"), shadowOf(menu).nextStartedActivity.data)

        button(dialog, "Cancelar").performClick()
        assertFalse(dialog.isShowing)
    }

    /** Installs an activity that views URIs of the scheme. */
    private fun handle(scheme: String) {
        // The scheme doubles as the package name, so each scheme gets its own viewer, and
        // addActivityIfNotPresent does not add it twice.
        val activity = ComponentName(scheme, "Viewer")
        shadowOf(app.packageManager).addActivityIfNotPresent(activity)
        shadowOf(app.packageManager).addIntentFilterForActivity(activity,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }

    private fun button(dialog: FlatDialog, text: String) =
        views(dialog.window!!.decorView).filterIsInstance<Button>().single { it.text == text }

    @Test
    fun accountsPageLoadsWithoutCacheOnlyWhenOnline() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.lytBtnAccountBank).performClick()
        val web = next(menu, WebActivity::class.java).findViewById<WebView>(R.id.wvExplorerIntertnet)
        assertEquals("http://accounts-host.example/accounts.html", shadowOf(web).lastLoadedUrl)
        // LOAD_NO_CACHE means the page is fetched from the network rather than from the WebView
        // cache.
        assertEquals(WebSettings.LOAD_NO_CACHE, web.settings.cacheMode)

        goOffline()
        menu.findViewById<View>(R.id.lytBtnAccountBank).performClick()
        assertTrue(shownTexts(menu).contains("Debe estar conectado a su red de datos o WI-FI primero."))
        // Null shows that the offline click started no activity.
        assertNull(shadowOf(menu).nextStartedActivity)
    }

    @Test
    fun contactScreenOpensWithItsLayout() {
        val contact = Robolectric.buildActivity(ContactoInfoActivity::class.java).setup().get()
        assertTrue(contact.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is LinearLayout)
    }
}
