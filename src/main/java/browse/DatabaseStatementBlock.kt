package browse

import androidx.sqlite.SQLiteConnection

/** The movies DAO under the name the first commit's LibraryQueryTask casts it to (Room's generated class). */
typealias MovieEntityDaoImpl = MovieEntityDao

/**
 * A provider category's name match, the query of the first commit's LibraryQueryTask (0 and 1) over Room's flow:
 * statement 5 the category's movies, 8 its series, whose name is LIKE [pattern] (escaped with backslash), by name.
 */
class DatabaseStatementBlock(
    @JvmField val providerId: Long,
    @JvmField val categoryId: Long,
    @JvmField val pattern: String,
    @JvmField val statement: Int,
) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        val columns = when (statement) {
            5 -> "* FROM movies"
            8 -> "${ItemStore.BROWSE_COLUMNS} FROM series"
            else -> throw IllegalArgumentException("No statement $statement")
        }
        return connection.prepare("SELECT $columns WHERE provider_id = ? AND category_id = ? AND name LIKE ? ESCAPE '\\' ORDER BY name ASC").use { st ->
            st.bindLong(1, providerId)
            st.bindLong(2, categoryId)
            st.bindText(3, pattern)
            val rows = ArrayList<Any>()
            while (st.step()) rows += if (statement == 5) MovieEntityDao.readMovieBrowse(st) else ItemStore.readSeriesBrowse(st)
            rows
        }
    }
}
