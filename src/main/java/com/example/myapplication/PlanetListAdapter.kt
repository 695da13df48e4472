/*
 * Binds a list of datashow records to rows of item_list_view and also acts as the list's click and
 * long-press listener. getCount, getItem and getItemId index straight into records by position,
 * with the position itself used as the id. getView inflates a row only when no recycled view is
 * given, caches its child views in a ViewHolder stored as the view's tag, and refills them on
 * every call. Row 0 is styled as a header in black text, and the click handler ignores it.
 */
package com.example.myapplication

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

//是一个适配器
class PlanetListAdapter(private val context: Context, private val records: List<datashow>) : BaseAdapter(),
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    override fun getCount(): Int {//是适配器函数在准备数据的时候多次调用本函数来确定数据的数量
        return records.size
    }

    override fun getItem(position: Int): Any {//是在准备数据的时候获取指定位置的数据
        return records[position]
    }

    override fun getItemId(position: Int): Long {//是在准备数据的时候获取指定位置的ID，这里直接用位置。
        return position.toLong()
    }

    /**
     * 显示要点击的那一项
     * @param position 当前行
     * @param convertView0 布局容器
     * @param parent 控件
     * @return 设置好的控件
     */
    override fun getView(position: Int, convertView0: View?, parent: ViewGroup): View {
        var convertView = convertView0//是准备数据的时候获取指定位置的数据
        val holder: ViewHolder//实现自己的设计，实现方法是在ViewHolder内定义一个list_item所有要显示的控件，用这个你就不用把7个控件的上下都重复一遍，
        // 只要打成一个ViewHolder，等你要用的时候就调用holder.xx就行了，如果你只有两个控件，这种优化还是有点多余的。
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_view, null)
            holder = ViewHolder()
            // Holder field names and view ids do not match one-to-one, so this mapping decides
            // which column each record field lands in.
            holder.ll_item = convertView!!.findViewById(R.id.ll_item)
            holder.tv_date = convertView.findViewById(R.id.tv_startdate)
            holder.tv_subjects = convertView.findViewById(R.id.tv_endate)
            holder.tv_timeinterval = convertView.findViewById(R.id.tv_subjects)
            holder.tv_time = convertView.findViewById(R.id.tv_day)
            holder.tv_remark = convertView.findViewById(R.id.tv_remark)
            holder.btn_dele = convertView.findViewById(R.id.btn_dele)
            // The delete button is hidden in every inflated row and is never shown again here.
            holder.btn_dele.visibility = View.GONE
            //存入convertView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        //添加头部，类似于标签作用；复用的行取回 tv_remark 一直保留的默认文字颜色
        val textColor = if (position == 0) Color.BLACK else holder.tv_remark.currentTextColor
        holder.tv_date.setTextColor(textColor)
        holder.tv_time.setTextColor(textColor)
        holder.tv_timeinterval.setTextColor(textColor)
        holder.tv_subjects.setTextColor(textColor)

        //设置背景颜色，偶数处颜色list_color,奇数处:白色
        if (position % 2 == 0) {
            holder.ll_item.setBackgroundColor(
                context.resources.getColor(R.color.list_color)
            )
        } else {
            holder.ll_item.setBackgroundColor(context.resources.getColor(R.color.white))
        }
        //获取当前项的日期、科目、时长、时间段、备注
        val bean = records[position]
        holder.tv_date.text = bean.date
        holder.tv_subjects.text = bean.subjects
        // Pads a one-digit minute: "9:5" splits into ["9","5"] and shows "9:05", while "9:15" is
        // shown as is. A time shorter than two characters gives a negative index and throws.
        if(bean.time[bean.time.length-2].toString()==":"){
            holder.tv_time.text = bean.time.split(":")[0]+":0"+bean.time.split(":")[1]
        }
        else{
            holder.tv_time.text = bean.time
        }
        holder.tv_timeinterval.text = bean.timeinterval
        // A number of 0 shows an empty remark column; any other number is shown.
        if (bean.number == 0){
            holder.tv_remark.text=""
        }
        else{
            holder.tv_remark.text = bean.number.toString()
        }
        return convertView
    }

    /**
     * 单击item点击事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Skips the header row and records with an empty remark; otherwise the remark text is
        // shown in a long toast.
        if (position>0 && records[position].remark.length>0) {
            //检测备注是否有效，备注信息需要在item点击的时候显示
            Toast.makeText(context, "备注信息是：" +  records[position].remark, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Consumes every long press.
     */
    override fun onItemLongClick(parent: AdapterView<*>, view: View,position: Int, id: Long): Boolean {
        return true
    }
    //ViewHolder是一个自定义的展示类，将控件集合在一起好看，
    internal inner class ViewHolder {
        lateinit var tv_date:TextView
        lateinit var tv_subjects:TextView
        lateinit var tv_time:TextView
        lateinit var tv_timeinterval:TextView
        lateinit var tv_remark:TextView
        lateinit var btn_dele:Button
        lateinit var ll_item:LinearLayout
    }

}
