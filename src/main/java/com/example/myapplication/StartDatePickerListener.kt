/*
 * Shows a date picker dialog for the start-date field. Confirming writes the chosen day into
 * start_Date, padded to yyyy-MM-dd, the date half of what DurationClickListener parses. Cancelling
 * closes the dialog and takes focus off that field.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.EditText

class StartDatePickerListener(private val outer: UpdateItemBuilder, private val update: View) : View.OnClickListener {
    override fun onClick(view: View?) {
        val builder = AlertDialog.Builder(outer.outer.outer)  // 初始化Dialog
        val date = outer.outer.outer.layoutInflater.inflate(R.layout.date, null)
        builder.setView(date)
        builder.setPositiveButton("确定"){dialogInterface: DialogInterface, i: Int ->  // 获取Dialog中所选日期
            val year = date.findViewById<DatePicker>(R.id.datePicker).year.toString()
            val month = (date.findViewById<DatePicker>(R.id.datePicker).month + 1).toString()  // 月份计数从0开始
            val day = date.findViewById<DatePicker>(R.id.datePicker).dayOfMonth.toString()
            // The parts are unpadded, so month 3 and day 5 end in "-3-5"; the parse and format
            // below turn that into "-03-05".
            val chosenDate = "$year-$month-$day"
            val sdf_date = SimpleDateFormat("yyyy-MM-dd")  // 日期格式转换
            var parsed = sdf_date.parse(chosenDate)
            update.findViewById<EditText>(R.id.start_Date).setText(sdf_date.format(parsed))  // 显示所选日期
        }
        // Only this picker's cancel button clears focus; the other three pickers pass null here.
        builder.setNegativeButton("取消"){dialogInterface: DialogInterface, i: Int ->
            update.findViewById<EditText>(R.id.start_Date).clearFocus()
        }
        builder.create().show()
    }
}
