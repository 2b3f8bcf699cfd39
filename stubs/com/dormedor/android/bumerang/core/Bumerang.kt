/*
 * Stand-in for the Bumerang HTTP client (JitPack only, not served here). initAPI gives a proxy of an
 * API interface: each call GETs the base URL plus the @GET path, each {name} filled from its @Path
 * argument, off the main thread; the body is parsed with Gson into the type argument of the
 * listener's Response, and onSuccess runs on the main thread. A non-2xx status or an I/O or parse
 * failure calls onError there.
 */
package com.dormedor.android.bumerang.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dormedor.android.bumerang.annotations.GET
import com.dormedor.android.bumerang.annotations.Path
import com.dormedor.android.bumerang.request.Request
import com.dormedor.android.bumerang.response.Response
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL

class Bumerang private constructor(private val baseUrl: String) {

    class Builder(context: Context, private val baseUrl: String) {
        fun build(): Bumerang = Bumerang(baseUrl).also { instance = it }
    }

    fun <T> initAPI(api: Class<T>): T =
        api.cast(Proxy.newProxyInstance(api.classLoader, arrayOf(api)) { _, method, args -> call(method, args) })

    private fun call(method: Method, args: Array<Any?>): Request<Any> {
        var path = method.getAnnotation(GET::class.java).value
        method.parameterAnnotations.forEachIndexed { i, annotations ->
            annotations.filterIsInstance<Path>().forEach { path = path.replace("{${it.value}}", args[i].toString()) }
        }
        @Suppress("UNCHECKED_CAST")
        val listener = args.last() as ResponseListener<Response<Any?>>
        val responseType = (listener.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val bodyType = (responseType as ParameterizedType).actualTypeArguments[0]
        val mainThread = Handler(Looper.getMainLooper())
        Thread {
            val body: Any? = try {
                val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode / 100 != 2) null
                    else connection.inputStream.reader().use { Gson().fromJson<Any?>(it, bodyType) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                null
            } catch (e: JsonParseException) {
                null
            }
            mainThread.post {
                if (body == null) listener.onError(Response(null)) else listener.onSuccess(Response(body))
            }
        }.start()
        return Request()
    }

    companion object {
        private var instance: Bumerang? = null

        fun get(): Bumerang = checkNotNull(instance) { "Bumerang.Builder(...).build() was not called" }
    }
}
