/*
 * Fills an Anko alert that asks the user to confirm editing the entry at position, using the
 * values typed into the update view. The prompt is built when the alert is set up, from the form
 * fields plus hour and minute, so those refs must be set before invoke runs. On confirm, the old
 * row is replaced in the database held by db1, that database is closed, and the summary text is
 * refreshed.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.EditText
import android.widget.Toast
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.db.insert

class UpdateMessageBuilder(private val activity:MainActivity,private val defaultList:Ref.ObjectRef<MutableList<datashow>>,private val position: Int,private val update: View,
                           private val db1: Ref.ObjectRef<SQLiteDatabase>,private val hour: Ref.LongRef, private val minute: Ref.LongRef,
                           private val worktime: Ref.ObjectRef<String>):(AlertBuilder<DialogInterface>)->Unit {
    override fun invoke(alert: AlertBuilder<DialogInterface>) {
        alert.title = "更改确认"
        var subject= update.findViewById<EditText>(R.id.subject_t).text.toString()
        var date =update.findViewById<EditText>(R.id.start_Date).text.toString()
        var startTime= update.findViewById<EditText>(R.id.start_Time).text.toString()
        var endDate= update.findViewById<EditText>(R.id.end_Date).text.toString()
        var endTime= update.findViewById<EditText>(R.id.end_Time).text
        // The end date appears only in this prompt; the insert below stores the start date and the
        // start and end times.
        alert.message = "更改为按" + subject+ "从" + date+" "+ startTime+"工作到"+endDate+" "+ endTime+"，共工作了"+ hour.element + "小时" + minute.element +"分！"
        alert.positiveButton(
                "确认") {
            // The edit is a delete of the old row followed by an insert. Only the first row matching
            // the old five values is replaced, so an identical row stays.
            db1.element.delete("data",
                    "rowid in (select rowid from data where date=? and timeinterval=? and subjects=? and time=? and remarks=? limit 1)",
                    arrayOf(defaultList.element[position].date, defaultList.element[position].timeinterval, defaultList.element[position].subjects, defaultList.element[position].time, defaultList.element[position].remark))
            // timeinterval joins the start and end times with a dash, so 09:00 and 17:30 are
            // stored as 09:00-17:30, and the time column takes worktime as it is.
            db1.element.insert("data",
                    "date" to update.findViewById<EditText>(R.id.start_Date).text.toString(),
                    "timeinterval" to update.findViewById<EditText>(R.id.start_Time).text.toString()+"-"+update.findViewById<EditText>(R.id.end_Time).text.toString(),
                    "subjects" to update.findViewById<EditText>(R.id.subject_t).text.toString(),
                    "time" to worktime.element,
                    "remarks" to update.findViewById<EditText>(R.id.Remarks_t).text.toString())
            // After this the held database is closed, so any later use of db1 needs it reopened
            // first.
            db1.element.close()

            Toast.makeText(activity, "更改成功！", Toast.LENGTH_SHORT).show()
            activity.textMessage.setText(activity.updatelistview())
        }
        alert.negativeButton("取消") { }
    }
}
