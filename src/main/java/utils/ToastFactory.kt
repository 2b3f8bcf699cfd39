/*
 * Builds a fade-animated MinimalKSnack from a context, text and style and returns it unshown;
 * Utility.showToast is its caller.
 */
package utils

import android.app.Activity
import android.content.Context

import com.onurkagan.ksnack_lib.Animations.Fade
import com.onurkagan.ksnack_lib.MinimalKSnack.MinimalKSnack

// Construye el Toast
class ToastFactory(private val ctx: Context, private val msg: String, private val stl: Int) {

    fun obtainToast(): MinimalKSnack {
        // Contexto actual
        val ac = ctx as Activity
        // Message
        val toast = MinimalKSnack(ac)
        toast.setMessage(msg)
        toast.setStyle(stl)
        toast.setAnimation(Fade.In.animation, Fade.Out.animation)
        toast.setDuration(4000)
        return toast // Devuelve el toast; el show se hace fuera
    } // Obtain Toast
}
