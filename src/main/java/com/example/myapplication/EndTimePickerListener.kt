/*
 * Opens a 24-hour time picker dialog for the end-time field and, on confirm, writes the chosen
 * time into end_Time as HH:mm, the form DurationClickListener expects after the date.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

class EndTimePickerListener(private val outer: UpdateItemBuilder, private val update: View) : View.OnClickListener {
    override fun onClick(view: View?) {
        val builder = AlertDialog.Builder(outer.outer.outer)
        val time = outer.outer.outer.layoutInflater.inflate(R.layout.time, null)
        time.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)
        builder.setView(time)
        builder.setPositiveButton("确定"){dialogInterface: DialogInterface, i: Int ->
            val hour = time.findViewById<TimePicker>(R.id.timePicker).hour.toString()
            val minute = time.findViewById<TimePicker>(R.id.timePicker).minute.toString()
            // Hour and minute are not padded here, so 9 and 5 give "9:5"; parsing and formatting
            // with HH:mm turn that into "09:05".
            val chosenTime = "$hour:$minute"
            val sdf_time = SimpleDateFormat("HH:mm")  // 时间格式转换
            var parsed = sdf_time.parse(chosenTime)
            update.findViewById<EditText>(R.id.end_Time).setText(sdf_time.format(parsed))
        }
        // A null listener only closes the dialog and leaves end_Time unchanged.
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }
}
