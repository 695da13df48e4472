/*
 * Drives the work-time tab: adding through the form and its date and time pickers, paging months
 * by settlement day, the year view, range queries, row taps, update and delete, plus ordering,
 * reversed times and empty fields. Stored rows are compared as pipe-joined columns: date, time
 * span, subject, duration, remark.
 */
package com.example.myapplication

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class WorkTimeTest : ScreenTest() {
    @Test
    fun addRecordThroughTheDialogAndPickers() {
        launch()
        click(R.id.fab)
        // The add form's start date defaults to the date part of getNow().
        assertEquals(activity.getNow().split(" ")[0], field<EditText>(R.id.start_Date).text.toString())
        val add = dialog()
        val form = field<View>(R.id.start_Date).rootView
        pickDate(form.findViewById(R.id.start_Date), 2026, 3, 2)
        pickTime(form.findViewById(R.id.start_Time), 9, 5)
        pickDate(form.findViewById(R.id.end_Date), 2026, 3, 2)
        pickTime(form.findViewById(R.id.end_Time), 11, 35)
        // Picked values come back zero-padded: hour 9, minute 5 read as 09:05.
        assertEquals("2026-03-02 09:05", form.findViewById<EditText>(R.id.start_Date).text.toString() + " " + form.findViewById<EditText>(R.id.start_Time).text)
        assertEquals("11:35", form.findViewById<EditText>(R.id.end_Time).text.toString())
        form.findViewById<EditText>(R.id.subject_t).setText("巡检")
        form.findViewById<EditText>(R.id.Remarks_t).setText("夜班")
        press(add)
        press()
        // Duration is 11:35 minus 09:05, that is 2:30.
        assertEquals(listOf("2026-03-02|09:05-11:35|巡检|2:30|夜班"), rows("data"))
        assertEquals("3月共工作了2小时30分钟", text(R.id.message))
        assertEquals(2, list().adapter.count)
    }

    @Test
    fun monthsStepBackAndForwardAndTheYearView() {
        launch()
        // In January the records are put in last year, otherwise in this year.
        val year = Calendar.getInstance().let { it[Calendar.YEAR] - if (it[Calendar.MONTH] == 0) 1 else 0 }
        work("$year-06-02", "09:00-10:00", "a", "1:00")
        work("$year-05-20", "09:00-11:00", "b", "2:00")
        work("$year-04-20", "09:00-09:30", "c", "0:30")
        tab(R.id.navigation_home)
        assertEquals("6月共工作了1小时0分钟", text(R.id.message))
        // Each press steps one month back: 6, then 5, then 4.
        click(R.id.before_month)
        assertEquals("5月共工作了2小时0分钟", text(R.id.message))
        click(R.id.before_month)
        assertEquals("4月共工作了0小时30分钟", text(R.id.message))
        // Once paged back, btn_year is relabelled to step forward and btn to go back.
        assertEquals("下月工作情况", text(R.id.btn_year))
        assertEquals("返回", text(R.id.btn))
        click(R.id.btn_year)
        assertEquals("5月共工作了2小时0分钟", text(R.id.message))
        click(R.id.before_month)
        assertEquals("4月共工作了0小时30分钟", text(R.id.message))
        click(R.id.btn_year)
        // Two forward steps from 4 reach 6 again, where btn_year reverts to the year view.
        click(R.id.btn_year)
        assertEquals("6月共工作了1小时0分钟", text(R.id.message))
        assertEquals("全年工作情况", text(R.id.btn_year))
        click(R.id.btn_year)
        // The year view sums 1:00, 2:00 and 0:30 to 3:30 and hides before_month while keeping its
        // space.
        assertEquals("您在查询时间内共工作了3小时30分钟", text(R.id.message))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.before_month).visibility)
    }

    @Test
    fun queryARangeThenGoBackAndQueryAgain() {
        launch()
        work("2026-03-02", "09:00-10:00", "a", "1:00")
        work("2026-04-10", "09:00-11:00", "b", "2:00")
        tab(R.id.navigation_home)
        queryMarch2026()
        // Only the 03-02 record lies in March; the April one is left out.
        assertEquals("您在查询时间内共工作了1小时0分钟", text(R.id.message))
        assertEquals("返回", text(R.id.btn))
        click(R.id.btn)
        // Going back shows the month view again, here April with its 2:00.
        assertEquals("4月共工作了2小时0分钟", text(R.id.message))
        assertEquals("查询", text(R.id.btn))
        click(R.id.btn)
        assertTrue(dialog().isShowing && dialog().findViewById<View>(R.id.date_1) != null)
    }

    @Test
    fun tappingARowShowsItsRemark() {
        launch()
        work("2026-03-02", "09:00-10:00", "a", "1:00", "带工具")
        tab(R.id.navigation_home)
        // Position 1 is the first record; tapping it toasts its remark.
        list().performItemClick(null, 1, 1)
        assertEquals("备注信息是：带工具", toast())
    }

    @Test
    fun updateARowFromItsMenu() {
        launch()
        work("2026-12-12", "09:00-10:00", "a", "1:00", "r")
        tab(R.id.navigation_home)
        rowMenu(1, 0)
        val edit = dialog()
        val form = field<View>(R.id.start_Date).rootView
        // The form is prefilled from the row; the end date stays 12-12 because 09:00 plus 1:00
        // does not pass midnight.
        assertEquals("2026-12-12 09:00 2026-12-12 10:00 a r", listOf(R.id.start_Date, R.id.start_Time, R.id.end_Date, R.id.end_Time, R.id.subject_t, R.id.Remarks_t)
            .joinToString(" ") { form.findViewById<EditText>(it).text.toString() })
        pickTime(form.findViewById(R.id.end_Time), 12, 5)
        press(edit)
        press()
        // The new end 12:05 gives a duration of 3:05 from 09:00.
        assertEquals(listOf("2026-12-12|09:00-12:05|a|3:05|r"), rows("data"))
        assertEquals("12月共工作了3小时5分钟", text(R.id.message))
        // The row's tv_subjects view shows the time span.
        assertEquals("09:00-12:05", list().adapter.getView(1, null, list()).findViewById<android.widget.TextView>(R.id.tv_subjects).text.toString())
    }

    @Test
    fun deleteARowFromItsMenu() {
        launch()
        work("2026-03-02", "09:00-10:00", "a", "1:00")
        work("2026-03-05", "09:00-11:00", "b", "2:00")
        tab(R.id.navigation_home)
        rowMenu(1, 1)
        press()
        assertEquals(listOf("2026-03-02|09:00-10:00|a|1:00|"), rows("data"))
        assertEquals(2, list().adapter.count)
        assertEquals("3月共工作了1小时0分钟", text(R.id.message))
    }

    @Test
    fun settlementMonthRulesAtTheYearEnd() {
        launch()
        // With settlement day 25, 12-28 lies past the 25th and counts in January, while 12-20
        // stays in December.
        work("2026-12-28", "09:00-10:00", "a", "1:00")
        work("2026-12-20", "09:00-11:00", "b", "2:00")
        tab(R.id.navigation_home)
        assertEquals("1月共工作了1小时0分钟", text(R.id.message))
        click(R.id.before_month)
        assertEquals("12月共工作了2小时0分钟", text(R.id.message))
    }

    @Test
    fun addSwapsAnEndBeforeTheStartAndPadsMinutes() {
        launch()
        click(R.id.fab)
        val add = dialog()
        listOf(R.id.start_Date to "2026-03-02", R.id.start_Time to "11:05", R.id.end_Date to "2026-03-02", R.id.end_Time to "09:00")
            .forEach { (id, v) -> field<EditText>(id).setText(v) }
        press(add)
        press()
        // The span keeps the entered order and the duration is the 2:05 gap between the two times.
        assertEquals(listOf("2026-03-02|11:05-09:00||2:05|"), rows("data"))
    }

    @Test
    fun septemberRecordsStartingAtTheSameTimeBothCount() {
        launch()
        // Two records with the same date and start time both count, 2:30 plus 1:00 giving 3:30,
        // and are listed in insertion order.
        work("2026-09-10", "09:00-11:30", "a", "2:30")
        work("2026-09-10", "09:00-10:00", "b", "1:00")
        tab(R.id.navigation_home)
        assertEquals("9月共工作了3小时30分钟", text(R.id.message))
        assertEquals(listOf("a", "b"), (1..2).map { (list().adapter.getItem(it) as datashow).subjects })
    }

    @Test
    fun updateLeavesAnIdenticalRowInPlace() {
        launch()
        work("2026-03-02", "09:00-10:00", "a", "1:00")
        work("2026-03-02", "09:00-10:00", "a", "1:00")
        tab(R.id.navigation_home)
        rowMenu(1, 0)
        val edit = dialog()
        pickTime(field<View>(R.id.end_Time), 11, 0)
        press(edit)
        press()
        // Only one of the two identical rows changes; the unchanged one comes first in table
        // order.
        assertEquals(listOf("2026-03-02|09:00-10:00|a|1:00|", "2026-03-02|09:00-11:00|a|2:00|"), rows("data"))
    }

    @Test
    fun emptyFieldIsRefusedOnAddAndUpdate() {
        launch()
        click(R.id.fab)
        // An empty start time on add and an empty end date on update are each refused with a
        // toast, leaving the table as it was.
        field<EditText>(R.id.start_Time).setText("")
        press()
        assertEquals("输入错误，请输入正确的日期！", toast())
        assertEquals(listOf<String>(), rows("data"))
        work("2026-03-02", "09:00-10:00", "a", "1:00")
        tab(R.id.navigation_home)
        rowMenu(1, 0)
        field<EditText>(R.id.end_Date).setText("")
        press()
        assertEquals("输入错误，请输入正确的日期！", toast())
        assertEquals(listOf("2026-03-02|09:00-10:00|a|1:00|"), rows("data"))
    }
}
