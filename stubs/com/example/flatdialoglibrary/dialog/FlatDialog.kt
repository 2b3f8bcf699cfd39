/*
 * Stand-in for the FlatDialog library (JitPack only, not served here): a dialog with a title, a
 * subtitle and two buttons whose listeners run on click. Colours are colour values.
 */
package com.example.flatdialoglibrary.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class FlatDialog(context: Context) : Dialog(context) {
    private val layout = LinearLayout(context)
    private val title = TextView(context)
    private val subtitle = TextView(context)
    private val firstButton = Button(context)
    private val secondButton = Button(context)

    init {
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        title.textSize = 20f
        for (button in listOf(firstButton, secondButton)) button.setTextColor(Color.WHITE)
        for (view in listOf(title, subtitle, firstButton, secondButton)) layout.addView(view)
        setContentView(layout)
    }

    fun setTitle(text: String) = apply { title.text = text }

    fun setSubtitle(text: String) = apply { subtitle.text = text }

    fun setTitleColor(color: Int) = apply { title.setTextColor(color) }

    fun setSubtitleColor(color: Int) = apply { subtitle.setTextColor(color) }

    fun setBackgroundColor(color: Int) = apply { layout.setBackgroundColor(color) }

    fun setFirstButtonText(text: String) = apply { firstButton.text = text }

    fun setSecondButtonText(text: String) = apply { secondButton.text = text }

    fun setFirstButtonColor(color: Int) = apply { firstButton.setBackgroundColor(color) }

    fun setSecondButtonColor(color: Int) = apply { secondButton.setBackgroundColor(color) }

    fun withFirstButtonListner(listener: View.OnClickListener) = apply { firstButton.setOnClickListener(listener) }

    fun withSecondButtonListner(listener: View.OnClickListener) = apply { secondButton.setOnClickListener(listener) }
}
