package com.example.myapplication

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.Toast
import java.text.ParseException
import java.util.Date
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.alert

/**
 * Reads the four start/end fields of the update view and shows the span between them as an H:MM
 * alert; db is handed on to that alert, which writes the change.
 */
class DurationClickListener(private val outer: UpdateItemBuilder, private val update: View, private val db: SQLiteDatabase) : DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val sdf_datetime = SimpleDateFormat("yyyy-MM-dd HH:mm")  // 日期和时间格式转换
        val new_startDateText = update.findViewById<EditText>(R.id.start_Date).text.toString()
        val new_startTimeText = update.findViewById<EditText>(R.id.start_Time).text.toString()
        val new_endDateText = update.findViewById<EditText>(R.id.end_Date).text.toString()
        val new_endTimeText = update.findViewById<EditText>(R.id.end_Time).text.toString()
        var start_time: Date
        var end_time: Date
        try {
            start_time = sdf_datetime.parse("$new_startDateText $new_startTimeText")
            end_time = sdf_datetime.parse("$new_endDateText $new_endTimeText")
        } catch (e: ParseException) {
            // An empty field or text not in the date form is refused instead of crashing.
            Toast.makeText(outer.outer.outer, "输入错误，请输入正确的日期！", Toast.LENGTH_SHORT).show()
            return
        }
        // Swapping makes the span below never negative, so the hour and minute parts stay
        // non-negative.
        if ((end_time.time - start_time.time)<0){ // 如果结束时间早于开始时间，则交换开始时间和结束时间
            val tmp = end_time
            end_time = start_time
            start_time = tmp
        }
        val durationHour = (end_time.time - start_time.time)/(3600*1000)
        // Minutes left after whole hours, e.g. 5,400,000 ms gives 1 hour and 30 minutes.
        val durationMinute = (end_time.time - start_time.time)%(3600*1000)/(60*1000)
        var duration = ""
        // A one-digit minute such as 5 gets a leading zero, giving "1:05" rather than "1:5".
        duration = if (durationMinute.toString().length==1){  // 保证分钟个位数时显示为xx:0x
            "$durationHour:0$durationMinute"
        }else{
            "$durationHour:$durationMinute"
        }
        outer.outer.outer.alert(UpdateMessageBuilder(outer.outer.outer, outer.outer.defaultList, outer.position, update,
            Ref.ObjectRef<SQLiteDatabase>().also { it.element = db }, Ref.LongRef().also { it.element = durationHour },
            Ref.LongRef().also { it.element = durationMinute }, Ref.ObjectRef<String>().also { it.element = duration })).show()
    }
}
