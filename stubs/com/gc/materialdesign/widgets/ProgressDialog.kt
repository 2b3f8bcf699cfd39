/*
 * Stand-in for the Material Design library's ProgressDialog (JitPack only, not served here): a
 * dialog showing a spinner and the given text.
 */
package com.gc.materialdesign.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class ProgressDialog(context: Context, title: String) : Dialog(context) {
    init {
        val text = TextView(context)
        text.text = title
        text.setPadding(32, 0, 0, 0)
        val layout = LinearLayout(context)
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(ProgressBar(context))
        layout.addView(text)
        setContentView(layout)
    }
}
