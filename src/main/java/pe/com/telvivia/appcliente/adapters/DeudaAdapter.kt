/*
 * Feeds a ListView with one row per Deuda in the list given to the constructor. getCount and
 * getItem read that list directly. getView inflates a row only when none is recycled, caches its
 * TextViews in a holder kept as the view's tag, and reuses that holder for recycled rows.
 */
package pe.com.telvivia.appcliente.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import pe.com.telvivia.appcliente.R
import pe.com.telvivia.appcliente.model.Deuda

/**
 * Nothing is passed to the ArrayAdapter superclass list, so the row count comes only from
 * dataItems.
 */
class DeudaAdapter(private val dataItems: ArrayList<Deuda>,ctx:Context):ArrayAdapter<Deuda>(ctx, R.layout.deuda_item) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var holder = DeudaItemViewHolder()
        var view = convertView

        if (convertView == null){
            view = LayoutInflater.from(context).inflate(R.layout.deuda_item,parent,false)
            holder.numero = view!!.findViewById(R.id.tvNumero)
            holder.comprobante = view.findViewById(R.id.tvComprobante)
            holder.mes = view.findViewById(R.id.tvMes)
            holder.anio = view.findViewById(R.id.tvAnio)
            holder.importe = view.findViewById(R.id.tvImporte)

        }else{
            // A recycled row already carries the holder stored on it below, so the view lookups
            // are skipped.
            holder = view!!.tag as DeudaItemViewHolder
        }

        val item = getItem(position)

        holder.importe!!.text = item?.importe
        holder.numero!!.text = item?.numero
        // Year and month share one field, so anio 24 and mes 3 show as "24/3".
        holder.anio!!.text = "${item?.anio}/${item?.mes}"

        holder.comprobante!!.text = item!!.comprobante

        // The tag is set on every call, which keeps the holder attached for the next reuse of this
        // row.
        view.tag = holder
        return view
    }

    override fun getItem(position: Int): Deuda? {
        return dataItems[position]
    }

    override fun getCount(): Int {
        return dataItems.size
    }

    private class DeudaItemViewHolder{
        internal var numero:TextView? = null
        internal var comprobante:TextView? = null
        internal var mes:TextView? = null
        internal var anio:TextView? = null
        internal var importe:TextView? = null

    }
}
