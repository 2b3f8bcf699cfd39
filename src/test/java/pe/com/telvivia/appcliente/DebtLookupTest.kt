/*
 * Drives the debt lookup screen against the local HTTP server: each test types a client code, taps
 * search and checks the texts that appear. searchUntilShown also requires that a progress dialog
 * was shown and had closed by the time the message appears. serveWith swaps in other client data,
 * goOffline cuts the network, and stopping the server makes the request fail.
 */
package pe.com.telvivia.appcliente

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import backend.BackendServer
import com.gc.materialdesign.widgets.ProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import pe.com.telvivia.appcliente.view.ConsultantDebtActivity
import pe.com.telvivia.appcliente.view.MenuOptionActivity

class DebtLookupTest : AppTest() {
    private fun openLookup() = Robolectric.buildActivity(ConsultantDebtActivity::class.java).setup().get()

    private fun search(lookup: ConsultantDebtActivity, code: String) {
        lookup.findViewById<EditText>(R.id.txtCodeValue).setText(code)
        lookup.findViewById<View>(R.id.imgSearch).performClick()
    }

    /**
     * getShownDialogs keeps dialogs after they close, so earlier ones still count.
     */
    private fun progressDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>()

    /** Searches, and waits for the message, with the progress dialog closed. */
    private fun searchUntilShown(lookup: ConsultantDebtActivity, code: String, message: String) {
        search(lookup, code)
        idleUntil { shownTexts(lookup).contains(message) }
        assertTrue(progressDialogs().run { isNotEmpty() && none { it.isShowing } })
    }

    @Test
    fun clientCodeFromTheMenuShowsNameAddressDebtsAndTotal() {
        val menu = Robolectric.buildActivity(MenuOptionActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.lytBtnConsultant).performClick()
        val lookup = next(menu, ConsultantDebtActivity::class.java)

        searchUntilShown(lookup, "10025", "Suma total de deuda : S/  50.25")

        val texts = shownTexts(lookup)
        assertTrue(texts.containsAll(listOf("Nombres : María Torres Vega", "Dirección : Calle Los Olivos 310")))
        assertTrue(texts.containsAll(listOf("2", "R-000512", "2020/03", "7.50")))
        // The test expects the adapter to hold one row beyond the three debts.
        assertEquals(3, lookup.findViewById<ListView>(R.id.lvDebt).adapter.count - 1)
    }

    @Test
    fun totalIsTheExactSumOfTheAmounts() {
        serveWith("clientes", """{"30040": {"nombre": "Ana Ruiz", "direccion": "Jr. Lima 5", "deudas": [
            {"numero": "1", "anio": "2021", "mes": "01", "comprobante": "R-1", "importe": "1.10"},
            {"numero": "2", "anio": "2021", "mes": "02", "comprobante": "R-2", "importe": "2.20"}]}}""")
        // In doubles 1.10 + 2.20 is 3.3000000000000003, so this checks that the total is shown as
        // exactly 3.30.
        searchUntilShown(openLookup(), "30040", "Suma total de deuda : S/  3.30")
    }

    @Test
    fun unknownCodeAndClientWithoutDebtsAreReported() {
        val lookup = openLookup()
        // BackendServer answers a code absent from its data with 200 and an empty nombre, not with
        // a 404.
        searchUntilShown(lookup, "999", "No se encontró información con el codigo : 999")
        assertFalse(lookup.findViewById<TextView>(R.id.tVDBTNombre).isShown)

        searchUntilShown(openLookup(), "20031", "No se encontró información de deuda pendiente")
    }

    @Test
    fun emptyCodeAndOfflineWarnWithoutARequest() {
        val lookup = openLookup()
        // No idleUntil here: shownTexts idles the main looper once, and the warnings are expected
        // without any request.
        search(lookup, "")
        assertTrue(shownTexts(lookup).contains("Por favor, primero debe ingresar el código de cliente."))

        goOffline()
        search(lookup, "10025")
        assertTrue(shownTexts(lookup).contains("Debe estar conectado a su red de datos o WI-FI primero."))
        // An empty list shows that no progress dialog was opened for either search.
        assertTrue(progressDialogs().isEmpty())
    }

    @Test
    fun failedRequestGivesTheErrorToast() {
        // The proxy properties still name the stopped server's port, so the request fails to
        // connect.
        BackendServer.stop()
        searchUntilShown(openLookup(), "10025", "Sucedió algo inesperado , intente nuevamente por favor … ")
    }
}
