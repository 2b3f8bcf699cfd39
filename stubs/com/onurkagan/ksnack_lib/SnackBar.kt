/*
 * Part of the stand-in for the KSnack library (JitPack only, not served here): the bar that KSnack
 * and MinimalKSnack show over the bottom of an activity's content, hidden after its duration.
 */
package com.onurkagan.ksnack_lib

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

open class SnackBar(activity: Activity) {
    private val content: ViewGroup = activity.findViewById(android.R.id.content)
    protected val bar = LinearLayout(activity)
    protected val messageView = TextView(activity)
    protected var duration = 3000L
    protected var animationIn: Animation? = null
    protected var animationOut: Animation? = null

    init {
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.setPadding(32, 24, 32, 24)
        bar.setBackgroundColor(Color.rgb(50, 50, 50))
        messageView.setTextColor(Color.WHITE)
        bar.addView(messageView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    fun show() {
        content.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        animationIn?.let { bar.startAnimation(it) }
        bar.postDelayed({ animationOut?.let { bar.startAnimation(it) } }, duration)
        bar.postDelayed({ dismiss() }, duration + (animationOut?.duration ?: 0))
    }

    protected fun dismiss() {
        content.removeView(bar)
    }
}
