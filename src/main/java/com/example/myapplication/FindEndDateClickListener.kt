/*
 * Opens a date-picker dialog for the end of a range. OK stores the picked day in the shared
 * endDate holder and shows it in form's date_2. Cancel only drops that field's focus and leaves
 * endDate as it was.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import java.util.Date
import kotlin.jvm.internal.Ref

class FindEndDateClickListener(
    private val activity: MainActivity,
    private val endDate: Ref.ObjectRef<Date>,
    private val form: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(activity)
        var lay = activity.layoutInflater.inflate(R.layout.date, null)
        builder.setView(lay)
        builder.setPositiveButton("确定") { _, _ ->
            val datePicker = lay.findViewById<DatePicker>(R.id.datePicker)
            val sYear = datePicker.year.toString()
            val sMonth = (datePicker.month + 1).toString()
            val sDay = datePicker.dayOfMonth.toString()
            // DatePicker months are 0-based, hence the +1 above; the parts are unpadded, so 2026,
            // month 3, day 5 gives "2026-3-5", which parse accepts and format returns as
            // "2026-03-05".
            val date = "$sYear-$sMonth-$sDay"
            val myFormat = SimpleDateFormat("yyyy-MM-dd")
            endDate.element = myFormat.parse(date)
            val date_2 = form.findViewById<EditText>(R.id.date_2)
            date_2.setText(myFormat.format(endDate.element))
        }
        builder.setNegativeButton("取消") { _, _ ->
            val date_2 = form.findViewById<EditText>(R.id.date_2)
            date_2.clearFocus()
        }
        builder.create().show()
    }
}
