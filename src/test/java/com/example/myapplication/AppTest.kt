/*
 * Switches between the away and work tabs and checks that the shared buttons are relabelled, and
 * that the year button is hidden on the away tab and shown again on the work tab.
 */
package com.example.myapplication

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test

class AppTest : ScreenTest() {
    @Test
    fun tabsRelabelTheButtons() {
        launch()
        tab(R.id.navigation_dashboard)
        assertEquals("上年在外工作情况", text(R.id.before_month))
        assertEquals("查询", text(R.id.btn))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_year).visibility)
        tab(R.id.navigation_home)
        assertEquals("上月工作情况", text(R.id.before_month))
        assertEquals("全年工作情况", text(R.id.btn_year))
        assertEquals("查询", text(R.id.btn))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_year).visibility)
    }
}
