/*
 * Shows a confirmation for an edited outing record and, on confirm, replaces the old database row
 * with a new one. ConfirmUpdateAction first deletes the row that matches the list entry at the
 * edited position. It then asks updatelistview for the work time within the new date range,
 * reformats that time as hours:minutes and inserts a new row built from the edited fields. Because
 * the delete comes before the insert, the new row can never be the one removed. The summary text
 * is refreshed last, so it reflects the insert.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.widget.EditText
import android.widget.Toast

import java.util.Date

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.db.insert

class UpdateDialogBuilder(private val outer: UpdateClickListener,
                          val days: Ref.LongRef,
                          val timeStart: Ref.ObjectRef<Date>,
                          val timeEnd: Ref.ObjectRef<Date>)
    : (AlertBuilder<DialogInterface>) -> Unit {
    /**
     * The message shows the field text as typed, while days was counted from the parsed and
     * possibly swapped dates.
     */
    override fun invoke(alert: AlertBuilder<DialogInterface>) {
        alert.title = "更改确认"
        val startField : EditText = outer.update.findViewById(R.id.start_Date)
        val endField : EditText = outer.update.findViewById(R.id.end_Date)
        alert.message = "更改为已在外工作从" + startField.text.toString() + " 到" + endField.text + " ，" + "共工作了" + days.element + "天！"
        alert.positiveButton("确认",ConfirmUpdateAction())
        alert.negativeButton("取消",UpdateCancelAction)
    }

    //更改
    inner class ConfirmUpdateAction : (DialogInterface) -> Unit {
        /**
         * The old row is matched on all six columns; of identical rows only the first is deleted.
         */
        override fun invoke(dialog: DialogInterface) {
            //删除旧外出信息
            outer.db1.element.delete("date", "rowid in (select rowid from date where startdate=? and endate=? and subjects=? and day_d=? and time_d=? and remarks=? limit 1)",
                    arrayOf(outer.outer.outer.defaultList.element[outer.outer.position].startday,
                            outer.outer.outer.defaultList.element[outer.outer.position].endday,
                            outer.outer.outer.defaultList.element[outer.outer.position].subjects,
                            outer.outer.outer.defaultList.element[outer.outer.position].day,
                            outer.outer.outer.defaultList.element[outer.outer.position].time,
                            outer.outer.outer.defaultList.element[outer.outer.position].remark))

            //计算时间
            // With no work records at all the summary is empty, which counts as no work time.
            val summary = outer.outer.outer.outer.updatelistview(0, timeStart.element, timeEnd.element).ifEmpty { "了0小时0分" }
            // Takes the text between 了 and 分, so 了3小时5分 gives 3小时5. Both markers must be present,
            // and the fallback above supplies them when the summary is empty.
            val cut = summary.substring(summary.indexOf("了")+1,summary.indexOf("分"))
            val time:String
            // Three characters from the start of 小时 to the end means a one-digit minute, which
            // gets padded: 3小时5 becomes 3:05. 3小时15 takes the branch below and becomes 3:15, and
            // the fallback gives 0:00.
            if(cut.length-cut.indexOf("小时")==3){
                time = cut.replace("小时",":0")
            }
            else{
                time = cut.replace("小时",":")
            }

            //重新加入数据
            val dbHelper = outer.outer.outer.outer.database
            val db = dbHelper.writableDatabase
            // The stored dates come from the parsed and possibly swapped values in yyyy-MM-dd
            // form, not from the raw field text.
            db.insert("date",
                    "startdate" to SimpleDateFormat("yyyy-MM-dd").format(timeStart.element),
                    "endate" to SimpleDateFormat("yyyy-MM-dd").format(timeEnd.element),
                    "subjects" to outer.update.findViewById<EditText>(R.id.subject_t).text.toString(),
                    "day_d" to days.element.toString(),
                    "time_d" to time,
                    "remarks" to outer.update.findViewById<EditText>(R.id.Remarks_t).text.toString())
            // Closes only this writable handle; the delete above went through outer.db1.
            db.close()
            Toast.makeText(outer.outer.outer.outer, "更改成功！", Toast.LENGTH_SHORT).show()
            outer.outer.outer.outer.textMessage.text = outer.outer.outer.outer.up_date()
        }

    }
}
