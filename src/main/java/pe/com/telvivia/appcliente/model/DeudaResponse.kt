/*
 * Pairs a name and address with a mutable list of Deuda entries.
 */
package pe.com.telvivia.appcliente.model

import java.util.ArrayList

data class DeudaResponse (
    var nombre:String,
    var direccion:String,
    var deudas:ArrayList<Deuda>
)
