/*
 * Lets the user pick the start day of a range. The dialog's OK button parses the picker's day into
 * startDate, which the caller shares, and writes it to form's date_1. Cancel clears date_1's focus
 * without changing startDate.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import java.util.Date
import kotlin.jvm.internal.Ref

class FindStartDateClickListener(
    private val activity: MainActivity,
    private val startDate: Ref.ObjectRef<Date>,
    private val form: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(activity)
        val lay = activity.layoutInflater.inflate(R.layout.date, null)
        builder.setView(lay)
        builder.setPositiveButton("确定") { _, _ ->
            val datePicker = lay.findViewById<DatePicker>(R.id.datePicker)
            val sYear = datePicker.year.toString()
            val sMonth = (datePicker.month + 1).toString()
            val sDay = datePicker.dayOfMonth.toString()
            val date = "$sYear-$sMonth-$sDay"
            val myFormat = SimpleDateFormat("yyyy-MM-dd")
            // The picker is read when OK is pressed, not when the dialog opens; a day such as
            // "2026-3-5" is padded to "2026-03-05" when formatted back.
            startDate.element = myFormat.parse(date)
            val date_1 = form.findViewById<EditText>(R.id.date_1)
            date_1.setText(myFormat.format(startDate.element))
        }
        builder.setNegativeButton("取消") { _, _ ->
            val date_1 = form.findViewById<EditText>(R.id.date_1)
            date_1.clearFocus()
        }
        builder.create().show()
    }
}
