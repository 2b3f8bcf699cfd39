/*
 * Fetches the payment places in the background for a PlacePayActivity. A progress dialog is shown
 * first and is dismissed by either callback. An error or an empty list shows a toast through the
 * activity, while a non-empty list is bound through LugarPagoAdapter and saved in preferences.
 */
package pe.com.telvivia.appcliente.data.asynctasks

import android.content.Context
import android.os.AsyncTask
import com.gc.materialdesign.widgets.ProgressDialog
import com.dormedor.android.bumerang.core.ResponseListener
import com.dormedor.android.bumerang.response.Response
import pe.com.telvivia.appcliente.adapters.LugarPagoAdapter
import pe.com.telvivia.appcliente.data.APITelvivia
import pe.com.telvivia.appcliente.data.PreferencesApp
import pe.com.telvivia.appcliente.model.LugarPago
import pe.com.telvivia.appcliente.view.PlacePayActivity
import utils.Constants

class GetPlacesPayTask(private val ctx: Context) : AsyncTask<Void, Void, Void>() {

    /**
     * Kept nullable, so each use is guarded by a null check.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onPreExecute() {
        progressDialog = ProgressDialog(ctx, Constants.MESSAGE_WAIT_CONSULTANT)
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    override fun doInBackground(vararg params: Void): Void? {

        val api = APITelvivia.Api.apiInit()
        api.getPlacesPay(object : ResponseListener<Response<ArrayList<LugarPago>>>() {

            // The context must be a PlacePayActivity here, as the cast fails for any other
            // context.
            override fun onError(response: Response<ArrayList<LugarPago>>) {

                (ctx as PlacePayActivity).showToast(Constants.TOAST_FLAG_ERROR,Constants.MESSAGE_ERROR_API)
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
            }

            override fun onSuccess(response: Response<ArrayList<LugarPago>>) {
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }

                // Only a non-empty list is shown and cached, so an empty reply leaves any
                // previously stored list under PLACE_PAY_PREF as it was.
                if (!response.response.isEmpty()) {
                    (ctx as PlacePayActivity).setListPlacesPay(LugarPagoAdapter(response.response,ctx))
                    // The list is stored as an object under PLACE_PAY_PREF, replacing the
                    // previously cached copy.
                    PreferencesApp.getPreference(ctx).putObject(PreferencesApp.PLACE_PAY_PREF, response.response)
                } else {
                    (ctx as PlacePayActivity).showToast(Constants.TOAST_FLAG_WARNING, Constants.NOT_FOUND_INFO_DATA)
                }
            }
        })

    return null
     }

    /**
     * Does nothing beyond the superclass; the dialog is dismissed only in the listener callbacks.
     */
    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)

    }
}
