package com.example.myapplication

import android.app.AlertDialog
import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

/**
 * Same as the start time picker but fills end_Time, in 24-hour HH:mm.
 */
class EndTimePickerListener(private val outer: UpdateItemBuilder, private val update: View) : View.OnClickListener {
    override fun onClick(view: View?) {
        val builder1 = AlertDialog.Builder(outer.outer.outer)
        val time = outer.outer.outer.layoutInflater.inflate(R.layout.time, null)
        time.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)
        builder1.setView(time)
        builder1.setPositiveButton("确定"){dialogInterface: DialogInterface, i: Int ->
            val hour = time.findViewById<TimePicker>(R.id.timePicker).hour.toString()
            val minute = time.findViewById<TimePicker>(R.id.timePicker).minute.toString()
            val choosen_time = "$hour:$minute"
            val sdf_date = SimpleDateFormat("HH:mm")  // 时间格式转换
            // Parse and format pad hour and minute to two digits, so 7:3 becomes 07:03.
            var format_choosen_time = sdf_date.parse(choosen_time)
            update.findViewById<EditText>(R.id.end_Time).setText(sdf_date.format(format_choosen_time).toString())
        }
        builder1.setNegativeButton("取消", null)
        builder1.create().show()
    }
}
