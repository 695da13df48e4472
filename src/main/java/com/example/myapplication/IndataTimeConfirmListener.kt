/*
 * Reads the hour and minute from the time dialog and writes them as HH:mm into the end_Time field
 * of the outer listener's form.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

class IndataTimeConfirmListener(private val outer: IndataTimeClickListener, private val lay: View) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        val picked = lay.findViewById<TimePicker>(R.id.timePicker).hour.toString() + ":" +
                lay.findViewById<TimePicker>(R.id.timePicker).minute.toString()
        val format = SimpleDateFormat("HH:mm")
        // The parse-then-format round trip pads each part, so hour 9 and minute 5 give "9:5" and
        // then "09:05".
        val parsed = format.parse(picked)
        val padded = format.format(parsed)
        outer.form.findViewById<EditText>(R.id.end_Time).setText(padded)
    }
}
