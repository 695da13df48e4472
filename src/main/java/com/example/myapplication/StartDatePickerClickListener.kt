/*
 * Lets the user fill the form's start_Date field from a date picker. Confirm writes the chosen day
 * as yyyy-MM-dd, the form AddRecordClickListener parses, and cancel only takes focus away from the
 * field.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import java.util.Date

class StartDatePickerClickListener(
    private val activity: MainActivity,
    private val form: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(activity)
        val lay = activity.layoutInflater.inflate(R.layout.date, null)
        builder.setView(lay)
        builder.setPositiveButton("确定") { _, _ ->
            var startDate: Date
            val datePicker = lay.findViewById<DatePicker>(R.id.datePicker)
            val sYear = datePicker.year.toString()
            // The picker's months are zero-based, so one is added: March comes back as 2 and is
            // written as 3.
            val sMonth = (datePicker.month + 1).toString()
            val sDay = datePicker.dayOfMonth.toString()
            // The parts are not padded, so month 3 and day 5 give a string ending in -3-5.
            val date = "$sYear-$sMonth-$sDay"
            val myFormat = SimpleDateFormat("yyyy-MM-dd")
            // Parsing and then formatting again pads the parts, so a string ending in -3-5 is
            // written to the field ending in -03-05.
            startDate = myFormat.parse(date)
            val start = form.findViewById<EditText>(R.id.start_Date)
            start.setText(myFormat.format(startDate))
        }
        builder.setNegativeButton("取消") { _, _ ->
            val start = form.findViewById<EditText>(R.id.start_Date)
            // Cancel leaves any text already in the field in place and only drops its focus.
            start.clearFocus()
        }
        builder.create().show()
    }
}
