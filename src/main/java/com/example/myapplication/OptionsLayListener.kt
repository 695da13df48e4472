/*
 * Handles a click by moving focus to the setday field of the given layout and switching that field
 * to numeric input, leaving other fields as they are.
 */
package com.example.myapplication

import android.text.InputType
import android.view.View
import android.widget.EditText

class OptionsLayListener(private val lay: View) : View.OnClickListener{
    //聚焦setday输入框并改为数字输入
    override fun onClick(v: View) {
        lay.findViewById<EditText>(R.id.setday).requestFocus()
        // The number class gives a numeric keyboard.
        lay.findViewById<EditText>(R.id.setday).inputType = InputType.TYPE_CLASS_NUMBER
    }
}
