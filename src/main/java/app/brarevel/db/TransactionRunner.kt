package app.brarevel.db

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/** Runs a block of writes as one Room transaction (in no file; the first commit's sync/MovieCategoryHydrator calls it). */
object TransactionRunner {
    suspend fun <R> withTransaction(database: RoomDatabase, block: suspend () -> R): R = database.withTransaction(block)
}
