/*
 * Implements the hydration DAO by hand over raw SQL. One method reads a row of
 * series_category_hydration into an entity by column name, and the other writes all sixteen
 * columns with insert-or-replace. Both methods depend on the same column set, so a column added to
 * the entity must be added to the read mapping, the INSERT column list and the argument order.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import app.brarevel.data.local.entity.SeriesCategoryHydrationEntity
import browse.readRows
import browse.writeRows

/** SeriesCategoryHydrationDao on StreamVaultDatabase. */
class SeriesCategoryHydrationStore(
    val database: RoomDatabase,
) : SeriesCategoryHydrationDao() {
    /**
     * Returns the first matching row, or null when none match. getColumnIndexOrThrow fails if a
     * named column is missing from the result. Integer columns are read as Long and narrowed with
     * toInt, and isComplete counts any nonzero stored value as true.
     */
    override suspend fun getHydration(providerId: Long, categoryId: Long): SeriesCategoryHydrationEntity? =
        database.readRows(
            "SELECT * FROM series_category_hydration WHERE providerId = ? AND categoryId = ?",
            listOf(providerId, categoryId),
        ) { s ->
            fun column(name: String) = getColumnIndexOrThrow(s, name)
            // lastError and lastPageFingerprint are the two columns checked for NULL, so an SQL
            // NULL there becomes null instead of being read as text.
            SeriesCategoryHydrationEntity(
                providerId = s.getLong(column("providerId")),
                categoryId = s.getLong(column("categoryId")),
                lastHydratedAt = s.getLong(column("lastHydratedAt")),
                itemCount = s.getLong(column("itemCount")).toInt(),
                lastStatus = s.getText(column("lastStatus")),
                lastError = column("lastError").let { if (s.isNull(it)) null else s.getText(it) },
                lastLoadedPage = s.getLong(column("lastLoadedPage")).toInt(),
                lastAttemptedPage = s.getLong(column("lastAttemptedPage")).toInt(),
                lastSuccessfulPage = s.getLong(column("lastSuccessfulPage")).toInt(),
                totalPages = s.getLong(column("totalPages")).toInt(),
                isComplete = s.getLong(column("isComplete")) != 0L,
                pageSize = s.getLong(column("pageSize")).toInt(),
                retryAfterMs = s.getLong(column("retryAfterMs")),
                failureCount = s.getLong(column("failureCount")).toInt(),
                retryBudgetRemaining = s.getLong(column("retryBudgetRemaining")).toInt(),
                lastPageFingerprint = column("lastPageFingerprint").let { if (s.isNull(it)) null else s.getText(it) },
            )
        }.firstOrNull()

    override suspend fun saveCategoryHydration(entity: SeriesCategoryHydrationEntity) {
        // The sixteen placeholders bind in the order of the column list, so the arguments below
        // must keep exactly that order. With OR REPLACE, a row that clashes on a unique key is
        // deleted and written anew, not merged.
        database.writeRows(
            "INSERT OR REPLACE INTO `series_category_hydration` (`providerId`,`categoryId`,`lastHydratedAt`,`itemCount`," +
                "`lastStatus`,`lastError`,`lastLoadedPage`,`lastAttemptedPage`,`lastSuccessfulPage`,`totalPages`,`isComplete`," +
                "`pageSize`,`retryAfterMs`,`failureCount`,`retryBudgetRemaining`,`lastPageFingerprint`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            entity.providerId, entity.categoryId, entity.lastHydratedAt, entity.itemCount, entity.lastStatus,
            entity.lastError, entity.lastLoadedPage, entity.lastAttemptedPage, entity.lastSuccessfulPage,
            entity.totalPages, entity.isComplete, entity.pageSize, entity.retryAfterMs, entity.failureCount,
            entity.retryBudgetRemaining, entity.lastPageFingerprint,
        )
    }
}
