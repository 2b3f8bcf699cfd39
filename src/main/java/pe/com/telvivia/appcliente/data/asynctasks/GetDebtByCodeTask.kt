/*
 * Looks up a client's debts by code in the background and fills a ConsultantDebtActivity with the
 * result. A progress dialog is shown before the request, and the listener dismisses it. The
 * listener then either shows a not-found toast, or sets the name and address, binds the debts to
 * the ListView through DeudaAdapter and passes their summed amounts to the activity.
 */
package pe.com.telvivia.appcliente.data.asynctasks

import android.content.Context
import android.os.AsyncTask
import android.widget.ListView
import com.gc.materialdesign.widgets.ProgressDialog
import com.dormedor.android.bumerang.core.ResponseListener
import com.dormedor.android.bumerang.response.Response
import pe.com.telvivia.appcliente.adapters.DeudaAdapter
import pe.com.telvivia.appcliente.data.APITelvivia
import pe.com.telvivia.appcliente.model.DeudaResponse
import pe.com.telvivia.appcliente.view.ConsultantDebtActivity
import utils.Constants
import utils.ToastFactory
import java.math.BigDecimal

class GetDebtByCodeTask(private val ctx: Context, private val lv: ListView, private val codeCliente: String) : AsyncTask<Void, Void, Void>() {

    private lateinit var progressDialog: ProgressDialog
    /**
     * The context is cast once at construction, so a context that is not a ConsultantDebtActivity
     * fails when the task is created.
     */
    private val activity = ctx as ConsultantDebtActivity


    override fun onPreExecute() {
        // Created in onPreExecute, which runs before doInBackground, so the lateinit field is set
        // before either callback can use it.
        progressDialog = ProgressDialog(ctx, Constants.MESSAGE_WAIT_CONSULTANT)
        progressDialog.show()
    }

    override fun doInBackground(vararg params: Void): Void? {
        var total: BigDecimal = BigDecimal.ZERO
        val api = APITelvivia.Api.apiInit()

        // Pauses the worker thread for 300 ms before the request is issued.
        Thread.sleep(300)
        api.getDebtByCodeClient(codeCliente, object : ResponseListener<Response<DeudaResponse>>() {

            override fun onError(response: Response<DeudaResponse>) {
                super.onError(response)
                progressDialog.dismiss()
                val toast = ToastFactory(ctx, Constants.MESSAGE_ERROR_API, 3).obtainToast()
                toast.show()

            }

            override fun onSuccess(response: Response<DeudaResponse>) {
                progressDialog.dismiss()
                // A null or empty name means no client matched the code, and the toast message
                // ends with that code.
                if (response.response.nombre.isNullOrEmpty()) {
                    val toast = ToastFactory(ctx,"${Constants.NOT_FOUND_INFO_CODE}$codeCliente",3).obtainToast()
                    toast.show()
                } else {
                    activity.setNameAndDirection(response.response.nombre, response.response.direccion)
                    if (!response.response.deudas.isEmpty()) {
                        lv.adapter = DeudaAdapter(response.response.deudas, ctx)
                        // Each importe is parsed as an exact decimal, and a non-numeric value
                        // throws; for example "1.10" and "2.20" give a summary of 3.30.
                        for (item in response.response.deudas) {
                            total += item.importe.toBigDecimal()
                        }
                        // The exact sum is handed to the activity as a Double.
                        activity.setSummary(total.toDouble())
                    } else {
                        val mToast = ToastFactory(ctx, Constants.NOT_FOUND_DEBT, 2).obtainToast()
                        mToast.show()
                    }
                }
            }
        })

        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)

    }
}
