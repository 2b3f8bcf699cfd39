/*
 * Holds a temperature and humidity pair, both kept as text.
 */
package pe.com.telvivia.appcliente.model

data class WeatherCity (
    var temperature:String,
    var humidity:String
)
