/*
 * Checks the pay-places screen: listing from the local HTTP server, storing the list in
 * PowerPreference and reporting empty and failed replies. It also covers falling back to the
 * stored list offline, retrying once back online, and the call and WhatsApp buttons on each row.
 * waitForList counts a missing adapter as zero rows, since the tests expect the adapter to be set
 * only after a list arrives.
 */
package pe.com.telvivia.appcliente

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.preference.PowerPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pe.com.telvivia.appcliente.data.PreferencesApp
import pe.com.telvivia.appcliente.model.LugarPago
import pe.com.telvivia.appcliente.view.MenuOptionActivity
import pe.com.telvivia.appcliente.view.PlacePayActivity

class PlacesPayTest : AppTest() {
    private val noConnection = "Debe estar conectado a su red de datos o WI-FI primero."

    private fun openPlaces() = Robolectric.buildActivity(PlacePayActivity::class.java).setup().get()

    private fun list(places: PlacePayActivity) = places.findViewById<RecyclerView>(R.id.rvLugaresPago)

    private fun waitForList(places: PlacePayActivity) = idleUntil { (list(places).adapter?.itemCount ?: 0) > 0 }

    @Test
    fun placesFromTheMenuAreListedAndStored() {
        val menu = Robolectric.buildActivity(MenuOptionActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.lytBtnPayPlace).performClick()
        val places = next(menu, PlacePayActivity::class.java)

        waitForList(places)
        assertTrue(shownTexts(places).containsAll(listOf("Oficina principal", "Av. Grau 120", "987654321", "Agente Bodega Rosita")))
        // The list is expected under the key PlacesPay as a LugarPago array, in the server's
        // order.
        val stored = PreferencesApp.getPreference(app).getObject("PlacesPay", Array<LugarPago>::class.java, null)
        assertEquals(listOf("Oficina principal", "Agente Bodega Rosita"), stored!!.map { it.descripcion })
    }

    @Test
    fun emptyListAndFailedRequestAreReported() {
        serveWith("lugares", "[]")
        val empty = openPlaces()
        idleUntil { shownTexts(empty).contains("No se encontró información.") }

        BackendServer.stop()
        val failed = openPlaces()
        idleUntil { shownTexts(failed).contains("Sucedió algo inesperado , intente nuevamente por favor … ") }
    }

    @Test
    fun offlineShowsTheStoredList() {
        waitForList(openPlaces())
        goOffline()
        // With both the network and the server gone, the list can only come from what the first
        // opening stored.
        BackendServer.stop()
        // A fresh start of the app, in which nothing has set up PowerPreference yet.
        PowerPreference::class.java.getDeclaredField("defaultFile").apply { isAccessible = true }.set(PowerPreference, null)
        val offline = openPlaces()
        // Two matches the two places that the first opening listed.
        assertEquals(2, list(offline).adapter!!.itemCount)
        assertTrue(shownTexts(offline).contains("Oficina principal"))
    }

    @Test
    fun offlineWithNothingStoredOffersToTryAgain() {
        goOffline()
        val places = openPlaces()
        assertTrue(shownTexts(places).contains(noConnection))
        // A null adapter shows that nothing was listed before the retry.
        assertNull(list(places).adapter)

        // goOnline brings back the network that goOffline saved; the server was never stopped in
        // this test, so the retry can succeed.
        goOnline()
        views(places.window.decorView).filterIsInstance<Button>().single { it.text == "Intentar nuevamente" }.performClick()
        waitForList(places)
    }

    @Test
    fun callAndWhatsAppImagesOpenTheDialerAndWhatsApp() {
        val places = openPlaces()
        waitForList(places)
        val row = list(places).getChildAt(0)

        row.findViewById<View>(R.id.imgLugarLlamar).performClick()
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, call.action)
        // The tel URI carries the place's number as listed.
        assertEquals(Uri.parse("tel:987654321"), call.data)

        row.findViewById<View>(R.id.imgLugarWhastapp).performClick()
        // Without the com.whatsapp package installed, the WhatsApp button is expected to start
        // nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        shadowOf(places.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        row.findViewById<View>(R.id.imgLugarWhastapp).performClick()
        // Once the package is installed, the number is sent with 51 in front and a one-space text.
        assertEquals(Uri.parse("whatsapp://send?phone=51987654321&text= "), shadowOf(app).nextStartedActivity.data)
    }
}
