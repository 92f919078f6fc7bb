package db

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/** Runs a DAO call in a transaction of [database] (app/playback/LoadStreamCoroutine). */
object DatabaseCalls {
    suspend fun <R> execute(database: RoomDatabase, block: suspend () -> R): R = database.withTransaction(block)
}
