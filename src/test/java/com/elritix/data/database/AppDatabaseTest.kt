/*
 * Builds an in-memory Room database, inserts two users, and checks the last-login query and the
 * first emission of the users flow, whose uids are expected in the order 8, 7.
 */
package com.elritix.data.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.entity.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun insertedUserComesBackAsLastLogin() {
        // Room rejects queries on the main thread by default, and these DAO calls run on the test
        // thread, so allowMainThreadQueries is needed.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.userDao()
        dao.insertUser(UserEntity(uid = 7, nick = "Ann", token = "t1", lastLoginTime = 100L))
        dao.insertUser(UserEntity(uid = 8, nick = "Bob", token = null, lastLoginTime = 200L))

        assertEquals(UserEntity(uid = 7, nick = "Ann", token = "t1", lastLoginTime = 100L), dao.getLastLoginUser())
        assertEquals(listOf(8, 7), dao.getUsersFlow().blockingFirst().map { it.uid })
        db.close()
    }
}
