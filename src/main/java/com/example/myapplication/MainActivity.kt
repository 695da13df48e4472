/*
 * Records work sessions and time spent away in two local SQLite tables, and shows per-period lists
 * and totals on one screen. On start the activity creates both tables if they are absent, loads
 * the settlement day from preferences and fills textMessage with updatelistview's summary for the
 * settlement period that holds the latest work record. The buttons then step the shown month back
 * and forward through the shared counters setmonth, monthAtShown and monthAheadOfShown, open a
 * date-range query, or switch to a yearly view; find resets all of this when btn reads 返回.
 * updatelistview and up_date each read every row, filter the rows by a date range, fill the list
 * adapter, set the summary row's visibility and return the summary text that callers put into
 * textMessage.
 */
package com.example.myapplication

import android.content.Context
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable

class MainActivity : AppCompatActivity() {
    lateinit var textMessage: TextView
    /**
     * True after btnyear has stepped forward, meaning setmonth equals the offset on screen;
     * before_month then adds back the step btnyear took before it uses setmonth.
     */
    var monthAtShown = false
    var year_j = false
    /**
     * True after a before_month click, meaning setmonth is already one past the offset on screen;
     * btnyear removes that extra step once before its own decrement.
     */
    var monthAheadOfShown = true
    var year_i = true
    /**
     * Months back from the latest record's month, passed to updatelistview as monthset; it starts
     * at 1 so the first before_month click shows the previous settlement period.
     */
    var setmonth = 1
    /**
     * Years back passed to up_date by the 下年 branch of btnyear; that branch reloads only while the
     * decremented value is zero or more.
     */
    var setyear = 0
    /**
     * Settlement day of the month, 1 to 31, loaded from preferences in onCreate and changed in the
     * settings dialog; updatelistview cuts each monthly period at this day.
     */
    var setday = 0

