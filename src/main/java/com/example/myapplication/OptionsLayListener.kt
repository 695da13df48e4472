package com.example.myapplication

import android.view.View
import android.widget.EditText

class OptionsLayListener(private val lay: View) : View.OnClickListener{
    //聚焦setday输入框并改为数字输入
    override fun onClick(v: View) {
        lay.findViewById<EditText>(R.id.setday).requestFocus()
        // Input type 2 is the number class, giving a numeric keyboard.
        lay.findViewById<EditText>(R.id.setday).inputType = 2
    }
}
