/*
 * Payment location record; latitude and longitude are stored as strings, not numbers.
 */
package pe.com.telvivia.appcliente.model

data class LugarPago(
    var id:Int,
    var descripcion:String,
    var direccion:String,
    var celular:String,
    var latitud:String,
    var longitud:String
)
