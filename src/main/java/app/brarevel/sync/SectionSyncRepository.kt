package app.brarevel.sync

/**
 * The lost repository through which a provider's sync resets a content type's section before its
 * rows are fetched again (the first commit's ContentTypeSync); written, as a class found nowhere,
 * with only the members that piece calls. Nothing implements it.
 */
interface SectionSyncRepository {
    val syncStateDao: SectionStateDao
    val liveChannelDao: SectionRowsDao
    val movieDao: SectionRowsDao
    val seriesDao: SectionRowsDao

    interface SectionStateDao {
        suspend fun resetSection(providerId: Long, syncStartedAt: Long, section: String, isFullRefresh: Boolean)
    }

    interface SectionRowsDao {
        suspend fun clearSection(providerId: Long, syncStartedAt: Long, isFullRefresh: Boolean)
    }
}
