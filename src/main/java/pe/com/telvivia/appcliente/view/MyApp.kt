/*
 * Configures the Bumerang library once at process start with the application context and the base
 * API address.
 */
package pe.com.telvivia.appcliente.view

import android.app.Application
import com.dormedor.android.bumerang.core.Bumerang

class MyApp : Application() {

    private val baseAPIUrl :String = "http://backend.example/api/"

    override fun onCreate() {
        super.onCreate()
        Bumerang.Builder(applicationContext,baseAPIUrl )
            .build()
    }

}
