/*
 * Holds the preference keys and hands out the default PowerPreference file that the tasks use as a
 * cache.
 */
package pe.com.telvivia.appcliente.data

import android.content.Context
import com.preference.PowerPreference
import com.preference.Preference

class PreferencesApp {

    companion object {
        const val PLACE_PAY_PREF = "PlacesPay"
        const val WEATHER_TEMP = "WEATHER_TMP"
        const val WEATHER_HUM = "WEATHER_HUM"
        const val WEATHER_HOUR = "WEATHER_HOUR"
        const val WEATHER_DAY = "WEATHER_DAY"

        fun getPreference(context: Context): Preference {
            // Init runs on every call, so callers need no separate setup before reading or
            // writing.
            PowerPreference.init(context)
            return PowerPreference.getDefaultFile()
        }
    }
}
