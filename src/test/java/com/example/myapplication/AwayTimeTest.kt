/*
 * Drives the away-time tab: records are seeded straight into the date and data tables, then the
 * summary, list, add and update forms, year paging, range query and delete are checked. Stored
 * rows are compared as pipe-joined columns: start, end, subject, days, time, remark.
 */
package com.example.myapplication

import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test

class AwayTimeTest : ScreenTest() {
    /**
     * One work record plus three away records, two in 2026 and one in 2025; the 2026 day counts 3
     * and 2 give the 5 the tab is expected to show for this year.
     */
    fun seed() {
        work("2026-03-03", "09:00-11:05", "a", "2:05")
        away("2026-03-01", "2026-03-03", "出差", "3", "2:05", "北京")
        away("2026-05-10", "2026-05-11", "培训", "2", "0:00")
        away("2025-07-01", "2025-07-01", "会议", "1", "0:00")
        tab(R.id.navigation_dashboard)
    }

    @Test
    fun tabShowsThisYearsDaysAndRecords() {
        launch()
        seed()
        assertEquals("您今年共在外工作了5", text(R.id.message))
        // Count 3 is one more than the two 2026 records, and item 1 being the May record shows the
        // later start listed first.
        assertEquals(3, list().adapter.count)
        assertEquals("2026-05-10", (list().adapter.getItem(1) as dateshow).startday)
    }

    @Test
    fun addRecordCountsDaysAndWorkTime() {
        launch()
        work("2026-03-03", "09:00-11:05", "a", "2:05")
        tab(R.id.navigation_dashboard)
        click(R.id.fab)
        val add = dialog()
        val form = field<View>(R.id.start_Date).rootView
        pickDate(form.findViewById(R.id.start_Date), 2026, 3, 2)
        pickDate(form.findViewById(R.id.end_Date), 2026, 3, 4)
        form.findViewById<EditText>(R.id.subject_t).setText("出差")
        press(add)
        press()
        // Days 3 counts 03-02 to 03-04 inclusive, and time 2:05 is the work record on 03-03 that
        // falls inside the range.
        assertEquals(listOf("2026-03-02|2026-03-04|出差|3|2:05|"), rows("date"))
        assertEquals("您今年共在外工作了3", text(R.id.message))
        assertEquals(2, list().adapter.count)
    }

    @Test
    fun addAndUpdateWithNoWorkRecordsCountNoWorkTime() {
        launch()
        tab(R.id.navigation_dashboard)
        click(R.id.fab)
        press()
        // The second press confirms the dialog that follows the form.
        press()
        val today = activity.getNow().split(" ")[0]
        // With no work rows the time is 0:00, and a start equal to the end gives 1 day.
        assertEquals(listOf("$today|$today||1|0:00|"), rows("date"))
        rowMenu(1, 0)
        press()
        press()
        assertEquals(listOf("$today|$today||1|0:00|"), rows("date"))
    }

    @Test
    fun previousYearAndBack() {
        launch()
        seed()
        click(R.id.before_month)
        assertEquals("2025年共在外工作了1", text(R.id.message))
        assertEquals("下年工作情况", text(R.id.btn_year))
        click(R.id.btn_year)
        assertEquals("您今年共在外工作了5", text(R.id.message))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_year).visibility)
    }

    @Test
    fun queryARangeThenBack() {
        launch()
        seed()
        queryMarch2026()
        // Only the 出差 record lies in March, so 3 days.
        assertEquals("您在查询时间内共在外工作了3", text(R.id.message))
        assertEquals("返回", text(R.id.btn))
        click(R.id.btn)
        assertEquals("您今年共在外工作了5", text(R.id.message))
        assertEquals("查询", text(R.id.btn))
    }

    @Test
    fun updateARowFromItsMenu() {
        launch()
        seed()
        rowMenu(2, 0)
        val edit = dialog()
        val form = field<View>(R.id.start_Date).rootView
        assertEquals("2026-03-01 2026-03-03 出差 北京", listOf(R.id.start_Date, R.id.end_Date, R.id.subject_t, R.id.Remarks_t)
            .joinToString(" ") { form.findViewById<EditText>(it).text.toString() })
        form.findViewById<View>(R.id.end_Date).performClick(); idle()
        val picker = dialog().findViewById<DatePicker>(R.id.datePicker)
        // DatePicker months are zero-based, so month 2 is the stored March end date.
        assertEquals(listOf(2026, 2, 3), listOf(picker.year, picker.month, picker.dayOfMonth))
        picker.updateDate(2026, 2, 4)
        press()
        press(edit)
        press()
        // The updated row now comes last in table order, with 4 days and still 2:05, since the
        // 03-03 work record stays inside; 4 plus 2 gives 6.
        assertEquals(listOf("2026-05-10|2026-05-11|培训|2|0:00|", "2025-07-01|2025-07-01|会议|1|0:00|", "2026-03-01|2026-03-04|出差|4|2:05|北京"), rows("date"))
        assertEquals("您今年共在外工作了6", text(R.id.message))
    }

    @Test
    fun deleteARowFromItsMenu() {
        launch()
        seed()
        // Position 1 is the May record, so deleting its 2 days leaves 3.
        rowMenu(1, 1)
        press()
        assertEquals(2, rows("date").size)
        assertEquals(2, list().adapter.count)
        assertEquals("您今年共在外工作了3", text(R.id.message))
    }

    @Test
    fun recordsEndingOnTheSameDayBothCount() {
        launch()
        away("2026-03-01", "2026-03-03", "出差", "3", "0:00")
        away("2026-03-02", "2026-03-03", "培训", "2", "0:00")
        tab(R.id.navigation_dashboard)
        assertEquals("您今年共在外工作了5", text(R.id.message))
        assertEquals(listOf("出差", "培训"), (1..2).map { (list().adapter.getItem(it) as dateshow).subjects })
    }

    @Test
    fun emptyDateIsRefusedOnAddAndUpdate() {
        launch()
        tab(R.id.navigation_dashboard)
        click(R.id.fab)
        // An empty date is refused with a toast and nothing is written, both on add and on update.
        field<EditText>(R.id.end_Date).setText("")
        press()
        assertEquals("输入错误，请输入正确的日期！", toast())
        assertEquals(listOf<String>(), rows("date"))
        away("2026-03-01", "2026-03-03", "出差", "3", "0:00")
        tab(R.id.navigation_dashboard)
        rowMenu(1, 0)
        field<EditText>(R.id.start_Date).setText("")
        press()
        assertEquals("输入错误，请输入正确的日期！", toast())
        assertEquals(listOf("2026-03-01|2026-03-03|出差|3|0:00|"), rows("date"))
    }
}
