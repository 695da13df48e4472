package com.example.myapplication

import android.app.AlertDialog
import android.view.View

/**
 * Opens a date picker dialog; the confirmed date is written into the end_Date field of form.
 */
class IndataDateClickListener(private val activity: MainActivity, val form: View) : View.OnClickListener{
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(activity)
        val lay =activity.layoutInflater.inflate(R.layout.date,null)
        builder.setView(lay)

        // The confirm listener reads the picker from this inflated layout, so it must be the same
        // view passed to setView.
        builder.setPositiveButton("确定", IndataDateConfirmListener(this, lay))
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }
}
