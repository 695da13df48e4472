package com.example.myapplication

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.ListView
import android.widget.TextView
import android.widget.TimePicker
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Drives MainActivity as a user would: its views, menus and dialogs. */
@RunWith(RobolectricTestRunner::class)
open class AppTest {
    lateinit var activity: MainActivity

    @Before
    fun freshDatabase() {
        MyDatabaseOpenHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    fun launch(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    fun click(id: Int) { activity.findViewById<View>(id).performClick(); idle() }
    fun tab(id: Int) { activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id; idle() }

    /** Presses a button of the newest dialog, support or platform. */
    fun press(which: Int = DialogInterface.BUTTON_POSITIVE) {
        val d = dialog()
        val b: Button = if (d is android.app.AlertDialog) d.getButton(which) else (d as android.support.v7.app.AlertDialog).getButton(which)
        b.performClick(); idle()
    }

    @Test
    fun tabsRelabelTheButtons() {
        launch()
        tab(R.id.navigation_dashboard)
        assertEquals("上年在外工作情况", text(R.id.before_month))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_year).visibility)
        tab(R.id.navigation_home)
        assertEquals("上月工作情况", text(R.id.before_month))
        assertEquals("全年工作情况", text(R.id.btn_year))
        assertEquals("查询", text(R.id.btn))
    }
}
