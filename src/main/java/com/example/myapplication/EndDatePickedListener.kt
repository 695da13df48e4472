/*
 * Handles the end-date picker's confirm button by writing the picked date into the end_Date field
 * of the update view that EndDateClickListener holds.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText

import kotlinx.android.synthetic.main.date.view.*

class EndDatePickedListener(private val outer: EndDateClickListener,
                            private val lay:View) : DialogInterface.OnClickListener{
    override fun onClick(p0: DialogInterface?, p1: Int) {
        // DatePicker months start at zero, hence the +1. Parsing then formatting pads single
        // digits, so month index 2 and day 5 come out as -03-05.
        val picked = lay.datePicker.year.toString() + "-" + (lay.datePicker.month + 1).toString() + "-" + lay.datePicker.dayOfMonth.toString()
        val myDate = SimpleDateFormat("yyyy-MM-dd")
        val date = myDate.parse(picked)
        outer.update.findViewById<EditText>(R.id.end_Date).setText(myDate.format(date))
    }
}
