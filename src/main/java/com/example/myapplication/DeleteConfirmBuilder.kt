/*
 * Fills an Anko alert that asks the user to confirm deleting the list entry at position. On
 * confirm it removes the matching row from the data table, drops the entry from the shared list,
 * then rebuilds the ListView adapter and the summary text from the result.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.widget.ListView
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AlertBuilder

class DeleteConfirmBuilder(private val activity:MainActivity,private val defaultList: Ref.ObjectRef<MutableList<datashow>>,private val position: Int) :(AlertBuilder<DialogInterface>)->Unit{
    override fun invoke(alert: AlertBuilder<DialogInterface>){
        alert.message = "确定要删除" + defaultList.element[position].date+"的"+ defaultList.element[position].timeinterval + "的工作时间？"
        alert.positiveButton(
                "确认") {
            var db = activity.database.writableDatabase
            // Rows are matched on all five columns, and only the first match is deleted, so an
            // identical duplicate row stays.
            db.delete("data",
                    "rowid in (select rowid from data where date=? and timeinterval=? and subjects=? and time=? and remarks=? limit 1)",
                    arrayOf(defaultList.element[position].date, defaultList.element[position].timeinterval, defaultList.element[position].subjects, defaultList.element[position].time, defaultList.element[position].remark))
            // Removing by index shifts every later entry down by one, so position must still point
            // at the deleted entry when this runs.
            defaultList.element.removeAt(position)

            var cursor = db.query("data", null, null, null, null, null, null)
            // Once the table holds no rows, the first list entry is dropped as well, so the list
            // empties along with the table.
            if (cursor.count == 0) {
                defaultList.element.removeAt(0)
            }
            cursor.close()
            activity.findViewById<ListView>(R.id.datalist).deferNotifyDataSetChanged()
            var listView = activity.findViewById<ListView>(R.id.datalist)
            listView.adapter = PlanetListAdapter(activity, defaultList.element)
            activity.textMessage.setText(activity.updatelistview())
        }
        alert.negativeButton("取消") { }
    }
}
