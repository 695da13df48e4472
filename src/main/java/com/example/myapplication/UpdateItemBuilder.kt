package com.example.myapplication

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.text.format.DateUtils
import android.view.View
import android.widget.EditText
import java.util.Calendar
import org.jetbrains.anko.alert

/**
 * The update / delete menu of one work-time row (outer is the long-press listener).
 */
class UpdateItemBuilder(val outer: UpdateItemLongClickListener, val position: Int) : DialogInterface.OnClickListener {
    private val activity = outer.outer
    private val defaultList = outer.defaultList

    override fun onClick(di: DialogInterface, which: Int) {//接着写点击触发时的响应事件，which就是你点击的是第几条item，刚好数组也从0计。
        val db = activity.database.writableDatabase
        if (which == 1) {
            // Index 1 of items is "删除".
            activity.alert(DeleteConfirmBuilder(activity, defaultList, position)).show()//选择为1的时候，删除

        } else if (which == 0) {
            // The form is prefilled from the row at the same position, so
            // defaultList.element must index rows the same way the ListView does,
            // header included.
            val form = View.inflate(activity, R.layout.add_main,null)
            val builder = AlertDialog.Builder(activity)
            //把对应位置的信息填入，记得把索引根据position来变更。
            form.findViewById<EditText>(R.id.start_Date).setText(defaultList.element[position].date)
            form.findViewById<EditText>(R.id.start_Time).setText(defaultList.element[position].timeinterval.split("-")[0])
            val calendar = Calendar.getInstance()
            // Fields come from "yyyy-MM-dd" date and the "HH:mm" start before the "-"
            // in timeinterval; a part that is missing or not numeric throws here. The
            // stored month runs 1 to 12, Calendar's 0 to 11.
            calendar.set(defaultList.element[position].date.split("-")[0].toInt(), defaultList.element[position].date.split("-")[1].toInt() - 1, defaultList.element[position].date.split("-")[2].toInt(), defaultList.element[position].timeinterval.split("-")[0].split(":")[0].toInt(), defaultList.element[position].timeinterval.split("-")[0].split(":")[1].toInt())
            // Adds the duration in time ("H:mm") as milliseconds, e.g. "1:30" adds
            // 1*3600000 + 30*60000 = 5400000 and can roll the end over into the next
            // day or month.
            calendar.timeInMillis += defaultList.element[position].time.split(":")[0].toInt()*DateUtils.HOUR_IN_MILLIS+defaultList.element[position].time.split(":")[1].toInt()*DateUtils.MINUTE_IN_MILLIS
            var year=calendar.get(Calendar.YEAR).toString()
            // MONTH is read back 0-based, so one is added for the 1 to 12 text.
            var month=(calendar.get(Calendar.MONTH) + 1).toString()
            var day=calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Pads to two digits; a one-digit day is only padded when the month is
            // also one digit, so "2024-11-5" stays unpadded.
            if(month.length==1){
                if(day.length==1){
                    form.findViewById<EditText>(R.id.end_Date).setText(year+"-0"+month+"-0"+day)
                }
                else
                    form.findViewById<EditText>(R.id.end_Date).setText(year+"-0"+month+"-"+day)
            }
            else{
                form.findViewById<EditText>(R.id.end_Date).setText(year+"-"+month+"-"+day)
            }
            form.findViewById<EditText>(R.id.end_Time).setText(defaultList.element[position].timeinterval.split("-")[1])
            form.findViewById<EditText>(R.id.Remarks_t).setText(defaultList.element[position].remark)
            form.findViewById<EditText>(R.id.subject_t).setText(defaultList.element[position].subjects)
            builder.setTitle("更新工作时间")
                .setPositiveButton("确定",DurationClickListener(this,form,db))
                .setNegativeButton("取消", null)
                .setView(form).create().show()
            // Pickers are attached after show(); the EditTexts live in form, so the
            // order does not affect them.
            form.findViewById<EditText>(R.id.start_Date).setOnClickListener(
                StartDatePickerListener(this,form)
            )
            form.findViewById<EditText>(R.id.start_Time).setOnClickListener(
                StartTimePickerListener(this,form)
            )
            form.findViewById<EditText>(R.id.end_Date).setOnClickListener(
                EndDatePickerListener(this,form)
            )
            form.findViewById<EditText>(R.id.end_Time).setOnClickListener(
                EndTimePickerListener(this,form)
            )
        }
    }
}
