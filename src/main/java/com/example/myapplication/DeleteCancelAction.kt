/*
 * Does nothing when a deletion is cancelled, so the record stays unchanged.
 */
package com.example.myapplication

import android.content.DialogInterface

object DeleteCancelAction : (DialogInterface) -> Unit {
    //取消删除
    override fun invoke(dialog: DialogInterface) {
    }
}
