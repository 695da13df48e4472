/*
 * Shows a list of dateshow records as rows of item_date_view and reacts to taps on those rows once
 * it is registered as the list's click listeners. getView inflates a row only when no view is
 * passed in. It then finds the row's child views once and keeps them in a ViewHolder stored in the
 * view's tag, so a recycled row skips the lookups. The i passed to getView and to the click
 * callbacks indexes the same records list.
 */
package com.example.myapplication

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

class dateAdapter(
    private val context: Context,
    private val records: List<dateshow>
) : BaseAdapter(), AdapterView.OnItemClickListener,
    AdapterView.OnItemLongClickListener {

    override fun getCount(): Int {
        return records.size
    }

    override fun getItem(i: Int): Any {
        return records[i]
    }

    /**
     * The id is simply the position, so a row's id changes whenever the list is reordered or an
     * item is inserted before it.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        var view = view
        val holder:ViewHolder
        // A null view means nothing can be recycled, so the row is inflated and all seven child
        // views are found and cached in a new holder set as the tag.
        if(view==null){
            LayoutInflater.from(context).inflate(R.layout.item_date_view,null).also { view = it }
            holder = ViewHolder()
            view!!.apply {
                holder.ll_item = findViewById(R.id.ll_item)
                holder.tv_startdate = findViewById(R.id.tv_startdate)
                holder.tv_subjects = findViewById(R.id.tv_subjects)
                holder.tv_enddate = findViewById(R.id.tv_endate)
                holder.tv_day = findViewById(R.id.tv_day)
                holder.tv_time = findViewById(R.id.tv_time)
                holder.tv_remark = findViewById(R.id.tv_remark)
                tag = holder
            }
        }else{
            // A recycled view is expected to carry the holder that this method set as its tag on
            // an earlier call.
            holder = (view!!.tag as ViewHolder)
        }
        // The first-row styling and the alternating background are applied on every call, so a
        // recycled view takes the colors of its new position. Row 0, the header row, gets black
        // text; click handling below also skips index 0. Other rows take back the default
        // color that tv_remark always keeps.
        val textColor = if(i==0) Color.BLACK else holder.tv_remark.currentTextColor
        holder.tv_startdate.setTextColor(textColor)
        holder.tv_time.setTextColor(textColor)
        holder.tv_day.setTextColor(textColor)
        holder.tv_enddate.setTextColor(textColor)
        holder.tv_subjects.setTextColor(textColor)
        if(i%2==0) holder.ll_item.setBackgroundColor(context.resources.getColor(R.color.list_color)) else holder.ll_item.setBackgroundColor(context.resources.getColor(R.color.white))
        records[i].apply {
            holder.tv_startdate.setText(startday)
            holder.tv_subjects.setText(subjects)
            holder.tv_day.setText(day)
            holder.tv_enddate.setText(endday)
            holder.tv_time.setText(time)
            // A number of 0 shows an empty remark cell; any other value is shown as its number, not
            // the remark string.
            if(number==0) holder.tv_remark.setText("") else  holder.tv_remark.setText(number.toString())
        }

        return view!!
    }

    inner class ViewHolder{
        lateinit var ll_item:LinearLayout
        lateinit var tv_startdate: TextView
        lateinit var tv_subjects: TextView
        lateinit var tv_enddate: TextView
        lateinit var tv_day: TextView
        lateinit var tv_time: TextView
        lateinit var tv_remark : TextView
    }

    override fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        // Taps on row 0 are ignored, and rows with an empty remark show nothing. Other rows show
        // the remark text, which the row itself does not display.
        if (i > 0) {
            if (records[i].remark.length > 0) {
                Toast.makeText(context, "备注信息是：" + records[i].remark, Toast.LENGTH_LONG).show()
            }
        }

    }

    override fun onItemLongClick(parent: AdapterView<*>, view: View, position: Int, id: Long): Boolean {
        // Returning true consumes every long press, so it has no visible effect and no click
        // follows it.
        return true
    }
}
