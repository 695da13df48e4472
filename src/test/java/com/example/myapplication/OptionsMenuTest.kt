/*
 * Covers the options menu: the settlement-day dialog, whose day is kept as setday in the set
 * preferences and moves which month a record is counted in, and the about dialog with its title,
 * message and closing button.
 */
package com.example.myapplication

import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OptionsMenuTest : ScreenTest() {
    fun settle(day: String) {
        shadowOf(activity).clickMenuItem(R.id.action_settings); idle()
        field<EditText>(R.id.setday).setText(day)
        press()
    }

    /**
     * Reads the stored day, 0 when none is saved.
     */
    fun savedDay() = activity.getSharedPreferences("set", Context.MODE_PRIVATE).getInt("setday", 0)

    @Test
    fun settlementDayIsShownSavedAndUsed() {
        launch()
        work("2026-03-12", "09:00-10:00", "a", "1:00")
        tab(R.id.navigation_home)
        // With the shown default 25, a record on 03-12 counts in March.
        assertEquals("3月共工作了1小时0分钟", text(R.id.message))
        shadowOf(activity).clickMenuItem(R.id.action_settings); idle()
        val day = field<EditText>(R.id.setday)
        assertEquals("25", day.text.toString())
        day.performClick()
        // The field accepts numbers only.
        assertEquals(InputType.TYPE_CLASS_NUMBER, day.inputType)
        day.setText("10")
        press()
        assertEquals(10, savedDay())
        assertEquals("设置结算日期成功", toast())
        // With day 10, 03-12 falls after the settlement day, so it counts in April.
        assertEquals("4月共工作了1小时0分钟", text(R.id.message))
    }

    @Test
    fun dayOutsideOneToThirtyOneOrNotANumberIsRefused() {
        launch()
        settle("32")
        assertEquals("输入错误，请输入正确的日期！", toast())
        settle("0")
        // 0 and an empty text are refused as well, and 25 stays saved.
        settle("")
        assertEquals("输入错误，请输入正确的日期！", toast())
        assertEquals(25, savedDay())
    }

    @Test
    fun aboutShowsTitleMessageAndCloses() {
        launch()
        shadowOf(activity).clickMenuItem(R.id.about); idle()
        val about = dialog() as android.support.v7.app.AlertDialog
        assertEquals("关于", about.findViewById<TextView>(android.support.v7.appcompat.R.id.alertTitle)!!.text.toString())
        assertFalse(about.findViewById<TextView>(android.R.id.message)!!.text.isEmpty())
        press(about, DialogInterface.BUTTON_POSITIVE)
        assertFalse(about.isShowing)
    }
}
