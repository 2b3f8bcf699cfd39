/*
 * Groups stateless helpers called through the companion. They check whether WhatsApp is installed,
 * show styled snack messages through ToastFactory and test connectivity. They also decide whether
 * weather data is stale from the hour and day saved in PreferencesApp, and compare a Remote Config
 * version string with the local one. Each Remote Config helper gets its instance through
 * firebaseRemoteConfig, which applies settings and XML defaults before any read.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.util.Calendar

import pe.com.telvivia.appcliente.R
import pe.com.telvivia.appcliente.data.PreferencesApp

class Utility {

    companion object {
        /**
         * A NameNotFoundException means the package is absent and yields false.
         */
        fun checkWhatsappInstalled(context: Context): Boolean {
            val pm = context.packageManager
            return try {
                pm.getPackageInfo(Constants.PACKAGE_WHATSAPP, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        fun showToast(context: Context, type: String, message: String) {
            // Si es igual a TOAST_FLAG_ERROR usa el estilo de error (3), si no el estilo 4
            val stl = if (type == Constants.TOAST_FLAG_ERROR) 3 else 4
            val toast = ToastFactory(context, message, stl).obtainToast()
            toast.show()
        }

        /**
         * Online means the active network uses Wi-Fi, cellular or Ethernet. No active network, or
         * any other transport, returns false. Only the transport is checked, not whether the
         * internet is reachable.
         */
        fun isOnline(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From API 23 the NetworkCapabilities path is used; older versions use the NetworkInfo
            // type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkInfo = connectivityManager.activeNetwork ?: return false
                val capabilities =
                    connectivityManager.getNetworkCapabilities(networkInfo) ?: return false

                return when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true

                    else -> false
                }
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo ?: return false
                return when (networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> true
                    ConnectivityManager.TYPE_MOBILE -> true
                    ConnectivityManager.TYPE_ETHERNET -> true

                    else -> false
                }
            }
        }

        /**
         * Stored values of 0 for both mean nothing was saved yet. Example: saved day 5 hour 14 and
         * now day 5 hour 15 gives true, while day 5 hour 14 again gives false. Only the day of
         * month is compared, not the month.
         */
        fun needUpdateWeather(context: Context): Boolean {

            val oldH = PreferencesApp.getPreference(context).getInt(PreferencesApp.WEATHER_HOUR, 0)
            val oldD = PreferencesApp.getPreference(context).getInt(PreferencesApp.WEATHER_DAY, 0)

            val calendar = Calendar.getInstance()
            // Get full hour
            val newH = calendar.get(Calendar.HOUR_OF_DAY)
            // Get full day
            val newD = calendar.get(Calendar.DAY_OF_MONTH)

            return if (oldD == 0 && oldH == 0) true else (oldD != newD || oldH != newH)
        }

        /**
         * The defaults from remote_config_default give getString a value before any fetch
         * succeeds.
         */
        private fun firebaseRemoteConfig(): FirebaseRemoteConfig {
            val settings = FirebaseRemoteConfigSettings.Builder().build()

            val remoteConfig = FirebaseRemoteConfig.getInstance()

            remoteConfig.setConfigSettingsAsync(settings)
            remoteConfig.setDefaults(R.xml.remote_config_default)

            return remoteConfig
        }

        private fun remoteVersionApp(): String {
            val remoteConfig = firebaseRemoteConfig()
            // The listener runs after this method has already read the value below; on success
            // fetchAndActivate makes fetched values active.
            remoteConfig.fetch()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        remoteConfig.fetchAndActivate()
                    }
                }
            // Reads the currently active APP_VERSION value, which is the default until a fetched
            // set has been activated.
            val remoteVersionApp = remoteConfig.getString(FirebaseConfig.APP_VERSION)
            Log.v("Remote App Version", remoteVersionApp)
            Log.v("Local App Version", "3.0")
            return remoteVersionApp
        }

        /**
         * The comparison is on strings, not version order, so both 2.9 and 3.1 return true and
         * only exactly 3.0 returns false.
         */
        fun needUpdateApp(): Boolean {
            val currentVersionApp = remoteVersionApp()
            return currentVersionApp != "3.0"
        }

        /**
         * Returns nothing; the outcome is seen only by later Remote Config reads such as
         * needUpdateApp.
         */
        fun updateRemoteConfig() {
            val remoteConfig = firebaseRemoteConfig()
            remoteConfig.fetch()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        remoteConfig.fetchAndActivate()
                    }
                }
        }

    }
}
