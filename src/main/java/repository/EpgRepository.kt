package repository

import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.Flow

/**
 * The programme guide of the live channels, read in a time window and moved by each provider's
 * time shift. Implemented by [app.brarevel.sync.EpgRepositoryImpl].
 */
interface EpgRepository {
    /** The time shift of [providerId]'s guide in milliseconds. */
    suspend fun getTimeShiftMillis(providerId: Long): Long

    /** The programmes of the channels with these guide ids in the window, by guide id. */
    suspend fun getProgramsForChannels(
        providerId: Long,
        channelIds: List<String>,
        windowStart: Long,
        windowEnd: Long,
    ): Map<String, List<Program>>

    /** The programmes of the streams [streamIds] in the window, by guide id. */
    suspend fun loadAndOffsetPrograms(
        providerId: Long,
        streamIds: List<Long>,
        windowStart: Long,
        windowEnd: Long,
    ): Map<String, List<Program>>

    /** The programmes of one channel in the window, by start time. */
    suspend fun fetchProgramsForChannel(
        providerId: Long,
        streamId: Long,
        channelId: String?,
        offsetMinutes: Long,
        windowStart: Long,
        windowEnd: Long,
    ): List<Program>

    /**
     * The programmes of [providerId] in the window whose title contains [query], earliest first;
     * with a [categoryId] only those of that category's channels.
     */
    fun searchPrograms(providerId: Long, query: String, windowStart: Long, windowEnd: Long, categoryId: Long?): Flow<List<Program>>

    /**
     * Downloads [providerId]'s own XMLTV guide at [url] and replaces the stored programmes of each channel it
     * names; how many programmes were written, or the error.
     */
    suspend fun queryPrograms(providerId: Long, url: String): Result<Int>
}
