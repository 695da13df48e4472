/*
 * Does nothing when a change is cancelled, so the record stays unchanged.
 */
package com.example.myapplication

import android.content.DialogInterface

object UpdateCancelAction : (DialogInterface) -> Unit {
    //放弃更改
    override fun invoke(dialog: DialogInterface) {
    }
}
