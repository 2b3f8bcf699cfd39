/*
 * Declares the remote GET calls as an annotated interface that Bumerang turns into a working
 * client. Each method pairs a path with a ResponseListener that receives the parsed Response, and
 * returns the Request. Callers get an instance through Api.apiInit.
 */
package pe.com.telvivia.appcliente.data

import com.dormedor.android.bumerang.annotations.GET
import com.dormedor.android.bumerang.annotations.Path
import com.dormedor.android.bumerang.core.Bumerang
import com.dormedor.android.bumerang.core.ResponseListener
import com.dormedor.android.bumerang.request.Request
import com.dormedor.android.bumerang.response.Response
import pe.com.telvivia.appcliente.model.DeudaResponse
import pe.com.telvivia.appcliente.model.LugarPago
import pe.com.telvivia.appcliente.model.WeatherCity

interface APITelvivia {

    @GET("contacto")
    fun getItems(listener: ResponseListener<Response<ArrayList<LugarPago>>>): Request<Any>

    @GET("contacto/lugares")
    fun getPlacesPay(listener: ResponseListener<Response<ArrayList<LugarPago>>>): Request<Any>

    @GET("weather")
    fun getWeatherCity(listener: ResponseListener<Response<WeatherCity>>): Request<Any>


    /**
     * The {id} segment of the path is filled from the id argument, so a code of "123" requests
     * debt/123.
     */
    @GET("debt/{id}")
    fun getDebtByCodeClient(@Path("id") id: String,listener: ResponseListener<Response<DeudaResponse>>): Request<Any>

    companion object Api {
        fun apiInit(): APITelvivia {
            return Bumerang.get().initAPI(APITelvivia::class.java)
        }
    }

}
