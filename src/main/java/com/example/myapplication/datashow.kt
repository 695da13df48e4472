package com.example.myapplication

/**
 * Plain holder of one row's fields; a defaults to 0 when omitted.
 */
data class datashow(var date1: String, var subjects:String, var timeinterval:String, var time : String, var remark:String, var position1: Int, var a: Int =0){
}
