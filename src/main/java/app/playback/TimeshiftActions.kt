package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Result
import kotlinx.coroutines.launch

/**
 * Loads the upcoming EPG segments of a channel, sorted, and applies them.
 *
 * Timeshift is cleared when no channel id is given or no segments come back.
 */
internal suspend fun PlayerViewModel.loadSegments(
    listId: Long,
    xmltvChannelId: String?,
    channelId: Long,
    requestId: Long,
) {
    // A non-positive channel id cannot be queried, so any segments left from an earlier channel
    // are dropped right away.
    if (channelId <= 0L) {
        clearTimeshift()
        return
    }
    // A failed result and a null payload both fall through to an empty list, so errors clear
    // timeshift the same way as no data.
    val segments = providerRepository.getUpcomingEpgSegments(
        listId = listId,
        channelId = channelId,
        xmltvChannelId = xmltvChannelId,
        limit = 12,
    ).let { result -> (result as? Result.Success)?.data?.sortedBy { it.startTime } } ?: emptyList()

    if (segments.isEmpty()) {
        clearTimeshift()
        return
    }

    applySegments(requestId, segments)
}

/**
 * Cancels any running timeshift load and starts a new one; clears timeshift
 * when there is no playlist or nothing identifies the channel.
 */
internal fun PlayerViewModel.scheduleTimeshift(
    playlistId: Long,
    channelId: Long,
    xmltvChannelId: String?,
    generation: Long,
) {
    // Cancelled first so a slower earlier load cannot apply segments after the new request, even
    // when this call only clears.
    timeshiftJob?.cancel()

    // Without a playlist nothing can be loaded, and a request needs at least one of channel id,
    // XMLTV id or generation to identify it.
    if (playlistId <= 0L || (channelId <= 0L && xmltvChannelId == null && generation <= 0L)) {
        clearTimeshift()
        return
    }

    val requestKey = EpgRequestKey(
        providerId = playlistId,
        internalChannelId = channelId,
        streamId = generation,
        epgChannelId = xmltvChannelId,
    )

    timeshiftJob = viewModelScope.launch {
        loadSegments(
            listId = requestKey.providerId,
            xmltvChannelId = requestKey.epgChannelId,
            channelId = requestKey.internalChannelId,
            requestId = requestKey.streamId,
        )
    }
}
