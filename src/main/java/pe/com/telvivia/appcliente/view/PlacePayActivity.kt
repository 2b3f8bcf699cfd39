/*
 * Lists payment places in a RecyclerView. When online, PlacePayController loads them and hands
 * back an adapter through setListPlacesPay. When offline, a cached LugarPago array from
 * PreferencesApp is shown instead. A snackbar with a retry action appears when that cache is
 * missing or empty, and retrying repeats the online check.
 */
package pe.com.telvivia.appcliente.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.onurkagan.ksnack_lib.KSnack.KSnack
import pe.com.telvivia.appcliente.data.PreferencesApp
import pe.com.telvivia.appcliente.R
import pe.com.telvivia.appcliente.adapters.LugarPagoAdapter
import pe.com.telvivia.appcliente.controller.PlacePayController
import pe.com.telvivia.appcliente.model.LugarPago
import utils.Constants
import utils.ToastFactory
import utils.Utility

class PlacePayActivity : AppCompatActivity() {
    /**
     * Created during construction, before onCreate, and given only the activity reference.
     */
    private val placePayController: PlacePayController = PlacePayController(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_pay)
        supportActionBar?.hide()
        title = Constants.PLACE_PAY_TITLE
        loadPlacesPay()
    }

    private fun loadPlacesPay(){
        if(Utility.isOnline(this)){
            placePayController.loadDataPlacesPay()
        }
        else {
            loadDataOffline()
        }
    }


    /**
     * Each call adds one more DividerItemDecoration to the same RecyclerView, alongside any added
     * by earlier calls, and replaces the adapter.
     */
    fun setListPlacesPay(lugarPagoAdapter: LugarPagoAdapter) {
        findViewById<RecyclerView>(R.id.rvLugaresPago).apply {
            layoutManager = LinearLayoutManager(this@PlacePayActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(findViewById<RecyclerView>(R.id.rvLugaresPago).context, LinearLayoutManager.VERTICAL))
            adapter = lugarPagoAdapter
        }
    }

    /**
     * The error flag passes 3 to ToastFactory and any other flag passes 4, the same mapping
     * MenuOptionActivity uses.
     */
    fun showToast(type : String, message: String){
        ToastFactory(
            this@PlacePayActivity,
            message,
            if (type == Constants.TOAST_FLAG_ERROR) 3 else 4
        ).obtainToast().show()
    }

    /**
     * The snackbar stays for 5000 milliseconds, and its action calls loadPlacesPay again, so a
     * retry goes online only if a connection now exists.
     */
    private fun internetAlert(){
        KSnack(this)
            .setAction(Constants.INTENT_AGAIN,View.OnClickListener {
                    loadPlacesPay()
            })
            .setButtonTextColor(R.color.colorPrimary)
            .setMessage(Constants.IS_ONLINE_INTERNET)
            .setDuration(5000)
            .show()
    }

    /**
     * If there is no cached array, no list is set and the alert is shown. An empty array sets an
     * empty adapter and also shows the alert. A non-empty array shows only the list.
     */
    private fun loadDataOffline() {
        val places = PreferencesApp.getPreference(this).getObject(PreferencesApp.PLACE_PAY_PREF,
            Array<LugarPago>::class.java, null)
        if(places !=null)
             setListPlacesPay(LugarPagoAdapter(ArrayList(places.asList()),this))
        if(places==null || places.isEmpty())
            internetAlert()
    }

}
