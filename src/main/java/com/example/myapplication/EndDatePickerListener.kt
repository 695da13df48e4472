/*
 * Opens a date picker dialog when the end-date field is clicked and, on confirm, writes the chosen
 * day into end_Date as yyyy-MM-dd. Parsing and then formatting the text pads month and day to two
 * digits, which is the form DurationClickListener joins with end_Time and parses.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.EditText

class EndDatePickerListener(private val outer: UpdateItemBuilder, private val update: View) : View.OnClickListener {
    override fun onClick(view: View?) {
        val builder = AlertDialog.Builder(outer.outer.outer)
        val date = outer.outer.outer.layoutInflater.inflate(R.layout.date, null)
        builder.setView(date)
        builder.setPositiveButton("确定"){dialogInterface: DialogInterface, i: Int ->
            val year = date.findViewById<DatePicker>(R.id.datePicker).year.toString()
            // DatePicker counts months from 0, so 1 is added before the text is built.
            val month = (date.findViewById<DatePicker>(R.id.datePicker).month+1).toString()
            val day = date.findViewById<DatePicker>(R.id.datePicker).dayOfMonth.toString()
            val chosenDate = "$year-$month-$day"
            val sdf_date = SimpleDateFormat("yyyy-MM-dd")  // 日期格式转换
            var parsed = sdf_date.parse(chosenDate)
            update.findViewById<EditText>(R.id.end_Date).setText(sdf_date.format(parsed))
        }
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }
}
