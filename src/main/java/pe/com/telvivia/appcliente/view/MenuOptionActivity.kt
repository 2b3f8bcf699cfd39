/*
 * Shows the main menu. When online, it creates MenuOptionController to load the weather and, if
 * Utility reports that an update is needed, offers a store dialog. When offline, it writes the
 * no-connection texts into the weather fields. Three layout buttons open the debt query, the
 * payment places and the bank accounts web screen, and the last one opens only while online.
 * setTextWeatherValues is public so the controller can push the temperature and humidity.
 */
package pe.com.telvivia.appcliente.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.flatdialoglibrary.dialog.FlatDialog
import pe.com.telvivia.appcliente.R
import pe.com.telvivia.appcliente.controller.MenuOptionController
import utils.Constants
import utils.ToastFactory
import utils.Utility

class MenuOptionActivity : AppCompatActivity() {
    /**
     * Assigned only on the online path of onCreate, so offline code must not read it.
     */
    private lateinit var menuOptionController :MenuOptionController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_option)
        title = Constants.MENU_OPTION_TITLE

        if(Utility.isOnline(this)) {
            menuOptionController = MenuOptionController(this)
            menuOptionController.loadWeather()
            if(Utility.needUpdateApp())
                dialogUpdateApp()
        }
        else {
            setTextWeatherValues(Constants.NO_CONNECTION_INTERNET_1,Constants.NO_CONNECTION_INTERNET_2)

        }
        // The consultant and pay-place buttons are looked up as nullable and wired only if the
        // layout has them, while the bank button below is non-null and must exist in the layout.
        val lytConsultant : LinearLayout? = findViewById(R.id.lytBtnConsultant)
        if (lytConsultant != null) {
            lytConsultant.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    goToConsultantDebtActivity()
                }
            })
        }
        val lytBtnPayPlace : LinearLayout? = findViewById(R.id.lytBtnPayPlace)
        if (lytBtnPayPlace != null) {
            lytBtnPayPlace.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    goToPlacesPayActivity()
                }
            })
        }

        val lytBtnAccountBank: LinearLayout = findViewById(R.id.lytBtnAccountBank)
        lytBtnAccountBank.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if(Utility.isOnline(this@MenuOptionActivity)) {
                    goToAccountsBank()
                }
                else {
                    // Uses this activity's private showToast rather than Utility.showToast.
                    this@MenuOptionActivity.showToast(
                        this@MenuOptionActivity,
                        Constants.TOAST_FLAG_WARNING,
                        Constants.IS_ONLINE_INTERNET
                    )
                }
            }
        })

    }

    private fun goToConsultantDebtActivity() {
        val intent = Intent(this, ConsultantDebtActivity::class.java)
        startActivity(intent)
    }

    private fun goToPlacesPayActivity() {
        val intent = Intent(this, PlacePayActivity::class.java)
        startActivity(intent)
    }

    private fun goToAccountsBank() {
        val intent = Intent(this, WebActivity::class.java)
        startActivity(intent)
    }

    fun setTextWeatherValues(temp : String, hum : String) {
        val txtExterior :TextView = findViewById(R.id.tvWeatherTemp)
        txtExterior.text = temp

        val txtHumidity : TextView = findViewById(R.id.tvWeatherHum)
        txtHumidity.text= hum
    }

    /**
     * The error flag passes 3 to ToastFactory and any other flag passes 4; the toast is built and
     * shown at once.
     */
    private fun showToast(context: Context, type : String, message: String){
        ToastFactory(
            context,
            message,
            if (type == Constants.TOAST_FLAG_ERROR) 3 else 4).obtainToast().show()
    }

    /**
     * The first button opens this package's store page without dismissing the dialog; the second
     * button only dismisses it.
     */
    private fun dialogUpdateApp() {
        val dialog = FlatDialog(this)
        dialog.setTitle(Constants.DIALOG_TITLE_UPDATE_APP)
            .setTitleColor(Color.BLACK)
            .setSubtitleColor(Color.BLACK)
            .setSubtitle(Constants.DIALOG_SUB_TITLE_UPDATE_APP)
            .setFirstButtonText(Constants.BUTTON_DIALOG_GO_UPDATE)
            .setSecondButtonText(Constants.BUTTON_CANCEL)
            .setBackgroundColor(Color.WHITE)
            .setFirstButtonColor(ContextCompat.getColor(this, R.color.color_1_dark))
            .setSecondButtonColor(Color.RED)
            .withFirstButtonListner(View.OnClickListener {
                val appId = packageName
                // Tries the market: scheme first; if no app can handle it,
                // ActivityNotFoundException is caught and the store's web page for the same
                // package is opened instead.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId")))
                } catch (ignored: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId")))
                }
            })
            .withSecondButtonListner(View.OnClickListener {
                dialog.dismiss()
            }).show()
    }

}
