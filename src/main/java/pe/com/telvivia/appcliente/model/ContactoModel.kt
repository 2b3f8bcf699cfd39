/*
 * Mutable contact record whose zero and empty-string defaults allow a no-argument constructor.
 */
package pe.com.telvivia.appcliente.model

class ContactoModel {
    var id:Int = 0
    var nombre:String = ""
    var celular:String = ""
    var mail:String = ""
}
