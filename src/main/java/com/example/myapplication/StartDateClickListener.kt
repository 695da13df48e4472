/*
 * Follows the end-date flow for the start date: a click opens a picker seeded from startCal.
 * Confirm passes the layout to StartDatePickedListener. Unlike the end date, cancel calls
 * StartDateClearListener instead of simply closing.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.view.View

import java.util.Calendar

import kotlinx.android.synthetic.main.date.view.*

class StartDateClickListener(val outer: DateRecordBuilder, val startCal: Calendar, val update: View) : View.OnClickListener{
    //开始时间编辑
    override fun onClick(p0: View?) {
        // The same thrice-outer object serves as both the dialog context and the layout inflater.
        val dialog = AlertDialog.Builder(outer.outer.outer)//选择时间
        val lay = outer.outer.outer.layoutInflater.inflate(R.layout.date, null)

        with(lay) {
            datePicker.init(startCal[Calendar.YEAR],startCal[Calendar.MONTH],startCal[Calendar.DATE], null)
            // mounth月份是从0开始的，每个数字表示一个月
        }

        dialog.setView(lay)
        dialog.setPositiveButton("确定", StartDatePickedListener(this,lay))
        dialog.setNegativeButton("取消", StartDateClearListener(this))
        dialog.create().show()
    }
}
