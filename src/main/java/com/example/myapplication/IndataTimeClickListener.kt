package com.example.myapplication

import android.app.AlertDialog
import android.view.View
import android.widget.TimePicker

/**
 * Opens a time picker dialog; the confirmed time is written into the end_Time field of form.
 */
class IndataTimeClickListener(private val activity: MainActivity, val form: View) : View.OnClickListener{
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(activity)
        val lay =activity.layoutInflater.inflate(R.layout.time,null)
        // Forced to 24-hour mode so the picker's hour matches the HH pattern used on confirm.
        lay.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true);
        builder.setView(lay)

        builder.setPositiveButton("确定", IndataTimeConfirmListener(this, lay))
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }
}
