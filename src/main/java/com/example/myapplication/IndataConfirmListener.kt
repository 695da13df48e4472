/*
 * Checks the start and end fields of form, works out the time worked between them and, after a
 * confirmation alert, inserts one row into the data table of db. Parsing comes first and returns
 * early on failure, so bad input is never shown or stored. The duration is computed before the
 * alert, while the date, time range, subject and remarks are read from the form again when the
 * confirm button is pressed. After the insert, the activity's text view is refreshed from
 * updatelistview().
 */
package com.example.myapplication

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.Toast
import org.jetbrains.anko.alert
import org.jetbrains.anko.db.insert
import java.text.ParseException
import java.util.Date

class IndataConfirmListener(private val activity:MainActivity,private val form: View,private val db:SQLiteDatabase) : DialogInterface.OnClickListener
{

    override fun onClick(dialog: DialogInterface?, which: Int) {
        var sdf :SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // Date and time fields are joined with a space to match "yyyy-MM-dd HH:mm"; text that does
        // not fit this pattern is refused with a warning.
        var start_datetime:Date
        var end_datetime:Date
        try {
            start_datetime= sdf.parse(form.findViewById<EditText>(R.id.start_Date).text.toString()+" "+form.findViewById<EditText>(R.id.start_Time).text.toString())
            end_datetime= sdf.parse(form.findViewById<EditText>(R.id.end_Date).text.toString()+" "+form.findViewById<EditText>(R.id.end_Time).text.toString())
        } catch (e: ParseException) {
            // An empty field or text not in the date form is refused instead of crashing.
            Toast.makeText(activity, "输入错误，请输入正确的日期！", Toast.LENGTH_SHORT).show()
            return
        }

         var time:String

         var timesub:Long=end_datetime.time-start_datetime.time;
        // When the end comes before the start, the two are swapped, so the duration below is never
        // negative and the order of entry does not matter.
        if (timesub<0)
        {
            val tmp=end_datetime
            end_datetime=start_datetime
            start_datetime=tmp

        }
        // Whole hours and leftover minutes come from the millisecond difference; for example, 95
        // minutes is 5,700,000 ms, which gives hour 1 and minute 35.
        val hour = (end_datetime.time - start_datetime.time) / (60 * 60 * 1000)
        val minute = (end_datetime.time - start_datetime.time) % (60 * 60 * 1000) / (60 * 1000)
        //不足两位
        if (minute.toString().length==1)
        {
            // Single-digit minutes get a leading zero, so 1 hour 5 minutes is stored as "1:05";
            // hours are not padded.
            time = hour.toString() + ":0" + minute.toString()
        }
        else{
            time = hour.toString() + ":" + minute.toString()
        }
        val result=db.query("data",null, null, null,null,null, null)
        result.close()



                activity.alert {
                    title = "添加确认"
                    // The message uses the unpadded hour and minute values, not time.
                    message = "已按" + form.findViewById<EditText>(R.id.subject_t).text.toString() + "从" + form.findViewById<EditText>(R.id.start_Date).text + " " + form.findViewById<EditText>(R.id.start_Time).text.toString() + "工作到" +
                            form.findViewById<EditText>(R.id.end_Date).text + " " + form.findViewById<EditText>(R.id.end_Time).text + "，共工作了" + hour + "小时" + minute + "分！"
                    positiveButton("确认") {
                        // This runs only on confirm. The timeinterval column stores the raw start
                        // and end time texts joined by a hyphen, and the time column holds the
                        // padded duration.
                        db.insert("data",
                            "date" to form.findViewById<EditText>(R.id.start_Date).text.toString(),
                            "timeinterval" to form.findViewById<EditText>(R.id.start_Time).text.toString()+"-" + form.findViewById<EditText>(R.id.end_Time).text.toString(),
                            "subjects" to form.findViewById<EditText>(R.id.subject_t).text.toString(),
                            "time" to time,
                            "remarks" to form.findViewById<EditText>(R.id.Remarks_t).text.toString()
                        )
                        db.close()
                        Toast.makeText(activity, "加入数据库成功！", Toast.LENGTH_SHORT).show()
                        activity.textMessage.setText(activity.updatelistview())
                    }
                    negativeButton("取消") { }
                }.show()





    }

}
