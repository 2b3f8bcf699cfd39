/*
 * Debt line keeping every field, including the amount, as a mutable string, with identity-based
 * equality.
 */
package pe.com.telvivia.appcliente.model

class Deuda (var numero:String,var anio:String,var mes:String,var comprobante:String,var importe:String)
