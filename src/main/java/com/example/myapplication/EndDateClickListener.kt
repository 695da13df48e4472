/*
 * Shows a dialog holding a date picker preset to endCal's day, with no change listener. Confirm
 * hands the inflated layout to EndDatePickedListener, and cancel only closes the dialog.
 */
package com.example.myapplication

import android.view.View
import android.widget.DatePicker
import java.util.Calendar

/**
 * Opens a date picker on the away record's end date; EndDatePickedListener writes the choice into update.
 */
class EndDateClickListener(val outer: DateRecordBuilder, val endCal: Calendar, val update: View) : View.OnClickListener {
    /**
     * Three outer hops from the builder reach the activity that supplies the dialog context and
     * inflater.
     */
    private val activity = outer.outer.outer

    override fun onClick(v: View) {
        var builder = android.app.AlertDialog.Builder(activity) //先得到构造器
        val inflater = activity.layoutInflater
        var lay = inflater.inflate(R.layout.date, null)
        // Calendar.MONTH is zero-based like the picker's month, so no offset is needed.
        lay.findViewById<DatePicker>(R.id.datePicker).init(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH),
                endCal.get(Calendar.DATE), null)
        builder.setView(lay)
        builder.setPositiveButton("确定",EndDatePickedListener(this,lay))
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }
}
