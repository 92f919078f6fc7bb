/*
 * Clears cached EPG data for one source and requeues its prefetch at the given time; the writer
 * variant does this through two DAOs and also drops schedule rows older than now.
 */
package app.brarevel.sync

object CacheRefresher {

    suspend fun refreshEpgSource(
        database: EpgRepositoryImpl,
        sourceId: Long,
        now: Long
    ) {
        // Deleting before requeueing means the prefetch starts from an empty source.
        database.programDao.deleteForSource(sourceId)
        database.programDao.requeueSourcePrefetch(sourceId, now)
    }

    suspend fun refreshEpgWriter(
        writer: EpgSyncWriter,
        sourceId: Long,
        now: Long
    ) {
        writer.providerDao.deleteForSource(sourceId)
        writer.settingsDao.deleteForSource(sourceId)
        writer.providerDao.requeueSourcePrefetch(sourceId, now)
        writer.settingsDao.requeueSourcePrefetch(sourceId, now)
        writer.scheduleDao.deleteBefore(now)
    }
}
