package browse

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/** Binds [args] to the placeholders of [statement] in order: numbers, text, booleans as 1/0, null. */
internal fun bindArgs(statement: SQLiteStatement, args: List<Any?>) {
    args.forEachIndexed { index, arg ->
        when (arg) {
            null -> statement.bindNull(index + 1)
            is Boolean -> statement.bindLong(index + 1, if (arg) 1L else 0L)
            is Int -> statement.bindLong(index + 1, arg.toLong())
            is Long -> statement.bindLong(index + 1, arg)
            is Float -> statement.bindDouble(index + 1, arg.toDouble())
            is Double -> statement.bindDouble(index + 1, arg)
            else -> statement.bindText(index + 1, arg.toString())
        }
    }
}

/** Runs one write statement in a transaction and returns how many rows it changed. */
internal suspend fun RoomDatabase.writeRows(sql: String, vararg args: Any?): Int =
    performSuspending(this, false, true) { connection: SQLiteConnection ->
        val statement = connection.prepare(sql)
        try {
            bindArgs(statement, args.toList())
            statement.step()
        } finally {
            statement.close()
        }
        getTotalChangedRows(connection)
    }

/** Runs one query and maps each row with [row]. */
internal suspend fun <T> RoomDatabase.readRows(sql: String, args: List<Any?>, row: (SQLiteStatement) -> T): List<T> =
    performSuspending(this, true, false) { connection: SQLiteConnection ->
        val statement = connection.prepare(sql)
        try {
            bindArgs(statement, args)
            val result = mutableListOf<T>()
            while (statement.step()) result.add(row(statement))
            result
        } finally {
            statement.close()
        }
    }

/** Runs [sql] on [connection] and maps each row with [row]. */
internal fun <T> queryRows(connection: SQLiteConnection, sql: String, args: List<Any?>, row: (SQLiteStatement) -> T): List<T> {
    val statement = connection.prepare(sql)
    try {
        bindArgs(statement, args)
        val result = mutableListOf<T>()
        while (statement.step()) result.add(row(statement))
        return result
    } finally {
        statement.close()
    }
}

/** Emits the rows of [sql] now and again whenever one of [tables] changes. */
internal fun <T> RoomDatabase.observeRows(tables: Array<String>, sql: String, args: List<Any?>, row: (SQLiteStatement) -> T): Flow<List<T>> =
    createFlow(this, false, tables) { connection: SQLiteConnection -> queryRows(connection, sql, args, row) }

/** Runs one INSERT in a transaction and returns the row id it gave the new row, or -1 when it added none (INSERT OR IGNORE). */
internal suspend fun RoomDatabase.insertRow(sql: String, vararg args: Any?): Long =
    performSuspending(this, false, true) { connection: SQLiteConnection ->
        val statement = connection.prepare(sql)
        try {
            bindArgs(statement, args.toList())
            statement.step()
        } finally {
            statement.close()
        }
        if (getTotalChangedRows(connection) == 0) -1L else getLastInsertedRowId(connection)
    }
