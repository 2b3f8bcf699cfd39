/*
 * Starts a new GetWeatherCityTask with the stored context each time loadWeather is called.
 */
package pe.com.telvivia.appcliente.controller

import android.content.Context

import pe.com.telvivia.appcliente.data.asynctasks.GetWeatherCityTask

class MenuOptionController(private val ctx: Context) {

    fun loadWeather(){
        GetWeatherCityTask(ctx).execute()
    }

}
