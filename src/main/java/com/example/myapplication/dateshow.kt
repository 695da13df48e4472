package com.example.myapplication

/**
 * Row data for dateAdapter; number defaults to 0, which leaves the remark cell blank.
 */
data class dateshow(var subjects: String, var startday: String, var endday:String,var day: String, var time : String, var remark:String, var position: Int, var number: Int =0){
}
