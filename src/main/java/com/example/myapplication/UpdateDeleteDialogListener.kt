/*
 * Deletes the entry shown at position from the date table and from the shared list, then rebuilds
 * the datalist adapter and refreshes textMessage through up_date. The list sits in a
 * Ref.ObjectRef, so the caller and this callback share one list.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.widget.ListView
import kotlin.jvm.internal.Ref

class UpdateDeleteDialogListener(val activity: MainActivity, private val defaultList: Ref.ObjectRef<MutableList<dateshow>>, private val position: Int) : (DialogInterface) -> Unit{
    override fun invoke(dialog: DialogInterface) {
        val db = activity.database.writableDatabase
        // Rows are matched on all six fields, and only the first match is deleted, so an
        // identical duplicate row stays.
        db.delete("date", "rowid in (select rowid from date where startdate=? and endate=? and subjects=? and day_d=? " +
                "and time_d=? and remarks=? limit 1)", arrayOf(defaultList.element[position].startday, defaultList.element[position].endday, defaultList.element[position].subjects, defaultList.element[position].day,
                defaultList.element[position].time, defaultList.element[position].remark))//删除数据库数据
        // This runs after the delete, so position still points at the entry whose fields were used
        // for the delete.
        defaultList.element.removeAt(position)
        val cursor = db.query("data", null, null, null, null, null, null)
        // When the data table has no rows, the first list entry is removed as well.
        if (cursor.count == 0) {
            defaultList.element.removeAt(0)
        }
        cursor.close()
        db.close()
        activity.findViewById<ListView>(R.id.datalist).deferNotifyDataSetChanged()//刷新一下listview
        val listView = activity.findViewById<ListView>(R.id.datalist)
        // A new dateAdapter over the same list makes the view show the removed entry is gone.
        listView.adapter = dateAdapter(activity, defaultList.element)
        activity.textMessage.text=activity.up_date()
    }
}
