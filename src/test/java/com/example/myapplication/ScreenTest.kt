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
import org.jetbrains.anko.db.insert
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Drives MainActivity as a user would: its views, menus and dialogs. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    lateinit var activity: MainActivity

    /** The helper is a process-wide singleton: drop it so each test's new app gets its own database. */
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
    fun <T : View> field(id: Int): T = dialog().findViewById<T>(id)
    fun list() = activity.findViewById<ListView>(R.id.datalist)
    fun toast() = ShadowToast.getTextOfLatestToast()
    fun rows(table: String) = activity.database.readableDatabase.rawQuery("select * from $table", null).use { c ->
        (0 until c.count).map { c.moveToPosition(it); (1 until c.columnCount).joinToString("|") { i -> c.getString(i) } }
    }

    /** Opens a date field's picker and confirms the given day. */
    fun pickDate(field: View, y: Int, m: Int, d: Int) {
        field.performClick(); idle()
        dialog().findViewById<DatePicker>(R.id.datePicker).updateDate(y, m - 1, d)
        press()
    }

    /** Opens a time field's picker and confirms the given time. */
    fun pickTime(field: View, h: Int, min: Int) {
        field.performClick(); idle()
        dialog().findViewById<TimePicker>(R.id.timePicker).apply { hour = h; minute = min }
        press()
    }

    /** Presses 查询 and confirms the range 2026-03-01 to 2026-03-31, picked in its date fields. */
    fun queryMarch2026() {
        click(R.id.btn)
        val query = dialog()
        pickDate(query.findViewById(R.id.date_1), 2026, 3, 1)
        pickDate(query.findViewById(R.id.date_2), 2026, 3, 31)
        press(query)
    }

    /** Long-presses a list row and picks 更新 (0) or 删除 (1) from its menu. */
    fun rowMenu(position: Int, item: Int) {
        val l = list()
        l.onItemLongClickListener.onItemLongClick(l, l.adapter.getView(position, null, l), position, position.toLong()); idle()
        (dialog() as android.support.v7.app.AlertDialog).listView.performItemClick(null, item, item.toLong()); idle()
    }

    fun work(date: String, span: String, subject: String, time: String, remark: String = "") =
        activity.database.writableDatabase.insert("data", "date" to date, "timeinterval" to span, "subjects" to subject, "time" to time, "remarks" to remark)

    fun away(start: String, end: String, subject: String, days: String, time: String, remark: String = "") =
        activity.database.writableDatabase.insert("date", "startdate" to start, "endate" to end, "subjects" to subject, "day_d" to days, "time_d" to time, "remarks" to remark)

    /** Presses a button of the newest dialog, support or platform. */
    fun press(d: Dialog = dialog(), which: Int = DialogInterface.BUTTON_POSITIVE) {
        val b: Button = if (d is android.app.AlertDialog) d.getButton(which) else (d as android.support.v7.app.AlertDialog).getButton(which)
        b.performClick(); idle()
    }
}
