/*
 * Shows a time picker dialog for the start-time field and, on confirm, writes the chosen time into
 * start_Time as HH:mm. Cancelling closes the dialog and leaves the field as it was.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

class StartTimePickerListener(private val outer: UpdateItemBuilder, private val update: View) : View.OnClickListener {
    override fun onClick(view: View?) {
        val builder = AlertDialog.Builder(outer.outer.outer)  // 初始化Dialog
        val time = outer.outer.outer.layoutInflater.inflate(R.layout.time, null)
        // The picker then shows hours 0 to 23, the same range the HH pattern writes, so no AM/PM
        // step is needed.
        time.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)
        builder.setView(time)
        builder.setPositiveButton("确定"){dialogInterface: DialogInterface, i: Int ->  // 获取Dialog中所选时间
            val hour = time.findViewById<TimePicker>(R.id.timePicker).hour.toString()
            val minute = time.findViewById<TimePicker>(R.id.timePicker).minute.toString()
            // For example, 14 and 7 give "14:7", which the next two lines pad to "14:07".
            val chosenTime = "$hour:$minute"
            val sdf_time = SimpleDateFormat("HH:mm")  // 时间格式转换
            var parsed = sdf_time.parse(chosenTime)
            update.findViewById<EditText>(R.id.start_Time).setText(sdf_time.format(parsed))  // 显示所选时间
        }
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }
}
