package u4

import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.brarevel.recording.StreamVaultOpenHelper

/**
 * A step that adds tables: every table of the current schema that the database lacks is created,
 * the full-text tables included, and the full-text tables are filled from their content tables.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, step: Int) :
    StreamVaultMigration(startVersion, endVersion, step) {

    override fun migrate(connection: SQLiteConnection) {
        for (table in TABLES) {
            if (existingColumns(connection, table.name).isEmpty()) connection.execSQL(table.createSql)
        }
        for (sql in StreamVaultOpenHelper.CREATE_FTS) connection.execSQL(sql)
        dropFtsSyncTriggers(connection)
        for (fts in StreamVaultOpenHelper.FTS_CONTENT.keys) {
            connection.execSQL("INSERT INTO `$fts`(`$fts`) VALUES('rebuild')")
        }
    }
}
