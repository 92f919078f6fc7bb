/*
 * Replaces stored programmes for one channel and date key: syncPrograms deletes old rows then
 * inserts mapped entities with channelId set to the id as text, while syncCachedPrograms delegates
 * to replacePrograms.
 */
package app.brarevel.sync

import app.brarevel.domain.model.Program
import dao.ProgramCacheDao
import mapper.toProgramEntity

suspend fun syncPrograms(
    source: ResumableSource,
    channelId: Long,
    dateKey: String,
    programs: List<Program>
) {
    val dao = source.programDao
    dao.deleteForChannelDate(channelId, dateKey)
    dao.insertAll(programs.map(Program::toProgramEntity).map { it.copy(channelId = channelId.toString()) })
}

suspend fun syncCachedPrograms(
    dao: ProgramCacheDao,
    channelId: Long,
    dateKey: String,
    programs: List<Program>
) {
    dao.replacePrograms(channelId, dateKey, programs)
}
