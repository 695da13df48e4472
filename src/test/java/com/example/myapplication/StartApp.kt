/*
 * The test asserts nothing; its output is the printed screen, and its only effect outside the
 * sandbox is the database copy back to the given file.
 */
package com.example.myapplication

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Starts the app: launches MainActivity under Robolectric and prints what its main screen shows.
 * With -Ddb=FILE the app's database is read from FILE (when it exists) and written back to it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val file = System.getProperty("db")?.let { File(it) }
        val path = RuntimeEnvironment.getApplication().getDatabasePath("MyDatabase")
        // The copy must come before buildActivity so the activity opens the copied database; a
        // missing file leaves the app with a new one.
        if (file != null && file.exists()) file.copyTo(path, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Hidden views print as a dash, so the output shows which buttons the current tab has.
        fun shown(id: Int) = activity.findViewById<TextView>(id).let { if (it.isShown) it.text else "-" }
        println("== ${activity.supportActionBar!!.title}")
        println("summary: ${shown(R.id.message)}")
        println("buttons: ${shown(R.id.before_month)} | ${shown(R.id.btn_year)} | ${shown(R.id.btn)}")
        val list = activity.findViewById<ListView>(R.id.datalist)
        if (list.isShown) for (i in 0 until list.adapter.count) {
            val row = list.adapter.getView(i, null, list) as ViewGroup
            // Only visible TextViews of each row are joined with a bar.
            println((0 until row.childCount).map { row.getChildAt(it) }
                .filter { it is TextView && it.visibility == View.VISIBLE }.joinToString(" | ") { (it as TextView).text })
        }
        // Writes back even when the file did not exist before, creating it.
        if (file != null) path.copyTo(file, true)
    }
}
