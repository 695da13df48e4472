/*
 * Long-pressing any list row after the first opens an update-or-delete dialog, which hands the
 * choice to DateRecordBuilder together with this listener and the row position.
 */
package com.example.myapplication

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class DateItemLongClickListener(val outer: MainActivity, val defaultList: Ref.ObjectRef<MutableList<dateshow>>):AdapterView.OnItemLongClickListener{
    override fun onItemLongClick(parent: AdapterView<*>, view: View, position: Int, id: Long): Boolean {
        if (position > 0) {
            val items = arrayOf("更新", "删除")
            AlertDialog.Builder(outer)
                    .setItems(items, DateRecordBuilder(this, position))
                    .show()
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
