package dao

import app.brarevel.domain.model.Program

/** What syncCachedPrograms (ProgramChannelSync) replaces a channel's programmes of a day in; no file holds its body. */
interface ProgramCacheDao {
    suspend fun replacePrograms(channelId: Long, dateKey: String, programs: List<Program>)
}
