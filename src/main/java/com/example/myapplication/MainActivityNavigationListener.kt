/*
 * Sets up the shared MainActivity screen when a bottom navigation item is chosen. The home and
 * dashboard items each relabel the before_month, btn_year and btn buttons, rebind their click
 * handlers and the fab, and fill textMessage from the activity's queries. Paging state such as
 * setmonth, setyear, monthAtShown and monthAheadOfShown lives on the activity and is changed by
 * the handlers set here. Each selection replaces the handlers that the other item set earlier.
 */
package com.example.myapplication

import android.support.design.widget.BottomNavigationView
import android.support.design.widget.FloatingActionButton
import android.view.MenuItem
import android.view.View
import android.widget.Button

class MainActivityNavigationListener(private val activity: MainActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_home -> {
                activity.showListViews()
                activity.findViewById<Button>(R.id.before_month).setText("上月工作情况")
                activity.findViewById<Button>(R.id.btn_year).setText("全年工作情况")
                activity.findViewById<Button>(R.id.btn).setText("查询")
                // The dashboard branch hides btn_year with GONE, so it is shown again here.
                if (activity.findViewById<Button>(R.id.btn_year).visibility == View.GONE || activity.findViewById<Button>(R.id.btn_year).visibility == View.INVISIBLE) {
                    activity.findViewById<Button>(R.id.btn_year).visibility = View.VISIBLE
                    activity.findViewById<Button>(R.id.before_month).visibility = View.VISIBLE
                }
                // The fab is rebound on each selection, so it calls indata on home and in_Date on
                // dashboard.
                activity.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { view -> activity.indata(view)
                }
                activity.textMessage.text=activity.updatelistview()

                // The first press after a fresh selection advances setmonth once more when monthAtShown
                // is set, then every press queries setmonth and advances it by one afterwards.
                activity.findViewById<Button>(R.id.before_month).setOnClickListener {//上月工作情况
                    activity.monthAheadOfShown=true
                    if(activity.monthAtShown){
                        activity.monthAtShown=false
                        activity.setmonth+=1
                    }
                    activity.textMessage.text=activity.updatelistview(activity.setmonth)
                    activity.setmonth+=1
                    // Only the label changes here; the click handler for btn_year stays btnyear.
                    activity. findViewById<Button>(R.id.btn_year).setText("下月工作情况")

                    println(activity.setmonth)
                }
                activity. findViewById<Button>(R.id.btn).setOnClickListener {//查询按钮状态下监听器
                    activity.find()
                }
                activity.findViewById<Button>(R.id.btn_year).setOnClickListener { view -> activity.btnyear(view) }
                return true
            }
            R.id.navigation_dashboard -> {
                activity.showListViews()
                // Unlike the home branch, this check covers INVISIBLE only.
                if (activity.findViewById<Button>(R.id.before_month).visibility == View.INVISIBLE){
                    activity.findViewById<Button>(R.id.before_month).visibility = View.VISIBLE
                }

                activity.findViewById<Button>(R.id.btn).setText("查询")
                activity.findViewById<Button>(R.id.before_month).setText("上年在外工作情况")
                // btn_year stays hidden in this branch until before_month is first pressed.
                activity.findViewById<Button>(R.id.btn_year).visibility = View.GONE
                activity.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { view -> activity.in_Date(view)
                }
                activity.textMessage.text=activity.up_date()
                activity.findViewById<Button>(R.id.before_month).setOnClickListener {//上年在外工作情况
                    // The year is raised before the query, so with setyear at 0 the first press
                    // queries 1.
                    activity.setyear+=1
                    activity.textMessage.text=activity.up_date(activity.setyear)
                    activity.findViewById<Button>(R.id.btn_year).setText("下年工作情况")
                    activity.findViewById<Button>(R.id.btn_year).visibility = View.VISIBLE
                }
                //查询状态下监听器
                activity. findViewById<Button>(R.id.btn).setOnClickListener {//查询按钮状态下监听器

                    // Passes false here, while the home branch calls find with no argument.
                    activity.find(false)
                }
                return true
            }
        }
        // Returning false for any other item tells BottomNavigationView not to show that item as
        // selected.
        return false
    }
}
