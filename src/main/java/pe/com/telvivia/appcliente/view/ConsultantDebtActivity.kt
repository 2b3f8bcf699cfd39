/*
 * Shows a client's debts. The user types a client code and taps the search image. When the code is
 * non-empty and the device is online, ConsultantDebtController is asked to fill the lvDebt list.
 * The controller calls back into the public setNameAndDirection and setSummary methods to show the
 * client labels and the footer total. The footer view is inflated and attached to the list once in
 * init, and only then is its summary TextView looked up.
 */
package pe.com.telvivia.appcliente.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.math.RoundingMode
import java.text.DecimalFormat
import pe.com.telvivia.appcliente.R
import pe.com.telvivia.appcliente.controller.ConsultantDebtController
import utils.Constants
import utils.Utility

class ConsultantDebtActivity : AppCompatActivity() {

    /**
     * Built in init with this activity, so the controller can call setNameAndDirection and
     * setSummary back on it.
     */
    private lateinit var consultantDebtController: ConsultantDebtController
    /**
     * Inflated once and added as the list's footer, so it scrolls after the last debt row and
     * holds tvFooterDebt.
     */
    private lateinit var footView: View
    private lateinit var footTextSummary: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consultant_debt)
        title = Constants.CONSULTANT_DEBT_TITLE
        // Must run before the next line, because footView is lateinit and only assigned in init;
        // reading it earlier throws UninitializedPropertyAccessException.
        init()
        footTextSummary = footView.findViewById(R.id.tvFooterDebt)
        val imgSearchControl : ImageView = findViewById(R.id.imgSearch)

        imgSearchControl.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val codeClient : EditText = findViewById(R.id.txtCodeValue)

                // An empty code shows a warning and skips the load; text made only of spaces is
                // not empty and is sent to the controller as typed.
                if(codeClient.text.toString().isEmpty()) {
                    Utility.showToast(this@ConsultantDebtActivity, Constants.TOAST_FLAG_WARNING, Constants.ENTER_ID_USER)
                }
                else
                {
                    if( Utility.isOnline(this@ConsultantDebtActivity))
                        consultantDebtController.loadDataListView(
                            findViewById(R.id.lvDebt),
                            findViewById<EditText>(R.id.txtCodeValue).text.toString()
                        )
                    else
                        Utility.showToast(this@ConsultantDebtActivity, Constants.TOAST_FLAG_WARNING, Constants.IS_ONLINE_INTERNET)
                }

                // These reset steps run on every tap, whichever branch above was taken: the
                // adapter is detached, the name and address labels are hidden and the footer total
                // is emptied.
                val listDebtView : ListView = findViewById(R.id.lvDebt)
                listDebtView.adapter = null
                setVisibleLabelsInfo(false)
                footTextSummary.text = ""
            }
        })
    }

    private fun init(){
        consultantDebtController = ConsultantDebtController(this)
        // Inflated with no parent, so no parent layout params are applied; addFooterView then
        // makes it the list's trailing row.
        footView = layoutInflater.inflate(R.layout.footer_list_debt,null)
        val listDebtView : ListView = findViewById(R.id.lvDebt)
        listDebtView.addFooterView(footView)
    }

    /**
     * Makes both labels visible and prefixes each value with its label from Constants.
     */
    fun setNameAndDirection(name : String,direction :String) {
        setVisibleLabelsInfo(true)
        val tvDBTDireccion : TextView = findViewById(R.id.tvDBTDireccion)
        tvDBTDireccion.text = "${Constants.DIRECTION_LABEL}${direction}"
        val tvDBTNombre : TextView = findViewById(R.id.tVDBTNombre)
        tvDBTNombre.text = "${Constants.NAME_LABEL}${name}"
    }

    private fun setVisibleLabelsInfo(estado : Boolean) {
        val estadoView :Int  = if (estado) View.VISIBLE else View.GONE
        val tvDBTDireccion : TextView = findViewById(R.id.tvDBTDireccion)
        tvDBTDireccion.visibility = estadoView
        val tVDBTNombre : TextView = findViewById(R.id.tVDBTNombre)
        tVDBTNombre.visibility = estadoView
    }

    /**
     * The total uses the pattern "##.00" with CEILING rounding, so 12.341 shows as 12.35 and
     * -12.341 as -12.34. Because no integer digit is required, 0.5 shows as .50.
     */
    fun setSummary(total : Double){
        val df = DecimalFormat("##.00")
        df.roundingMode = RoundingMode.CEILING
        footTextSummary.text = "${Constants.TOTAL_SUMMARY_DEBT}${df.format(total)}"
    }


}
