/*
 * Starts a new GetDebtByCodeTask for the given code on each call, handing it the ListView to fill.
 */
package pe.com.telvivia.appcliente.controller

import android.content.Context
import android.widget.ListView

import pe.com.telvivia.appcliente.data.asynctasks.GetDebtByCodeTask

class ConsultantDebtController(private val ctx: Context) {

    fun loadDataListView(listView: ListView,id:String){
        GetDebtByCodeTask(ctx,listView,id).execute()
    }
}
