package u4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * A step that rebuilds tables: a table holding columns the current schema no longer has is copied
 * into a new table of the current layout (columns both have keep their values, new ones get 0, ''
 * or NULL), and the old table is dropped. Other tables only get their missing columns.
 */
class TableMigration(startVersion: Int, endVersion: Int, step: Int) :
    StreamVaultMigration(startVersion, endVersion, step) {

    override fun migrate(connection: SQLiteConnection) {
        for (table in TABLES) {
            val existing = existingColumns(connection, table.name)
            if (existing.isEmpty()) continue
            if (existing.all { name -> table.columns.any { it.name == name } }) {
                addMissingColumns(connection, table)
                continue
            }
            val newName = "_new_${table.name}"
            connection.execSQL(table.createSql.replaceFirst("`${table.name}`", "`$newName`"))
            val names = table.columns.joinToString(",") { "`${it.name}`" }
            val values = table.columns.joinToString(",") { if (it.name in existing) "`${it.name}`" else it.fill }
            connection.execSQL("INSERT INTO `$newName` ($names) SELECT $values FROM `${table.name}`")
            connection.execSQL("DROP TABLE `${table.name}`")
            connection.execSQL("ALTER TABLE `$newName` RENAME TO `${table.name}`")
        }
    }
}
