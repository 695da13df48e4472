/*
 * When clicked, this shows a date picker dialog and writes the confirmed day into the form's
 * start_Date field as yyyy-MM-dd. Cancelling only clears that field's focus.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import kotlinx.android.synthetic.main.date.view.*
import java.util.Date

class IndataStartDateListener(private val activity:MainActivity,private val form:View) : View.OnClickListener
{
    override fun onClick(v: View?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val layout: View = activity.layoutInflater.inflate(R.layout.date, null)//R.layout.date是日期选择器的布局文件
        builder.setView(layout)
        builder.setPositiveButton("确定")
        { dialog, which ->
            val pos_date:String = layout.datePicker.year.toString()+"-"+(layout.datePicker.month+1).toString()+"-"+layout.datePicker.dayOfMonth.toString()
            // The zero-based picker month is incremented, and parsing then formatting with the
            // same pattern pads a single-digit month and day, turning "-3-5" into "-03-05".
            val sdf:SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val d:Date= sdf.parse(pos_date)

            form.findViewById<EditText>(R.id.start_Date).setText(sdf.format(d))

        }
        builder.setNegativeButton("取消")
        {dialog,which->
            form.findViewById<EditText>(R.id.start_Date).clearFocus()
        }
        builder.create().show()

    }

}
