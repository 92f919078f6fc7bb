package app.guide

import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import repository.EpgRepository
import repository.ShortEpgRequest

/**
 * The short guide of each requested channel in the window: at most [limit] programmes from the
 * first one not yet ended at the window start, or the error of its request. A channel's failure
 * leaves the others' results alone.
 */
internal suspend fun EpgRepository.fetchShortEpg(
    providerId: Long,
    requests: List<ShortEpgRequest>,
    limit: Int,
    windowStart: Long,
    windowEnd: Long,
): Map<ShortEpgRequest, Result<List<Program>>> =
    requests.distinct().associateWith { request ->
        try {
            val programs = fetchProgramsForChannel(providerId, request.streamId, request.epgChannelId, 0L, windowStart, windowEnd)
            Result.Success(programs.filter { it.endTime > windowStart }.take(limit))
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Result.Error(e.message ?: "Short guide request failed", e)
        }
    }
