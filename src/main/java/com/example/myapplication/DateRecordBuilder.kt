/*
 * Handles the choice made in a row's long-press menu: item 1 opens a delete confirmation built
 * from this handler, and item 0 opens an update form filled from the row at position in
 * defaultList. The form's OK button gets UpdateClickListener with the form and the database
 * holder. Each date field gets a picker listener that shares a Calendar seeded from the row.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.icu.text.SimpleDateFormat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import java.util.Calendar
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.alert

/**
 * The update / delete menu of one away-time row (outer is the long-press listener).
 */
class DateRecordBuilder(val outer: DateItemLongClickListener, val position: Int) : DialogInterface.OnClickListener {
    private val activity = outer.outer
    /**
     * Both are read from outer once, but defaultList.element is read again on each click, so the
     * form shows whatever list the shared holder has at that moment.
     */
    private val defaultList = outer.defaultList

    override fun onClick(dialog: DialogInterface, which: Int) {
        var db1 = Ref.ObjectRef<SQLiteDatabase>()
        db1.element = activity.database.writableDatabase
        if (which == 1) {
            activity.alert(DeleteDialogBuilder(this)).show()
        } else if (which == 0) {
            Toast.makeText(activity, "1", Toast.LENGTH_SHORT).show()
            val form = View.inflate(activity, R.layout.add_date, null)

            val builder = AlertDialog.Builder(activity)
            form.findViewById<EditText>(R.id.start_Date).setText(defaultList.element[position].startday)

            form.findViewById<EditText>(R.id.end_Date).setText(defaultList.element[position].endday)
            var start_calendar = Calendar.getInstance()
            var end_calendar = Calendar.getInstance()
            // A stored day such as "2026-03-05" becomes midnight of that date; text that does not
            // parse throws here, before the dialog is shown.
            start_calendar.time = SimpleDateFormat("yyyy-MM-dd").parse(defaultList.element[position].startday)
            end_calendar.time = SimpleDateFormat("yyyy-MM-dd").parse(defaultList.element[position].endday)
            form.findViewById<EditText>(R.id.Remarks_t).setText(defaultList.element[position].remark)
            form.findViewById<EditText>(R.id.subject_t).setText(defaultList.element[position].subjects)

            builder.setTitle("更新工作时间")
                    .setPositiveButton("确定", UpdateClickListener(this,form,db1))
                    .setNegativeButton("取消", null)
                    .setView(form)
                    .create()
                    .show()

            form.findViewById<EditText>(R.id.start_Date).setOnClickListener(StartDateClickListener(this,start_calendar,form))
            form.findViewById<EditText>(R.id.end_Date).setOnClickListener(EndDateClickListener(this, end_calendar, form))

        }
    }
}
