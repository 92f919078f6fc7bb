package u4

import androidx.room.migration.Migration
import androidx.room.util.toSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL
import app.brarevel.recording.StreamVaultOpenHelper

/**
 * Base of the schema steps of StreamVaultDatabase. Each step brings the tables it touches to the
 * layout of the current schema (StreamVaultOpenHelper.CREATE_TABLES), so a chain of steps ends on
 * the schema that the entities and the DAOs' SQL use. [step] is the step's number within its
 * class, as the database's migration list passes it.
 */
abstract class StreamVaultMigration(startVersion: Int, endVersion: Int, val step: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        migrate(toSQLiteConnection(db))
    }

    class Column(val name: String, val type: String, val notNull: Boolean, val primaryKey: Boolean) {
        /** The value a row that lacks this column gets: 0 or '' for NOT NULL columns, else NULL. */
        val fill: String get() = if (!notNull) "NULL" else if (type == "TEXT") "''" else "0"
    }

    class Table(val name: String, val createSql: String, val columns: List<Column>)

    protected fun existingColumns(connection: SQLiteConnection, table: String): List<String> {
        val statement = connection.prepare("SELECT name FROM pragma_table_info(?)")
        try {
            statement.bindText(1, table)
            val columns = mutableListOf<String>()
            while (statement.step()) columns.add(statement.getText(0))
            return columns
        } finally {
            statement.close()
        }
    }

    protected fun addMissingColumns(connection: SQLiteConnection, table: Table) {
        val existing = existingColumns(connection, table.name)
        if (existing.isEmpty()) return
        for (column in table.columns) {
            if (column.name in existing || column.primaryKey) continue
            val notNull = if (column.notNull) " NOT NULL DEFAULT ${column.fill}" else ""
            connection.execSQL("ALTER TABLE `${table.name}` ADD COLUMN `${column.name}` ${column.type}$notNull")
        }
    }

    companion object {
        private val COLUMN = Regex("`([^`]+)` (INTEGER|TEXT|REAL)( PRIMARY KEY)?[^,)]*?( NOT NULL)?( DEFAULT [^,)]+)?(?=,|\\)$)")
        private val NAME = Regex("CREATE TABLE IF NOT EXISTS `([^`]+)`")

        /** The tables of the current schema with their columns, read from their CREATE statements. */
        val TABLES: List<Table> = StreamVaultOpenHelper.CREATE_TABLES.map { sql ->
            val columns = COLUMN.findAll(sql).map {
                Column(it.groupValues[1], it.groupValues[2], it.groupValues[4].isNotEmpty(), it.groupValues[3].isNotEmpty())
            }.toList()
            Table(NAME.find(sql)!!.groupValues[1], sql, columns)
        }
    }
}
