package app.brarevel.flow

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.SeriesBrowseEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The series rows a browse query reads, read again each time one of its tables changes. */
object ArrowIcons {
    @Suppress("UNCHECKED_CAST")
    fun createFlow(database: RoomDatabase, tables: Array<String>, query: (SQLiteConnection) -> Any): Flow<List<SeriesBrowseEntity>> =
        androidx.room.coroutines.createFlow(database, false, tables, query).map { it as List<SeriesBrowseEntity> }
}
