package com.example.myapplication

/**
 * Plain holder of one row's fields; number defaults to 0 when omitted.
 */
data class datashow(var date: String, var subjects:String, var timeinterval:String, var time : String, var remark:String, var position: Int, var number: Int =0){
}
