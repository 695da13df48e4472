/*
 * Builds the delete-confirmation dialog for the record at outer.position in defaultList, naming
 * its start and end days. Confirming hands that list and position to UpdateDeleteDialogListener,
 * and cancelling does nothing.
 */
package com.example.myapplication

import android.content.DialogInterface

import org.jetbrains.anko.AlertBuilder

//删除确认窗口
class DeleteDialogBuilder(val outer: DateRecordBuilder) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(alert: AlertBuilder<DialogInterface>) {
        alert.message = "确定要删除" + outer.outer.defaultList.element[outer.position].startday+
                "到" + outer.outer.defaultList.element[outer.position].endday + "的外出记录？"
        alert.positiveButton("确认", UpdateDeleteDialogListener(outer.outer.outer, outer.outer.defaultList, outer.position))
        alert.negativeButton("取消", DeleteCancelAction)

    }
}
