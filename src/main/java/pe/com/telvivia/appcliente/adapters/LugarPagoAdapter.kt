/*
 * Binds a list of LugarPago entries to a RecyclerView. Each row shows a place's description,
 * address and phone, and two icons hand that phone to other apps. onCreateViewHolder inflates a
 * row, and the ViewHolder looks up its views once. onBindViewHolder fills the text and sets new
 * click listeners on each bind, so a recycled row acts on the position it was last bound to.
 */
package pe.com.telvivia.appcliente.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pe.com.telvivia.appcliente.R
import pe.com.telvivia.appcliente.model.LugarPago

import utils.Utility

class LugarPagoAdapter(private val dataLugaresPago:ArrayList<LugarPago>,private val contextApp: Context):RecyclerView.Adapter<LugarPagoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view:View = LayoutInflater.from(parent.context)
            .inflate(R.layout.lugar_item,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataLugaresPago.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.descripcion.text = dataLugaresPago[position].descripcion
        holder.direccion.text = dataLugaresPago[position].direccion
        holder.numero.text = dataLugaresPago[position].celular

        // The listener replaces any one left from an earlier bind of this recycled row.
        holder.sendWhatsapp.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                // When the check fails, the tap does nothing.
                if (Utility.checkWhatsappInstalled(contextApp)) {
                    val celular = dataLugaresPago[position].celular
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The number is prefixed with 51 inside the whatsapp URI, so celular 987654321
                    // becomes phone=51987654321.
                    intent.data = Uri.parse("whatsapp://send?phone=51$celular&text= ")
                    contextApp.startActivity(intent)
                }
            }
        })

        holder.callNumber.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather
                // than placing the call directly.
                val uri = "tel:${dataLugaresPago[position].celular}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                contextApp.startActivity(intent)
            }
        })
    }


    /**
     * The views are looked up once, when the holder is created, and each bind reuses them.
     */
    class ViewHolder(item:View): RecyclerView.ViewHolder(item){
        val descripcion:TextView = item.findViewById(R.id.tvNombreLugar)
        val direccion:TextView = item.findViewById(R.id.tvtDireccionLugar)
        val numero:TextView  = item.findViewById(R.id.tvCelularLugar)
        val sendWhatsapp:ImageView  = item.findViewById(R.id.imgLugarWhastapp)
        val callNumber:ImageView  = item.findViewById(R.id.imgLugarLlamar)
        val sendSMS:ImageView  = item.findViewById(R.id.imgLugarMensaje)
    }

}
