/*
 * Loads the temperature and humidity shown by MenuOptionActivity under a progress dialog, taking
 * them either from the network or from preferences as Utility.needUpdateWeather decides. A fetched
 * non-empty temperature is shown, cached with the humidity, and stamped with the current hour and
 * day of month. Otherwise the cached strings are read and set on the main thread. Either way the
 * dialog is dismissed once the values are shown or a toast reports a failure.
 */
package pe.com.telvivia.appcliente.data.asynctasks

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.gc.materialdesign.widgets.ProgressDialog
import com.dormedor.android.bumerang.core.ResponseListener
import com.dormedor.android.bumerang.response.Response
import pe.com.telvivia.appcliente.data.APITelvivia
import pe.com.telvivia.appcliente.data.PreferencesApp
import pe.com.telvivia.appcliente.model.WeatherCity
import pe.com.telvivia.appcliente.view.MenuOptionActivity
import utils.Constants
import utils.Utility
import java.util.Calendar

class GetWeatherCityTask(private val ctx: Context) : AsyncTask<Void, Void, Void>() {

    private var progressDialog: ProgressDialog? = null

    override fun onPreExecute() {
        progressDialog = ProgressDialog(ctx, Constants.MESSAGE_WAIT_CONSULTANT)
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    override fun doInBackground(vararg params: Void): Void? {

        val api = APITelvivia.Api.apiInit()
        // check if needed updating info weather
        val updateInfo = Utility.needUpdateWeather(ctx)
        if (updateInfo) {
            Log.v("Temp","ON")
            api.getWeatherCity(object : ResponseListener<Response<WeatherCity>>() {

                override fun onError(response: Response<WeatherCity>) {

                    // A request error shows an error toast and closes the dialog; no cached values
                    // are shown on this path.
                    Utility.showToast(ctx,Constants.TOAST_FLAG_ERROR,Constants.NOT_FOUND_INFO_DATA)
                    if (progressDialog != null) {
                        progressDialog!!.dismiss()
                    }
                }

                override fun onSuccess(response: Response<WeatherCity>) {
                    if (progressDialog != null) {
                        progressDialog!!.dismiss()
                    }

                    // Only the temperature decides validity; the humidity is shown and cached as
                    // received, even if empty.
                    if (response.response.temperature.length > 0) {
                        (ctx as MenuOptionActivity).setTextWeatherValues(response.response.temperature, response.response.humidity)
                        PreferencesApp.getPreference(ctx).putString(PreferencesApp.WEATHER_TEMP, response.response.temperature)
                        PreferencesApp.getPreference(ctx).putString(PreferencesApp.WEATHER_HUM, response.response.humidity)

                        // save in cache the actual date weather
                        val rightNow = Calendar.getInstance()
                        // HOUR_OF_DAY gives 0 to 23 and DAY_OF_MONTH gives 1 to 31, in the
                        // device's time zone; a fetch at 14:35 on the 9th stores 14 and 9, with no
                        // month or year.
                        val currentHour = rightNow.get(Calendar.HOUR_OF_DAY)
                        val currentDay = rightNow.get(Calendar.DAY_OF_MONTH)
                        PreferencesApp.getPreference(ctx).putInt(PreferencesApp.WEATHER_HOUR,currentHour)
                        PreferencesApp.getPreference(ctx).putInt(PreferencesApp.WEATHER_DAY,currentDay)

                    } else {
                        Utility.showToast(ctx,Constants.TOAST_FLAG_WARNING, Constants.NOT_FOUND_INFO_DATA)
                    }
                }
            })
        } else {
            // get from cache the Weather Info
            Log.v("Temp","OFF")
            // These are read from the same keys the network path writes, so they are the last
            // values fetched.
            val temp = PreferencesApp.getPreference(ctx).getString(PreferencesApp.WEATHER_TEMP)
            val hum = PreferencesApp.getPreference(ctx).getString(PreferencesApp.WEATHER_HUM)
            // The views belong to the main thread, so they are set there.
            (ctx as MenuOptionActivity).runOnUiThread {
                ctx.setTextWeatherValues(temp,hum)
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
            }
        }

        return null
    }

}
