/*
 * As a function of an SQLiteConnection, the lookup prepares one statement keyed on provider and
 * category and steps it at most once. It decodes the columns by name into a
 * MovieCategoryHydrationEntity. The statement is closed on every path, including a missing row or
 * a failed column lookup.
 */
package browse

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.MovieCategoryHydrationEntity

/** Reads the movie hydration state of one provider category, or null when there is none. */
class HydrationLookup(
    private val providerId: Long,
    private val categoryId: Long,
) : (SQLiteConnection) -> MovieCategoryHydrationEntity? {
    /**
     * Runs on a connection the caller already holds and opens no transaction of its own.
     */
    override fun invoke(connection: SQLiteConnection): MovieCategoryHydrationEntity? {
        val s = connection.prepare("SELECT * FROM movie_category_hydration WHERE provider_id = ? AND category_id = ?")
        try {
            // SQLite parameter indexes start at 1: index 1 is provider_id and index 2 is
            // category_id, in the order of the WHERE clause.
            s.bindLong(1, providerId)
            s.bindLong(2, categoryId)
            // step() returns false when nothing matches; this early return still passes through
            // finally, so the statement is closed. Only the first matching row is ever read.
            if (!s.step()) return null
            // Looks columns up by name, so the order of SELECT * does not matter;
            // getColumnIndexOrThrow throws on a missing column, and finally still closes the
            // statement.
            fun column(name: String) = getColumnIndexOrThrow(s, name)
            // Integer columns are narrowed with toInt(), and is_complete becomes true for any
            // nonzero value (1 gives true, 0 gives false). Only last_error and
            // last_page_fingerprint are checked for null.
            return MovieCategoryHydrationEntity(
                providerId = s.getLong(column("provider_id")),
                categoryId = s.getLong(column("category_id")),
                lastHydratedAt = s.getLong(column("last_hydrated_at")),
                itemCount = s.getLong(column("item_count")).toInt(),
                lastStatus = s.getText(column("last_status")),
                lastError = column("last_error").let { if (s.isNull(it)) null else s.getText(it) },
                lastLoadedPage = s.getLong(column("last_loaded_page")).toInt(),
                lastAttemptedPage = s.getLong(column("last_attempted_page")).toInt(),
                lastSuccessfulPage = s.getLong(column("last_successful_page")).toInt(),
                totalPages = s.getLong(column("total_pages")).toInt(),
                isComplete = s.getLong(column("is_complete")) != 0L,
                pageSize = s.getLong(column("page_size")).toInt(),
                retryAfterMs = s.getLong(column("retry_after_ms")),
                failureCount = s.getLong(column("failure_count")).toInt(),
                retryBudgetRemaining = s.getLong(column("retry_budget_remaining")).toInt(),
                lastPageFingerprint = column("last_page_fingerprint").let { if (s.isNull(it)) null else s.getText(it) },
            )
        } finally {
            s.close()
        }
    }
}
