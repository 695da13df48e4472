package com.example.myapplication

import android.content.Context

//封装sqlite数据库访问
val Context.database: MyDatabaseOpenHelper
    get() = MyDatabaseOpenHelper.getInstance(this)
