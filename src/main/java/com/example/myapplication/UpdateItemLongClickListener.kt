/*
 * Handles long presses for a list in MainActivity. For any row after the first, it opens an
 * AlertDialog offering update or delete and hands the chosen option together with the row position
 * to UpdateItemBuilder. Every long press is reported as consumed.
 */
package com.example.myapplication

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class UpdateItemLongClickListener(val outer: MainActivity, val defaultList: Ref.ObjectRef<MutableList<datashow>>) : AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(parent: AdapterView<*>, itemView: View, position: Int, id: Long): Boolean {//当控件被长按时。
        if (position>0) {//添加保护，只对长按有数据的子项进行长按操作
            val items = arrayOf<CharSequence>("更新", "删除")//长按子项后，会跳出对话框，让用户选择是更新item还是删除本条数据。
            AlertDialog.Builder(outer)
                .setItems(items, UpdateItemBuilder(this, position)).show()

        }
        return true

    }
}
