/*
 * Stores Xtream index jobs in xtream_index_jobs, one row per provider section, for the ScheduleDao
 * contract. getJobs and observeJobs share one DaoStatementCases query: the first runs it once on a
 * read-only connection, and the second runs it again whenever the table changes. getJob and the
 * writes use hand-written SQL. saveJob writes the whole row, while requestPriorityCategory touches
 * only the two priority columns of a job that already exists.
 */
package browse

import androidx.room.util.performSuspending
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import app.brarevel.data.local.entity.XtreamIndexJobEntity
import kotlinx.coroutines.flow.Flow
import persistence.createFlow

/** ScheduleDao on StreamVaultDatabase. */
class ScheduleStore(
    val database: RoomDatabase,
) : ScheduleDao() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun getJobs(): List<XtreamIndexJobEntity> =
        performSuspending(database, true, false, DaoStatementCases(12)) as List<XtreamIndexJobEntity>

    /**
     * The flow watches only xtream_index_jobs, so changes to other tables never trigger a new
     * emission.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeJobs(): Flow<List<XtreamIndexJobEntity>> =
        createFlow(database, arrayOf("xtream_index_jobs"), DaoStatementCases(12)) as Flow<List<XtreamIndexJobEntity>>

    /**
     * Each matching row is mapped but only the first is kept; the result is null when the provider
     * has no job for this section.
     */
    override suspend fun getJob(providerId: Long, section: String): XtreamIndexJobEntity? =
        database.readRows("SELECT * FROM xtream_index_jobs WHERE provider_id = ? AND section = ?", listOf(providerId, section), ::readJob)
            .firstOrNull()

    /**
     * On a uniqueness conflict, INSERT OR REPLACE deletes the old row and inserts this one. Any
     * column left out of the list would therefore fall back to its default. All sixteen columns
     * are listed, and the arguments follow the same order as the column list.
     */
    override suspend fun saveJob(job: XtreamIndexJobEntity) {
        database.writeRows(
            "INSERT OR REPLACE INTO xtream_index_jobs (provider_id, section, state, total_categories, completed_categories, " +
                "next_category_index, failed_categories, indexed_rows, skipped_malformed_rows, deleted_pruned_rows, " +
                "priority_category_id, priority_requested_at, last_error, last_attempt_at, last_success_at, updated_at) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            job.providerId, job.section, job.state, job.totalCategories, job.completedCategories, job.nextCategoryIndex,
            job.failedCategories, job.indexedRows, job.skippedMalformedRows, job.deletedPrunedRows, job.priorityCategoryId,
            job.priorityRequestedAt, job.lastError, job.lastAttemptAt, job.lastSuccessAt, job.updatedAt,
        )
    }

    /**
     * When no job row exists for the provider and section, the update matches nothing and creates
     * no job, so the request only takes effect once saveJob has stored that job.
     */
    override suspend fun requestPriorityCategory(providerId: Long, section: String, categoryId: Long, requestedAt: Long) {
        database.writeRows(
            "UPDATE xtream_index_jobs SET priority_category_id = ?, priority_requested_at = ? WHERE provider_id = ? AND section = ?",
            categoryId, requestedAt, providerId, section,
        )
    }

    /**
     * Only priority_category_id and last_error are read as nullable; the other columns are read
     * directly. The counters are read as Long and narrowed with toInt.
     */
    private fun readJob(s: androidx.sqlite.SQLiteStatement): XtreamIndexJobEntity {
            fun column(name: String) = getColumnIndexOrThrow(s, name)
            return XtreamIndexJobEntity(
                providerId = s.getLong(column("provider_id")),
                section = s.getText(column("section")),
                state = s.getText(column("state")),
                totalCategories = s.getLong(column("total_categories")).toInt(),
                completedCategories = s.getLong(column("completed_categories")).toInt(),
                nextCategoryIndex = s.getLong(column("next_category_index")).toInt(),
                failedCategories = s.getLong(column("failed_categories")).toInt(),
                indexedRows = s.getLong(column("indexed_rows")).toInt(),
                skippedMalformedRows = s.getLong(column("skipped_malformed_rows")).toInt(),
                deletedPrunedRows = s.getLong(column("deleted_pruned_rows")).toInt(),
                priorityCategoryId = column("priority_category_id").let { if (s.isNull(it)) null else s.getLong(it) },
                priorityRequestedAt = s.getLong(column("priority_requested_at")),
                lastError = column("last_error").let { if (s.isNull(it)) null else s.getText(it) },
                lastAttemptAt = s.getLong(column("last_attempt_at")),
                lastSuccessAt = s.getLong(column("last_success_at")),
                updatedAt = s.getLong(column("updated_at")),
            )
    }
}
