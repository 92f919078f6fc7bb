package browse

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import app.brarevel.data.local.entity.XtreamLiveOnboardingStateEntity

/** AlertDao on StreamVaultDatabase. */
class AlertStore(
    val database: RoomDatabase,
) : AlertDao() {
    override suspend fun getUnfinishedOnboarding(): List<XtreamLiveOnboardingStateEntity> =
        database.readRows("SELECT * FROM xtream_live_onboarding_state WHERE completed_at IS NULL ORDER BY updated_at ASC", emptyList()) { s ->
            fun column(name: String) = getColumnIndexOrThrow(s, name)
            fun text(name: String) = column(name).let { if (s.isNull(it)) null else s.getText(it) }
            XtreamLiveOnboardingStateEntity(
                providerId = s.getLong(column("provider_id")),
                providerType = s.getText(column("provider_type")),
                contentType = s.getText(column("content_type")),
                phase = s.getText(column("phase")),
                stagedSessionId = column("staged_session_id").let { if (s.isNull(it)) null else s.getLong(it) },
                importStrategy = text("import_strategy"),
                nextCategoryIndex = s.getLong(column("next_category_index")).toInt(),
                acceptedRowCount = s.getLong(column("accepted_row_count")).toInt(),
                stagedFlushCount = s.getLong(column("staged_flush_count")).toInt(),
                syncProfileTier = text("sync_profile_tier"),
                syncProfileBatchSize = s.getLong(column("sync_profile_batch_size")).toInt(),
                syncProfileStrategy = text("sync_profile_strategy"),
                syncProfileLowMemory = s.getLong(column("sync_profile_low_memory")) != 0L,
                syncProfileMemoryClassMb = s.getLong(column("sync_profile_memory_class_mb")).toInt(),
                syncProfileAvailableMemMb = s.getLong(column("sync_profile_available_mem_mb")),
                lastError = text("last_error"),
                createdAt = s.getLong(column("created_at")),
                updatedAt = s.getLong(column("updated_at")),
                completedAt = column("completed_at").let { if (s.isNull(it)) null else s.getLong(it) },
            )
        }
}
