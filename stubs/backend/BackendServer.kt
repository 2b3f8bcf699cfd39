/*
 * Stand-in for the app's server (MyApp's base URL), which can't be had here: a small HTTP server on
 * this machine that answers GET weather, contacto/lugares and debt/{id} as JSON in the model
 * classes' field names, from a data file (stubs/backend/data.json). A code that the data does not
 * hold gets a debt reply with an empty nombre; any other path gets 404. start() also sets the JVM's
 * http.proxyHost and http.proxyPort, the setting that points the app's requests at it.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

object BackendServer {
    private var server: HttpServer? = null

    fun start(dataFile: File = File("stubs/backend/data.json")) {
        val data = JsonParser.parseString(dataFile.readText()).asJsonObject
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/api/")
            val body = when {
                exchange.requestMethod != "GET" -> null
                path == "weather" -> data["weather"]
                path == "contacto/lugares" -> data["lugares"]
                path.startsWith("debt/") -> data.getAsJsonObject("clientes")[path.removePrefix("debt/")] ?: unknownClient()
                else -> null
            }
            val bytes = body?.toString()?.toByteArray() ?: ByteArray(0)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.start()
        server = http
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", http.address.port.toString())
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun unknownClient() = JsonObject().apply {
        addProperty("nombre", "")
        addProperty("direccion", "")
        add("deudas", JsonArray())
    }
}
