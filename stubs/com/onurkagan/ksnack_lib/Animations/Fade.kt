/*
 * Stand-in for the KSnack library's fade animations (JitPack only, not served here).
 */
package com.onurkagan.ksnack_lib.Animations

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

enum class Fade(private val from: Float, private val to: Float) {
    In(0f, 1f), Out(1f, 0f);

    val animation: Animation
        get() = AlphaAnimation(from, to).also { it.duration = 300 }
}
