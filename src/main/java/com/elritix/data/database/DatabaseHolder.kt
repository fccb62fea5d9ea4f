/*
 * Builds the Room database file app.db once per holder and exposes it as db.
 */
package com.elritix.data.database

import android.content.Context
import androidx.room.Room

class DatabaseHolder(context: Context) {
    val db: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "app.db").build()
}
