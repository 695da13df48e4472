/*
 * Handles the confirm button of the add-record dialog: it reads two yyyy-MM-dd dates from the
 * form, puts them in order, counts the days they cover and asks the user to confirm. On confirm it
 * takes the worked time from MainActivity.updatelistview, rewrites it as hours:minutes, and
 * inserts one row into the date table. It then refreshes the activity's summary text.
 */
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
import org.jetbrains.anko.db.insert

class AddRecordClickListener(
    private val activity: MainActivity,
    private val form: View,
    private val db: SQLiteDatabase
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // The dates sit in holders so the swap below can replace them and the confirm lambda still
        // reads the final order.
        var startDate = Ref.ObjectRef<Date>()
        val start = form.findViewById<EditText>(R.id.start_Date)
        var endDate = Ref.ObjectRef<Date>()
        val end = form.findViewById<EditText>(R.id.end_Date)
        try {
            startDate.element = dateFormat.parse(start.text.toString())
            endDate.element = dateFormat.parse(end.text.toString())
        } catch (e: ParseException) {
            // An empty field or text not in the date form is refused instead of crashing.
            Toast.makeText(activity, "输入错误，请输入正确的日期！", Toast.LENGTH_SHORT).show()
            return
        }
        // A negative span means the end came before the start, so the dates are swapped and the
        // row is stored start-first.
        if (endDate.element!!.time.minus(startDate.element!!.time) < 0) {
            var tmpDate: Date = endDate.element!!
            endDate.element = startDate.element
            startDate.element = tmpDate
        }
        val days = Ref.LongRef()
        // The millisecond span is divided by one day and one is added so that both ends count: an
        // end two days after the start gives 172800000 ms, which is 2 days, so 3.
        days.element = (endDate.element!!.time.minus(startDate.element!!.time)) / (1000 * 60 * 60 * 24) + 1
        var cursor = db.query(
            "date",
            null,
            null,
            null,
            null,
            null,
            null
        )
        cursor.close()
        activity.alert {
            this.title = "添加确认"
            this.message =
                "已在外工作从" + start.text + " 到" + end.text + " ，共工作了${days.element}天！"
            positiveButton("确认") {
                // With no work records at all the summary is empty, which counts as no work time.
                val summary = activity.updatelistview(0, startDate.element, endDate.element).ifEmpty { "了0小时0分" }

                // Takes the text between the first 了 and the first 分, so a summary ending in
                // 了5小时7分 yields 5小时7.
                var time = summary.subSequence(
                    summary.indexOf("了").plus(1), summary.indexOf("分")
                ).toString()
                // Two characters remain from 小时 on only when the minutes have one digit, so 5小时7
                // becomes 5:07 and 5小时17 becomes 5:17.
                if ((time.length - time.indexOf("小时")) == 3) time = time.replace(
                    "小时",
                    ":0"
                ) else time = time.replace("小时", ":")
                // The confirm handler opens its own writable database and closes it right after
                // the insert.
                val db = activity.database.writableDatabase
                db.insert(
                    "date",
                    "startdate" to dateFormat.format(startDate.element),
                    "endate" to dateFormat.format(endDate.element),
                    "subjects" to form.findViewById<EditText>(R.id.subject_t).text.toString(),
                    "day_d" to days.element.toString(),
                    "time_d" to time,
                    "remarks" to form.findViewById<EditText>(R.id.Remarks_t).text.toString()

                )
                db.close()
                Toast.makeText(activity, "加入数据库成功！", Toast.LENGTH_SHORT).show()
                activity.textMessage.text = activity.up_date()

            }
            negativeButton("取消") {
            }
        }.show()
    }
}
