/*
 * Starts a new GetPlacesPayTask with the stored context each time loadDataPlacesPay is called.
 */
package pe.com.telvivia.appcliente.controller

import android.content.Context

import pe.com.telvivia.appcliente.data.asynctasks.GetPlacesPayTask

class PlacePayController(private val ctx: Context) {

    fun loadDataPlacesPay(){
        GetPlacesPayTask(ctx).execute()
    }
}
