/*
 * Writes rows of three Room tables with INSERT OR REPLACE, the table chosen by kind. createQuery
 * gives the statement and bind fills its parameters from one entity. bind lays the entity's fields
 * out in a list in the column order of that statement, then binds each value by its runtime type,
 * so both methods must agree on kind and column order. Any kind other than 8 or 16 goes to the
 * recording storage table.
 */
package adapter

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.ChannelEpgMappingEntity
import app.brarevel.data.local.entity.MovieCategoryHydrationEntity
import app.brarevel.data.local.entity.RecordingStorageEntity

/**
 * INSERT OR REPLACE adapter of the tables whose rows need no type converter; [kind] picks the
 * table: 8 channel EPG mappings, 16 movie category hydration, 21 recording storage.
 */
class EntityAdapter(
    val kind: Int,
) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String = when (kind) {
        // nullif turns an id of 0 into NULL, so a mapping with id 0 is written with a NULL id
        // rather than 0.
        8 -> "INSERT OR REPLACE INTO `channel_epg_mappings` (`id`,`provider_channel_id`,`provider_id`,`source_type`,`epg_source_id`,`xmltv_channel_id`,`match_type`,`confidence`,`matched_at`,`failed_attempts`,`source`,`is_manual_override`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
        16 -> "INSERT OR REPLACE INTO `movie_category_hydration` (`provider_id`,`category_id`,`last_hydrated_at`,`item_count`,`last_status`,`last_error`,`last_loaded_page`,`last_attempted_page`,`last_successful_page`,`total_pages`,`is_complete`,`page_size`,`retry_after_ms`,`failure_count`,`retry_budget_remaining`,`last_page_fingerprint`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `recording_storage` (`id`,`tree_uri`,`display_name`,`output_directory`,`available_bytes`,`is_writable`,`file_name_pattern`,`retention_days`,`max_simultaneous_recordings`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        // Each list must follow the column order of createQuery for the same kind. A swapped pair
        // of values would land in each other's columns, with no error when their types bind alike.
        val values: List<Any?> = when (kind) {
            8 -> (entity as ChannelEpgMappingEntity).let {
                listOf(it.id, it.providerChannelId, it.providerId, it.sourceType, it.epgSourceId, it.xmltvChannelId, it.matchType,
                    it.confidence, it.matchedAt, it.failedAttempts, it.source, it.isManualOverride, it.updatedAt)
            }
            16 -> (entity as MovieCategoryHydrationEntity).let {
                listOf(it.providerId, it.categoryId, it.lastHydratedAt, it.itemCount, it.lastStatus, it.lastError, it.lastLoadedPage,
                    it.lastAttemptedPage, it.lastSuccessfulPage, it.totalPages, it.isComplete, it.pageSize, it.retryAfterMs,
                    it.failureCount, it.retryBudgetRemaining, it.lastPageFingerprint)
            }
            else -> (entity as RecordingStorageEntity).let {
                listOf(it.id, it.treeUri, it.displayName, it.outputDirectory, it.availableBytes, it.isWritable, it.fileNamePattern,
                    it.retentionDays, it.maxSimultaneousRecordings, it.updatedAt)
            }
        }
        // SQLite parameters count from 1, so list index 0 fills the first placeholder. Booleans
        // bind as 1 or 0, Int widens to Long, Float to double, and any other value binds as its
        // toString text.
        values.forEachIndexed { index, value ->
            when (value) {
                null -> statement.bindNull(index + 1)
                is Boolean -> statement.bindLong(index + 1, if (value) 1L else 0L)
                is Int -> statement.bindLong(index + 1, value.toLong())
                is Long -> statement.bindLong(index + 1, value)
                is Float -> statement.bindDouble(index + 1, value.toDouble())
                else -> statement.bindText(index + 1, value.toString())
            }
        }
    }
}
