/*
 * When clicked, this shows a time picker dialog set to 24-hour mode. On confirm it writes the
 * chosen time into the form's start_Time field, and cancelling does nothing.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker
import kotlinx.android.synthetic.main.time.view.*
import java.util.Date

class IndataStartTimeListener(private val activity:MainActivity,private val form:View) : View.OnClickListener
{
    override fun onClick(v: View?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val layout: View = activity.layoutInflater.inflate(R.layout.time, null)//R.layout.time是时间选择器的布局文件
        // The 24-hour view keeps the shown hours in the same 0 to 23 range as the HH pattern used
        // below.
        layout.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)
        builder.setView(layout)
        builder.setPositiveButton("确定")
        { dialog, which ->
            val pos_time: String = layout.timePicker.hour.toString() + ":" + layout.timePicker.minute.toString()
            // Hour 9 and minute 5 give "9:5", and the parse and format round trip turns this into
            // "09:05".
            val sdf: SimpleDateFormat = SimpleDateFormat("HH:mm")
            val d :Date = sdf.parse(pos_time)
            form.findViewById<EditText>(R.id.start_Time).setText(sdf.format(d))
        }
        builder.setNegativeButton("取消",null)
        builder.create().show()

    }


}
