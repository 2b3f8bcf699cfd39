/*
 * Contact data class with required fields, giving value-based equals, hashCode and copy.
 */
package pe.com.telvivia.appcliente.model

data class ContactoResponse (
    var id:Int,
    var nombre:String,
    var celular:String,
    var mail:String
)
