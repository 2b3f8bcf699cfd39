/*
 * Stand-in for the KSnack library's MinimalKSnack (JitPack only, not served here): a message bar
 * whose style picks its colour (3 error, 4 warning, 2 notice).
 */
package com.onurkagan.ksnack_lib.MinimalKSnack

import android.app.Activity
import android.graphics.Color
import android.view.animation.Animation
import com.onurkagan.ksnack_lib.SnackBar

class MinimalKSnack(activity: Activity) : SnackBar(activity) {
    fun setMessage(message: String) = apply { messageView.text = message }

    fun setStyle(style: Int) = apply {
        bar.setBackgroundColor(when (style) {
            3 -> Color.rgb(198, 40, 40)
            4 -> Color.rgb(191, 54, 12)
            2 -> Color.rgb(21, 101, 192)
            else -> Color.rgb(50, 50, 50)
        })
    }

    fun setAnimation(enter: Animation, exit: Animation) = apply {
        animationIn = enter
        animationOut = exit
    }

    fun setDuration(millis: Int) = apply { duration = millis.toLong() }
}
