package app.brarevel.dao

import androidx.room.RoomDatabase

/** The app's database as the series library's queries read it (LibraryBrowseRefresher). */
interface LiveDatabaseHandle {
    val database: RoomDatabase
}
