package com.example.myapplication

import android.view.View
import android.widget.DatePicker
import java.util.Calendar

/**
 * Opens a date picker on the away record's end date; EndDatePickedListener writes the choice into update.
 */
class EndDateClickListener(val outer: DateRecordBuilder, val endCal: Calendar, val update: View) : View.OnClickListener {
    private val activity = outer.outer.outer

    override fun onClick(v: View) {
        var datesets = android.app.AlertDialog.Builder(activity) //先得到构造器
        val inflater = activity.layoutInflater
        var viewa = inflater.inflate(R.layout.date, null)
        // The picker opens on the stored end date. Calendar months
        // are zero-based, as DatePicker expects.
        viewa.findViewById<DatePicker>(R.id.datePicker).init(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH),
                endCal.get(Calendar.DATE), null)
        datesets.setView(viewa)
        datesets.setPositiveButton("确定",EndDatePickedListener(this,viewa))
        datesets.setNegativeButton("取消", null)
        datesets.create().show()
    }
}
