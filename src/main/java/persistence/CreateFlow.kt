package persistence

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/** [query]'s result, read again each time one of [tables] changes (Room's createFlow, outside a transaction). */
fun createFlow(database: RoomDatabase, tables: Array<String>, query: (SQLiteConnection) -> Any?): Flow<Any?> =
    androidx.room.coroutines.createFlow(database, false, tables, query)
