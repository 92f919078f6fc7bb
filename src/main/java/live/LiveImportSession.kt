package live

/**
 * The lost import session that finishes a provider's live section (the first commit's
 * sync/ContentTypeSync, LiveSectionFinish); written, as a class found nowhere, with only the
 * members that piece calls. Nothing implements it.
 */
interface LiveImportSession {
    val categoryDao: CategoryCounts

    suspend fun markSectionSynced(providerId: Long, syncStartedAt: Long, section: String, incremental: Boolean)

    suspend fun finishFullRefresh(providerId: Long, syncStartedAt: Long)

    suspend fun finishIncremental(providerId: Long, syncStartedAt: Long)

    interface CategoryCounts {
        suspend fun rebuildCounts()
    }
}
