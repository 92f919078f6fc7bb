package database

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending

/** A store's write block run in one transaction of its database (Room's performInTransactionSuspending). */
object DatabaseRunner {
    suspend fun <R> execute(database: RoomDatabase, block: suspend () -> R): R = performInTransactionSuspending(database, block)
}
