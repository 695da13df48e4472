/*
 * Supplies one shared SQLite helper per process for a database named MyDatabase at schema version
 * 1, built on Anko's ManagedSQLiteOpenHelper. The first open creates the User table with an
 * integer id key, a text name and a binary photo. A version increase drops that table.
 */
package com.example.myapplication

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.BLOB
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable
import org.jetbrains.anko.db.dropTable

class MyDatabaseOpenHelper private constructor(ctx: Context) : ManagedSQLiteOpenHelper(ctx, "MyDatabase", null, 1) {

    // 使用伴生对象进行单例化
    companion object {
        private var instance: MyDatabaseOpenHelper? = null
        /**
         * Synchronized so that two threads calling at the same moment cannot each build a separate
         * helper.
         */
        @Synchronized
        fun getInstance(ctx: Context): MyDatabaseOpenHelper {
            if (instance == null) {
                // Storing the application context rather than the caller's context keeps the
                // singleton from holding an activity after it is destroyed.
                instance = MyDatabaseOpenHelper(ctx.applicationContext)
            }
            return instance!!
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // 创建 User 表
        db.createTable("User", true, "id" to INTEGER + PRIMARY_KEY + UNIQUE, "name" to TEXT, "photo" to BLOB)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // 这里只删除旧表
        // 注意，这并不是一种升级方案
        db.dropTable("User", true)
    }

}
