/*
 * Stand-in for the KSnack library's KSnack (JitPack only, not served here): a message bar with an
 * action button that runs its listener and hides the bar. The button's text colour is a colour
 * resource.
 */
package com.onurkagan.ksnack_lib.KSnack

import android.app.Activity
import android.view.View
import android.widget.Button
import com.onurkagan.ksnack_lib.SnackBar

class KSnack(private val activity: Activity) : SnackBar(activity) {
    private val button = Button(activity)

    init {
        button.setBackgroundColor(0)
        bar.addView(button)
    }

    fun setAction(text: String, listener: View.OnClickListener) = apply {
        button.text = text
        button.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }
    }

    fun setButtonTextColor(colorResource: Int) = apply { button.setTextColor(activity.getColor(colorResource)) }

    fun setMessage(message: String) = apply { messageView.text = message }

    fun setDuration(millis: Int) = apply { duration = millis.toLong() }
}