    /**
     * Both bottom items only call showListViews and report the item as handled; any other id
     * returns false, so the item is not marked selected.
     */
    private val onNavigationItemSelectedListener = BottomNavigationView
        .OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_usetime -> {
                    showListViews()
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_outtime -> {
                    showListViews()
                    return@OnNavigationItemSelectedListener true
                }
            }
            false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)

        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        textMessage = findViewById(R.id.message)
        navView.setOnNavigationItemSelectedListener(MainActivityNavigationListener(this))


        val db = database.writableDatabase
        // Both calls pass true, so a table is created only when it is missing. Column 0 is the
        // unnamed integer key and the other columns are read by position, so this order fixes the
        // indices used later: data has 1 date, 2 timeinterval, 3 subjects, 4 time, 5 remarks; date
        // has 1 startdate, 2 endate, 3 subjects, 4 day_d, 5 time_d, 6 remarks.
        db.createTable(
            "data", true,
            "" to INTEGER + PRIMARY_KEY + UNIQUE,
            "date" to TEXT,
            "timeinterval" to TEXT,
            "subjects" to TEXT,
            "time" to TEXT,
            "remarks" to TEXT
        )
        //本地数据库：在外时间记录
        db.createTable(
            "date", true,
            "" to INTEGER + PRIMARY_KEY + UNIQUE,
            "startdate" to TEXT,
            "endate" to TEXT,
            "subjects" to TEXT,
            "day_d" to TEXT,
            "time_d" to TEXT,
            "remarks" to TEXT
        )
        //本地SharePrefernce：用于存储
        val mSettings = getBaseContext().getSharedPreferences("set", Context.MODE_PRIVATE)
        var editor = mSettings.edit()

        // A stored 0 means unset, so the day falls back to 25 and is written back at once; the
        // settings dialog then shows 25 on first use.
        setday = mSettings.getInt("setday", 0)
        if (setday == 0) setday = 25
        editor.putInt("setday", setday)
        editor.commit()

        // With default arguments, updatelistview picks the settlement period that contains the
        // latest work record.
        textMessage.setText(updatelistview())

        //添加记录：日常工作时间
        fab.setOnClickListener { view ->
            indata(view)
        }
        //前月
        before_month.setOnClickListener {
            // Trace from setmonth 1: the click shows offset 1 and leaves setmonth at 2 with
            // monthAheadOfShown true. If btnyear ran just before, monthAtShown adds back the step
            // it took, so each click still shows one month further back.
            monthAheadOfShown = true
            if (monthAtShown) {
                monthAtShown = false
                setmonth += 1
            }

            textMessage.setText(updatelistview(setmonth))
            // After showing, setmonth is left one ahead and ready for the next click; btnyear
            // undoes this when it steps forward.
            setmonth += 1
            // The new label sends the next btn_year click into the next-month branch of btnyear.
            btn_year.text = "下月工作情况"


            println(setmonth)
        }
        //查询：日常工作时间
        btn.setOnClickListener {
            find()
        }
        //查询：长期时间
        btn_year.setOnClickListener { view ->
            btnyear(view)
        }
    }

    fun showListViews() {

        // Acts only while the floating button is hidden: it shows the button and the list, then
        // sets the summary row's visibility from the message text.
        if (fab.visibility == View.GONE) {
            fab.visibility = View.VISIBLE
            datalist.visibility = View.VISIBLE
            if (textMessage.text == "") tableRow.visibility = View.GONE
            else if (tableRow.visibility == View.GONE) tableRow.visibility = View.VISIBLE
        }

    }

    //添加记录：在外时间
    fun in_Date(view: View) {
        // The open database and the inflated form are passed to AddRecordClickListener, which
        // handles the confirmed input.
        val db = database.writableDatabase
        // getNow separates date and time with a space, so part 0 is the date used to prefill both
        // fields.
        val now = getNow().split(" ")
        var form = getLayoutInflater().inflate(R.layout.add_date, null)
        form?.findViewById<EditText>(R.id.start_Date)?.setText(now[0])
        form?.findViewById<EditText>(R.id.end_Date)?.setText(now[0])

        var builder =
            AlertDialog.Builder(this)
        // TYPE_NULL keeps the soft keyboard from opening, so these fields are filled only through
        // their click listeners.
        form?.findViewById<EditText>(R.id.start_Date)?.setInputType(InputType.TYPE_NULL)
        form?.findViewById<EditText>(R.id.end_Date)?.setInputType(InputType.TYPE_NULL)
        builder.setTitle("添加在外时间")
            .setPositiveButton("确定", AddRecordClickListener(this, form, db))
            .setNegativeButton("取消", null)
            .setView(form).create().show()
        // The click listeners are attached after show and work on the same form instance that the
        // dialog displays.
        form.findViewById<EditText>(R.id.start_Date)?.setOnClickListener(StartDatePickerClickListener(this, form))
        form.findViewById<EditText>(R.id.end_Date)?.setOnClickListener(InDateClickListener(this, form))
    }

    //在外时间统计：按年份或查询时间段
    fun up_date(
        yearset: Int = 0,
        startday: Date = Date(0L),
        endday: Date = Date(0L)
    ): String {
        val db = database.writableDatabase
        val dateList: MutableList<dateshow> = mutableListOf<dateshow>(dateshow("事由", "开始日期", "结束日期", "天数", "工作时间", "", 0))
        var dayCounts = ArrayList<Int>()
        var byYear = 0
        val endDates = ArrayList<Date>()
        val startDates = ArrayList<Date>()
        var endDate = Date(0L)
        // Every row is read and the filtering happens in memory; startdate and endate must parse
        // as yyyy-MM-dd, or parse fails.
        val cursors = db.query("date", null, null, null, null, null, null)
        cursors.moveToFirst()//设置光标移动到首行
        var rowCount = cursors.count
        var summary: String = ""
        if (rowCount != 0) {
            datalist.visibility = View.VISIBLE
            // Dates are appended in cursor order, so a list index equals the cursor position,
            // which the move(index) calls further down rely on.
            for (i in 0..rowCount - 1) {
                var row =
                    "${cursors.getString(1)}  ${cursors.getString(2)}  ${cursors.getString(3)}  ${cursors.getString(4)}"
                println(row)
                endDates += SimpleDateFormat("yyyy-MM-dd").parse(cursors.getString(2))
                startDates += SimpleDateFormat("yyyy-MM-dd").parse(cursors.getString(1))
                cursors.moveToNext()//设置光标移动到下一行
            }
            //查询结束日期最晚的那个日期，相减在去各个日期
            var latestEnd = endDates.max()
            var byEndDate: List<Int> = endDates.indices.sortedByDescending { endDates[it] }
            var latestStart: Date = startDates[endDates.indexOf(latestEnd)]
            println(latestStart)
            var rangeStart = Calendar.getInstance()
            var rangeEnd: Calendar = Calendar.getInstance()
            var latestEndCal = Calendar.getInstance()
            latestEndCal.setTime(latestEnd)
            var latestYear = latestEndCal.get(Calendar.YEAR)

            // Date(0L) is the default that means no range was given. The range then becomes the
            // whole calendar year latestYear minus yearset; for example, yearset 1 with the latest
            // end in year Y gives Jan 1 to Dec 31 of Y-1.
            if (startday == Date(0L)) {
                var dateFormat = SimpleDateFormat("yyyy-MM-dd")
                rangeStart.setTime(dateFormat.parse("${latestYear - yearset}-01-01"))

                rangeEnd.setTime(SimpleDateFormat("yyyy-MM-dd").parse("${latestYear - yearset}-12-31"))
                byYear = 1

            } else {

                rangeStart.setTime(startday)
                rangeEnd.setTime(endday)
                byYear = 0
            }
            var i = 0
            var j = 0
            // i counts every row visited in sorted order and j only the rows inside the range;
            // both are stored in each item. Both bounds are inclusive, and dates parse to
            // midnight, so a row that ends on the last day still counts.
            for (index in byEndDate) {
                i += 1
                endDate = endDates[index]
                if (endDate >= rangeStart.time && endDate <= rangeEnd.time) {
                    // moveToFirst followed by move(index) lands on cursor row index, the same row
                    // that endDates[index] came from.
                    cursors.moveToFirst()//设置光标移动到首行
                    cursors.move(index)
                    j += 1
                    dateList.add(
                        dateshow(
                            cursors.getString(3),
                            cursors.getString(1),
                            cursors.getString(2),
                            cursors.getString(4),
                            cursors.getString(5),
                            cursors.getString(6),
                            i,
                            j
                        )
                    )
                    // day_d must hold an integer string, or toInt throws.
                    dayCounts.add(cursors.getString(4).toInt())
                }
            }
            var sumtime = 0
            i = 0
            // Sums the day counts of the matching rows only; the header item at list position 0
            // was never added to dayCounts.
            for (d in dayCounts) {
                i += 1
                sumtime += d
            }
            println(sumtime)
            // A yearly range with offset 0 reads as this year, a yearly range with an offset names
            // the year, and an explicit range uses the queried-period text.
            if (byYear != 0) {
                if (yearset == 0) {
                    summary = "您今年共在外工作了" + sumtime + ""
                } else summary = "" + (latestYear - yearset) + "年共在外工作了" + sumtime + ""
            } else {
                summary = "您在查询时间内共在外工作了" + sumtime + ""
            }
            //下拉框处理
            datalist.adapter = dateAdapter(this, dateList)
            // Position 0 is the header item, whose remark is empty, so tapping it shows no toast.
            datalist.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    if (dateList[position].remark.length > 0)
                        Toast.makeText(this, "备注信息是：${dateList[position].remark}", Toast.LENGTH_SHORT)
                            .show()
                }
            // The long-click listener receives the same list instance, wrapped in an ObjectRef
            // holder.
            datalist.onItemLongClickListener = DateItemLongClickListener(this, Ref.ObjectRef<MutableList<dateshow>>().also { it.element = dateList })
        } else {
            datalist.visibility = View.GONE
            summary = ""
        }
        cursors.close()
        // The database is closed after each query; each method gets it again through
        // database.writableDatabase.
        db.close()

        // Any year offset sets btn to 返回, so the next btn click makes find reset the view.
        if (yearset != 0) {
            btn?.text = "返回"
        }
        if (summary.length == 0) tableRow.visibility = View.GONE
        else tableRow.visibility = View.VISIBLE

        return summary
    }

    //按按钮文字切换下月、下年或全年统计
    fun btnyear(view: View) {

        // The label of btn_year chooses the branch. Trace after one before_month click (setmonth
        // 2): the ahead flag drops setmonth to 1 and the second decrement takes it to 0, which
        // reloads the latest period and restores the 全年 and 查询 labels.
        if (btn_year.text == "下月工作情况") {
            if (monthAheadOfShown) {
                println("$monthAheadOfShown")
                setmonth -= 1
                monthAheadOfShown = false
            }
            monthAtShown = true
            setmonth -= 1
            // Above zero only the list changes; below zero nothing is reloaded.
            if (setmonth > 0) {
                textMessage.setText(updatelistview(setmonth))
            } else if (setmonth == 0) {
                textMessage.setText(updatelistview(setmonth))

                btn_year.text = "全年工作情况"
                btn?.text = "查询"
            }
        } else if (btn_year?.text == "下年工作情况") {
            // setyear counts down toward the latest year; at zero the year button is hidden and
            // btn goes back to 查询.
            setyear -= 1
            if (setyear > 0) {
                textMessage.setText(up_date(setyear))
            } else if (setyear == 0) {
                textMessage.setText(up_date(setyear))

                btn_year?.visibility = View.GONE
                btn?.text = "查询"
            }
        } else {
            // Full-year view that runs from Dec 26 to Dec 25. Outside January, today in year Y
            // gives Y-1 Dec 26 to Y Dec 25; in January, yearBack moves both ends back to Y-2 Dec
            // 26 to Y-1 Dec 25.
            var yearBack = 0
            var today = SimpleDateFormat("yyyy-MM-dd").format(Date()) //获取当前时间
            if (today.split("-")[1].toInt() == 1) {
                yearBack = 1
            } else yearBack = 0
            var yearStart = SimpleDateFormat("yyyy-MM-dd").parse(
                "" + ((today.split("-")[0].toInt() - 1 - yearBack).toString()) + "-" + "12" + "-" + "26"
            )
            var yearEnd = SimpleDateFormat("yyyy-MM-dd").parse(
                "${(today.split("-")[0].toInt() - yearBack).toString()}-12-25"
            )
            // Explicit dates put updatelistview in range mode, so its summary reports the queried
            // period; before_month stays hidden until find resets the view.
            textMessage.setText(updatelistview(0, yearStart, yearEnd))
            btn.text = "返回"
            before_month?.visibility = View.INVISIBLE
        }
    }

    //工作时间统计：按结算月份或查询时间段
    fun updatelistview(
        monthset: Int = 0,
        startday: Date = Date(0L),
        endday: Date = Date(0L)
    ): String {
        //获取数据库
        val db = database.writableDatabase
        //生成默认列表
        val dateList: MutableList<datashow> = mutableListOf<datashow>(datashow("日期", "事由", "时间段", "时长", "", 0))
        //初始化int类型数组
        var minuteCounts = ArrayList<Int>()
        var rangeStart = Date()
        var rangeEnd = Date()
        //初始化date数组
        val sortKeys = ArrayList<Double>()
        val dates = ArrayList<Date>()
        var recordDate = Date(0L)
        var summary: String
        // Every row is read; date must be yyyy-MM-dd, timeinterval must start with HH:mm and time
        // must be H:mm.
        val cursors = db.query("data", null, null, null, null, null, null)
        cursors.moveToFirst()//设置光标移动到首行
        var rowCount = cursors.count
        if (rowCount != 0) {
            datalist.visibility = View.VISIBLE
            for (i in 0..rowCount - 1) {
                var rowDate = SimpleDateFormat("yyyy-MM-dd").parse(cursors.getString(1))
                dates += rowDate
                var dateText = cursors.getString(1)
                // The sort key orders records by date and then by start time: year×372 + month×31
                // + day + hour/24 + minute/1440. Because 372 is 12×31, month and day terms never
                // carry past a later year. Example: month 3, day 5, start 08:30 add 93 + 5 + 0.333
                // + 0.021 to the year term.
                var sortKey = (dateText.split("-")[0].toDouble() * 372)
                sortKey += (dateText.split("-")[1].toDouble() * 31)
                sortKey += (dateText.split("-")[2].toDouble())
                sortKey += ((cursors.getString(2)).substring(0, 2).toDouble() / 24)
                sortKey += ((cursors.getString(2)).substring(3, 5).toDouble() / 1440)
                sortKeys += sortKey
                cursors.moveToNext()//设置光标移动到下一行
            }
            // Row indices ordered newest first; the list items follow this order.
            var byTime: List<Int> = sortKeys.indices.sortedByDescending { sortKeys[it] }
            var month: Int
            var day: Int
            var year: String
            // The default Date(0L) selects period mode, where the range comes from the latest
            // record date and setday.
            if (startday == Date(0L)) {
                var latest: Date = dates.max()
                // Date.toString has the form EEE MMM dd HH:mm:ss zzz yyyy, so token 2 is the day,
                // token 1 the English month name and the last token the year; the when maps the
                // name to 1 to 12.
                day = "$latest".split(" ")[2].toInt()
                var monthName = "$latest".split(" ")[1]
                month = when (monthName) {
                    "Jan" -> 1
                    "Feb" -> 2
                    "Mar" -> 3
                    "Apr" -> 4
                    "May" -> 5
                    "Jun" -> 6
                    "Jul" -> 7
                    "Aug" -> 8
                    "Sep" -> 9
                    "Oct" -> 10
                    "Nov" -> 11
                    "Dec" -> 12
                    else -> {
                        0
                    }
                }
                // monthset moves the month back; the value may reach zero or below here and is
                // brought into 1 to 12 only after the range is built.
                month -= monthset
                var thisMonth = Calendar.getInstance()
                var lastMonth = Calendar.getInstance()
                year = "$latest".split(" ").last()
                // Calendar months are 0-based, hence month - 1.
                thisMonth.set(year.toInt(), month - 1, day)
                lastMonth.set(year.toInt(), month - 1, day)
                // Day 1 followed by rolling DATE by -1 wraps within the month to its last day, so
                // maxDay is the month's length, for example 30 for month 4.
                thisMonth.set(Calendar.DATE, 1);//把日期设置为当月第一天
                thisMonth.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
                var lastDay = SimpleDateFormat("dd").format(thisMonth.getTime())
                var maxDay = Integer.parseInt(lastDay)
                var out = "这个月最后一天为" + maxDay + ""
                println(out)
                lastMonth.set(Calendar.DATE, 1);//把日期设置为当月第一天
                // The same trick after stepping back one month gives maxDayBefore, the length of
                // the previous month.
                lastMonth.add(Calendar.MONTH, -1)
                lastMonth.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
                var lastDayBefore = SimpleDateFormat("dd").format(lastMonth.getTime())
                var maxDayBefore = Integer.parseInt(lastDayBefore)
                // When the latest day is past setday, the period runs from setday+1 of this month
                // to setday of the next, and month becomes the next month for the label. With
                // setday 25 and latest day 28 of month 3, the period is 26 of month 3 to 25 of
                // month 4, labelled month 4.
                if (day > setday) {
                    if (month == 12) {
                        rangeStart = SimpleDateFormat("yyyy-MM-dd").parse(
                            "$year" + "-12-" + "${setday + 1}"
                        )
                    } else
                        rangeStart = SimpleDateFormat("yyyy-MM-dd").parse(
                            "$year" + "-" + "$month" + "-" + "${setday + 1}"
                        )

                    month += 1
                    rangeEnd = SimpleDateFormat("yyyy-MM-dd").parse(
                        "$year" + "-" + "${month}" + "-" + "${setday}"
                    )
                } else {
                    // Example: setday 31 in a 30-day month ends the period on day 30.
                    if (maxDay <= setday) {//结算时间不小于最后一天，结算时间等于最后一天
                        rangeEnd = SimpleDateFormat("yyyy-MM-dd").parse(
                            "$year" + "-" + "$month" + "-" + "${maxDay}"
                        )
                    } else {
                        rangeEnd = SimpleDateFormat("yyyy-MM-dd").parse(
                            "$year" + "-" + "$month" + "-" + "${setday}"

                        )
                    }
                    // Example: setday 25 with latest day 10 of month 3 gives 26 of month 2 to 25
                    // of month 3; setday 31 after a 30-day month starts on day 1.
                    if (maxDayBefore <= setday) {//结算时间不小于上个月的最后一天，从本月第一天开始
                        rangeStart = SimpleDateFormat("yyyy-MM-dd").parse(
                            "$year" + "-" + "${month}" + "-" + "1"

                        )
                    } else
                        rangeStart = SimpleDateFormat("yyyy-MM-dd").parse(
                            "$year" + "-" + "${month - 1}" + "-" + "${setday + 1}"
                        )
                }
                // Normalises the label month: 13 becomes 1, 0 becomes 12 and -1 becomes 11.
                if (month > 12) {
                    month %= 12
                } else if (month <= 0) month = month % 12 + 12

            } else {
                rangeStart = startday
                rangeEnd = endday
                // In range mode month is 0, but the summary below takes the queried-period text,
                // so the 0 is not shown.
                month = 0
            }
            println("开始日期为：" + rangeStart)
            println("结束日期为：" + rangeEnd)
            var i = 0
            var j = 0
            // Same walk as in up_date: i is each row's sorted position, j counts the matches, and
            // both bounds are inclusive.
            for (index in byTime) {
                i += 1
                recordDate = dates[index]
                if (recordDate >= rangeStart && recordDate <= rangeEnd) {
                    cursors.moveToFirst()//设置光标移动到首行
                    cursors.move(index)
                    j += 1
                    dateList.add(
                        datashow(
                            cursors.getString(1),
                            cursors.getString(3),
                            cursors.getString(2),
                            cursors.getString(4),
                            cursors.getString(5),
                            i,
                            j
                        )
                    )
                    // time is H:mm; for example, 2:30 gives 150 minutes.
                    var recordMinutes =
                        cursors.getString(4).split(":")[0].toInt() * 60 + cursors.getString(4).split(":")[1].toInt()
                    minuteCounts.add(recordMinutes)

                }
            }
            var sumtime = 0
            i = 0
            for (d in minuteCounts) {
                i += 1
                sumtime += d
            }
            // Explicit dates give the queried-period text and the default gives the month label;
            // 150 minutes prints as 2 小时 30 分钟.
            if (startday != Date(0L) && monthset != -1)
                summary = "您在查询时间内共工作了" + sumtime / 60 + "小时" + sumtime % 60 + "分钟"
            else summary =
                "" + month + "月共工作了" + sumtime / 60 + "小时" + sumtime % 60 + "分钟"
            datalist.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    if (dateList[position].remark.length > 0)
                        Toast.makeText(this, "备注信息是：${dateList[position].remark}", Toast.LENGTH_SHORT)
                            .show()
                }
            // The long-click listener receives the same list instance, wrapped in an ObjectRef
            // holder.
            datalist.onItemLongClickListener = UpdateItemLongClickListener(this, Ref.ObjectRef<MutableList<datashow>>().also { it.element = dateList })
            //下拉框处理

            datalist.adapter = PlanetListAdapter(this, dateList)
        } else {
            datalist.visibility = View.GONE
            summary = ""
        }
        cursors.close()
        db.close()
        // Any month offset sets btn to 返回, so find can restore the latest period.
        if (monthset != 0) {
            btn.text = "返回"
        }
        if (summary.length == 0) tableRow.visibility = View.GONE
        else tableRow.visibility = View.VISIBLE
        return summary
    }

    /**
     * workTime chooses which table's view is reset or queried; the btn handler in onCreate calls
     * find with the default true.
     */
    fun find(workTime: Boolean = true) {
        // 返回 means a non-default view is on screen. The work branch reloads the latest period and
        // resets setmonth and monthAtShown, so month stepping restarts from offset 1.
        if (btn.text == "返回") {
            if (workTime) {
                textMessage.setText(updatelistview())
                setmonth = 1
                btn?.text = "查询"
                btn_year.text = "全年工作情况"
                monthAtShown = false
                if (before_month?.visibility == View.INVISIBLE) before_month?.visibility = View.VISIBLE
                if (btn_year?.visibility == View.INVISIBLE) btn_year?.visibility = View.VISIBLE
            } else {
                textMessage.setText(up_date())
                btn?.text = "查询"
                before_month?.visibility = View.VISIBLE
                btn_year?.visibility = View.GONE
            }
        } else {
            val now = getNow().split(" ")
            // These holders are passed to FindStartDateClickListener and FindEndDateClickListener
            // and read by the confirm lambda; they start at the current time rather than Date(0L).
            var startD = Ref.ObjectRef<Date>().also { it.element = Date() }
            var endD = Ref.ObjectRef<Date>().also { it.element = Date() }
            var form = getLayoutInflater().inflate(R.layout.resum_main, null)
            form.findViewById<TextView>(R.id.textView2).requestFocus()
            form.findViewById<EditText>(R.id.date_1)?.setText(now[0])
            form.findViewById<EditText>(R.id.date_2)?.setText(now[0])
            AlertDialog.Builder(this).setTitle("")
                .setPositiveButton("确定", { di: DialogInterface?, i: Int ->
                    before_month?.visibility = View.INVISIBLE
                    btn_year?.visibility = View.INVISIBLE
                    if (workTime) textMessage.setText(updatelistview(0, startD.element, endD.element))
                    else textMessage.setText(up_date(0, startD.element, endD.element))
                    btn?.text = "返回"
                })
                .setNegativeButton("取消", { di: DialogInterface?, i: Int ->
                    before_month?.visibility = View.VISIBLE
                    btn_year?.visibility = View.VISIBLE
                }).setView(form).create().show()
            form?.findViewById<EditText>(R.id.date_1)?.setOnClickListener(FindStartDateClickListener(this, startD, form))
            form.findViewById<EditText>(R.id.date_2)?.setOnClickListener(FindEndDateClickListener(this, endD, form))
        }

    }

    //本地数据库处理函数：输入日期
    fun indata(view: View) {
        // Same pattern as in_Date, with added start and end time fields; the form and the open
        // database go to IndataConfirmListener.
        val db = database.writableDatabase
        val now = getNow().split(" ")
        var form = getLayoutInflater().inflate(R.layout.add_main, null)
        form?.findViewById<EditText>(R.id.start_Date)?.setText(now[0])
        // now[1] is the HH:mm part of getNow.
        form?.findViewById<EditText>(R.id.start_Time)?.setText(now[1])
        form?.findViewById<EditText>(R.id.end_Date)?.setText(now[0])
        form?.findViewById<EditText>(R.id.end_Time)?.setText(now[1])
        val builder =
            AlertDialog.Builder(this)
        form?.findViewById<EditText>(R.id.start_Date)?.setInputType(InputType.TYPE_NULL)
        form?.findViewById<EditText>(R.id.start_Time)?.setInputType(InputType.TYPE_NULL)
        form?.findViewById<EditText>(R.id.end_Date)?.setInputType(InputType.TYPE_NULL)
        form?.findViewById<EditText>(R.id.end_Time)?.setInputType(InputType.TYPE_NULL)
        builder.setTitle("添加工作时间")
            .setPositiveButton("确定", IndataConfirmListener(this, form,db))
            .setNegativeButton("取消", null)
            .setView(form).create().show()
        form.findViewById<EditText>(R.id.start_Date)?.setOnClickListener(IndataStartDateListener(this, form))
        form.findViewById<EditText>(R.id.start_Time)?.setOnClickListener(IndataStartTimeListener(this, form))
        form.findViewById<EditText>(R.id.end_Date)?.setOnClickListener(IndataDateClickListener(this, form))
        form.findViewById<EditText>(R.id.end_Time)?.setOnClickListener(IndataTimeClickListener(this, form))
    }

    //本地数据库处理函数：输入日期调用的系统时间
    fun getNow(): String {


        // Both branches return yyyy-MM-dd HH:mm; the older branch builds it from Calendar with
        // zero padding and adds 1 because Calendar months start at 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        } else {
            val instance = Calendar.getInstance()
            return instance[Calendar.YEAR].toString() +
                    "-" + String.format("%02d", instance[Calendar.MONTH] + 1) +
                    "-" + String.format("%02d", instance[Calendar.DATE]) +
                    " " + String.format("%02d", instance[Calendar.HOUR_OF_DAY]) +
                    ":" + String.format("%02d", instance[Calendar.MINUTE])
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    //本地数据库处理函数：按钮动作函数
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.about -> {
            AlertDialog.Builder(this).setTitle("关于")
                .setMessage(
                    "工作时间记录：记录工作时间和在外时间。"
                )
                .setPositiveButton("确定", null).show()
            true
        }

        R.id.action_settings -> {

            var lay = getLayoutInflater().inflate(R.layout.setday, null)
            // This dialog uses the platform AlertDialog builder, unlike the support builder used
            // elsewhere in this class.
            val builder = android.app.AlertDialog.Builder(this)
            // 把自定义view 设置成 builder  的View
            builder.setView(lay)
            val mSettings = getBaseContext().getSharedPreferences("set", Context.MODE_PRIVATE)
            var editor = mSettings.edit()
            // The field shows the stored setday, which onCreate has already set to 25 if it was
            // unset.
            lay?.findViewById<EditText>(R.id.setday)?.setText(mSettings.getInt("setday", 0).toString())
            lay?.findViewById<EditText>(R.id.setday)?.setOnClickListener(OptionsLayListener(lay))
            //点击确定以后保存结算日期
            builder.setPositiveButton("确定", { di: DialogInterface?, i: Int ->
                if (1 <= (lay?.findViewById<EditText>(R.id.setday)?.text.toString().toIntOrNull() ?: 0) && 31 >= lay?.findViewById<EditText>(
                        R.id.setday
                    )?.text.toString().toInt()
                ) {
                    setday = lay?.findViewById<EditText>(R.id.setday)?.text.toString().toInt()
                    editor.putInt("setday", setday)
                    editor.commit()
                    Toast.makeText(this, "设置结算日期成功", Toast.LENGTH_SHORT).show()
                    // Reloads the current period so the new settlement day takes effect at once.
                    textMessage.setText(updatelistview())
                } else Toast.makeText(this, "输入错误，请输入正确的日期！", Toast.LENGTH_SHORT)
                    .show()
            })
            builder.setNegativeButton("取消", null)
            val dialog = builder.create()
            dialog.show()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
