/*
 * Removes focus from the start_Date field when pressed and leaves the field's text unchanged.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.widget.EditText

class StartDateClearListener(val outer: StartDateClickListener) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        outer.update.findViewById<EditText>(R.id.start_Date).clearFocus()
    }
}
