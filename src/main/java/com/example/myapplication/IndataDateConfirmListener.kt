/*
 * Reads the date chosen in the dialog that IndataDateClickListener opens and writes it as
 * zero-padded yyyy-MM-dd text into the end_Date field of that listener's form. DatePicker months
 * count from zero, so one is added before building the text.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.EditText

class IndataDateConfirmListener(private val outer: IndataDateClickListener, private val lay: View) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        val picked = lay.findViewById<DatePicker>(R.id.datePicker).year.toString() + "-" +
                (lay.findViewById<DatePicker>(R.id.datePicker).month + 1).toString() + "-" +
                lay.findViewById<DatePicker>(R.id.datePicker).dayOfMonth.toString()
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Parsing and then formatting again pads single-digit months and days to two digits.
        val parsed = format.parse(picked)
        val padded = format.format(parsed)
        outer.form.findViewById<EditText>(R.id.end_Date).setText(padded)
    }
}
