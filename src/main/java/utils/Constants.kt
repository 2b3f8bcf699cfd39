/*
 * Holds compile-time constants in a named companion object, so callers read them as Constants.X
 * without an instance. Most are Spanish user-facing texts for titles, labels, buttons, dialogs and
 * messages. A few are addresses, a package name, a number and flags that Utility compares against.
 */
package utils

class Constants {

    companion object Config {
        // Base
        const val BASE_URL_API : String = "http://api-host.example/api/"
        const val URL_WEB_ACCOUNTS : String = "http://web-host.example/accounts.html"
        /**
         * Utility.checkWhatsappInstalled looks up this package name.
         */
        const val PACKAGE_WHATSAPP : String = "com.whatsapp"
        const val TIME_LOAD_SPLASH : Int = 4000

        /* TITLES */
        const val MAIN_TITLE = "EMPRESA DE AGUA"
        const val CONSULTANT_DEBT_TITLE ="Consulta tu deuda pendiente"
        const val MENU_OPTION_TITLE ="MENÚ DE OPCIONES"
        const val PLACE_PAY_TITLE =  "Lugares de pago"

        /* LABELS */
        const val TOTAL_SUMMARY_DEBT= "Suma total de deuda : S/  "
        const val MESSAGE_ERROR_API : String = "Sucedió algo inesperado , intente nuevamente por favor … "

        /* BUTTONS */
        const val BUTTON_CANCEL: String = "Cancelar"
        const val BUTTON_DIALOG_GO_UPDATE = "Ir a actualización"

        /* MESSAGES */
        const val ENTER_ID_USER: String = "Por favor, primero debe ingresar el código de cliente."
        const val NOT_FOUND_INFO_CODE = "No se encontró información con el codigo : "
        const val NOT_FOUND_INFO_DATA  = "No se encontró información."
        const val NOT_FOUND_DEBT = "No se encontró información de deuda pendiente"
        const val IS_ONLINE_INTERNET: String = "Debe estar conectado a su red de datos o WI-FI primero."
        const val INTENT_AGAIN : String= "Intentar nuevamente"
        const val MESSAGE_WAIT_CONSULTANT : String = "Estamos consultando, espere por favor..."

        const val DIALOG_TITLE_UPDATE_APP= "Nueva Actualización"
        const val DIALOG_SUB_TITLE_UPDATE_APP= "Tenemos nueva actualización de la aplicación..."

        // Tipos Toast
        const val TOAST_FLAG_ERROR = "TOAST_ERROR"
        const val TOAST_FLAG_WARNING = "TOAST_WARNING"

        // NO FOUND INTERNET
        const val NO_CONNECTION_INTERNET_1 : String = "No tiene conexión"
        const val NO_CONNECTION_INTERNET_2 : String = "a internet"

        // Labels dialog
        const val NAME_LABEL = "Nombres : "
        const val DIRECTION_LABEL = "Dirección : "
    }
}
