/*
 * Checks the edited start and end date fields when the update dialog is confirmed, puts the two
 * dates in order and counts the days they span, both ends included. It then opens
 * UpdateDialogBuilder's confirmation dialog. The day count and both dates go to it in Ref holders,
 * which its confirm action reads later.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.icu.text.SimpleDateFormat
import android.widget.EditText
import android.view.View
import android.widget.Toast
import java.text.ParseException

import java.util.Date

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.alert

class UpdateClickListener(val outer: DateRecordBuilder,
                          val update: View, val db1: Ref.ObjectRef<SQLiteDatabase>) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        // Both fields are parsed here, and an unparseable field is refused before any dialog opens.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val timeStart = Ref.ObjectRef<Date>()
        val timeEnd = Ref.ObjectRef<Date>()
        try {
            timeStart.element = dateFormat.parse(update.findViewById<EditText>(R.id.start_Date).text.toString())
            timeEnd.element = dateFormat.parse(update.findViewById<EditText>(R.id.end_Date).text.toString())
        } catch (e: ParseException) {
            // An empty field or text not in the date form is refused instead of crashing.
            Toast.makeText(outer.outer.outer, "输入错误，请输入正确的日期！", Toast.LENGTH_SHORT).show()
            return
        }
        // If the end comes before the start, the two are swapped, so the count below is never
        // negative and the stored range always runs forward.
        if(timeEnd.element.time-timeStart.element.time<0){
            val d = timeEnd.element
            timeEnd.element = timeStart.element
            timeStart.element = d
        }
        val days = Ref.LongRef()
        // Whole days between the dates plus one, so both ends count: the same date gives 1, and
        // dates two days apart give 3.
        days.element = (timeEnd.element.time - timeStart.element.time) / (1000*3600*24)+1

        outer.outer.outer.alert(UpdateDialogBuilder(this,days,timeStart,timeEnd)).show()
    }
}
