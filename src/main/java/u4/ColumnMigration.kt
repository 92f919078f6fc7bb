package u4

import androidx.sqlite.SQLiteConnection

/**
 * A step that adds columns: each existing table gets the columns of the current schema that it
 * lacks, NOT NULL ones with 0 or '' as their value in the rows already there.
 */
class ColumnMigration(startVersion: Int, endVersion: Int, step: Int) :
    StreamVaultMigration(startVersion, endVersion, step) {

    override fun migrate(connection: SQLiteConnection) {
        for (table in TABLES) addMissingColumns(connection, table)
    }
}
