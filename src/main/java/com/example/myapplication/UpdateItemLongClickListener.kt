package com.example.myapplication

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import java.util.Calendar
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.alert

class UpdateItemLongClickListener(private val activity: MainActivity, private val defaultList: Ref.ObjectRef<List<datashow>>) : AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(parent: AdapterView<*>, itemView: View, position: Int, id: Long): Boolean {//当控件被长按时。
        // Row 0 is the header row, so it never opens the update/delete menu; the long click is
        // still consumed below.
        if (position>0) {//添加保护，只对长按有数据的子项进行长按操作
            val ss = arrayOf<CharSequence>("更新", "删除")//长按子项后，会跳出对话框，让用户选择是更新item还是删除本条数据。
            AlertDialog.Builder(activity)
                .setItems(ss, DialogInterface.OnClickListener { di, which ->//接着写点击触发时的响应事件，which就是你点击的是第几条item，刚好数组也从0计。
                    val db = activity.database.writableDatabase
                    if (which == 1) {
                        // Index 1 of ss is "删除".
                        activity.alert(DeleteAlertBuilder(this)).show()//选择为1的时候，删除

                    } else if (which == 0) {
                        // The form is prefilled from the row at the same position, so
                        // defaultList.element must index rows the same way the ListView does,
                        // header included.
                        val inflate = View.inflate(activity, R.layout.add_main,null)
                        val builder = AlertDialog.Builder(activity)
                        //把对应位置的信息填入，记得把索引根据position来变更。
                        inflate.findViewById<EditText>(R.id.start_Date).setText(defaultList.element[position].date1)
                        inflate.findViewById<EditText>(R.id.start_Time).setText(defaultList.element[position].timeinterval.split("-")[0])
                        val calendar = Calendar.getInstance()
                        // Fields come from "yyyy-MM-dd" date1 and the "HH:mm" start before the "-"
                        // in timeinterval; a part that is missing or not numeric throws here. The
                        // month is passed as stored, so Calendar reads it as a 0-based month.
                        calendar.set(defaultList.element[position].date1.split("-")[0].toInt(), defaultList.element[position].date1.split("-")[1].toInt(), defaultList.element[position].date1.split("-")[2].toInt(), defaultList.element[position].timeinterval.split("-")[0].split(":")[0].toInt(), defaultList.element[position].timeinterval.split("-")[0].split(":")[1].toInt())
                        // Adds the duration in time ("H:mm") as milliseconds, e.g. "1:30" adds
                        // 1*3600000 + 30*60000 = 5400000 and can roll the end over into the next
                        // day or month.
                        calendar.timeInMillis += defaultList.element[position].time.split(":")[0].toInt()*3600000+defaultList.element[position].time.split(":")[1].toInt()*60000
                        var year=calendar.get(Calendar.YEAR).toString()
                        // MONTH is read back 0-based, matching how it was set on the previous
                        // line, so the stored month text comes back unchanged.
                        var month=calendar.get(Calendar.MONTH).toString()
                        var day=calendar.get(Calendar.DAY_OF_MONTH).toString()
                        // Pads to two digits; a one-digit day is only padded when the month is
                        // also one digit, so "2024-11-5" stays unpadded.
                        if(month.length==1){
                            if(day.length==1){
                                inflate.findViewById<EditText>(R.id.end_Date).setText(year+"-0"+month+"-0"+day)
                            }
                            else
                                inflate.findViewById<EditText>(R.id.end_Date).setText(year+"-0"+month+"-"+day)
                        }
                        else{
                            inflate.findViewById<EditText>(R.id.end_Date).setText(year+"-"+month+"-"+day)
                        }
                        inflate.findViewById<EditText>(R.id.end_Time).setText(defaultList.element[position].timeinterval.split("-")[1])
                        inflate.findViewById<EditText>(R.id.Remarks_t).setText(defaultList.element[position].remark)
                        inflate.findViewById<EditText>(R.id.subject_t).setText(defaultList.element[position].subjects)
                        builder.setTitle("更新工作时间")
                            .setPositiveButton("确定",ConfirmUpdateListener(this,inflate,db))
                            .setNegativeButton("取消", null)
                            .setView(inflate).create().show()
                        // Pickers are attached after show(); the EditTexts live in inflate, so the
                        // order does not affect them.
                        inflate.findViewById<EditText>(R.id.start_Date).setOnClickListener(
                            StartDateClickListener(this,inflate)
                        )
                        inflate.findViewById<EditText>(R.id.start_Time).setOnClickListener(
                            StartTimeClickListener(this,inflate)
                        )
                        inflate.findViewById<EditText>(R.id.end_Date).setOnClickListener(
                            EndDateClickListener(this,inflate)
                        )
                        inflate.findViewById<EditText>(R.id.end_Time).setOnClickListener(
                            EndTimeClickListener(this,inflate)
                        )
                    }
                        }).show()

        }
        // Returning true consumes the long press, including on the header row, so no click follows
        // it.
        return true

    }
}
