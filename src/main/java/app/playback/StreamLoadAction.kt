/*
 * Loads and starts one playback request for a PlayerViewModel, then may offer to resume from saved
 * history. run() first tries the primary stream. If that does not succeed for a series episode
 * with a positive resumeOnError, it either launches ChannelSwitchCoroutine or loads the episode to
 * replace the stream URL and content id. The result is resolved and played, and isCurrentRequest
 * is checked between steps so a newer request makes this one stop quietly.
 */
package app.playback

import app.brarevel.data.remote.stalker.StalkerRefererHelper
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.playback.Media3PlayerEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.playback.ErrorSource as PlaybackErrorType
import app.playback.PlayerMessages as AppUtils
import progress.PlaybackProgress

/**
 * resumeOnError is used as a provider id, passed to getProvider and loadEpisode. verify decides
 * whether history is checked after playback starts.
 */
internal class StreamLoadAction(val leader: PlayerViewModel, val episodeId: Long, val contentId: Long, val resumeOnError: Long, val action: String?, val seriesId: Int?, val seasonNumber: Int?, val verify: Boolean) {
    suspend fun run(offered: CoroutineScope) {
        // A true result means the primary stream handled the request, so nothing more runs.
        if (leader.loadPrimaryStream(episodeId, contentId, resumeOnError)) return
        var item = action
        var value = contentId
        if (leader.contentType == ContentType.SERIES_EPISODE && resumeOnError > 0L && leader.currentSeriesId != null) {
            val provider = leader.providerRepository.getProvider(resumeOnError)
            // Providers other than Stalker portal whose action fails StalkerRefererHelper.parse
            // launch ChannelSwitchCoroutine in the given scope. Resolution below still runs with
            // the original action and contentId.
            if (provider?.type != ProviderType.STALKER_PORTAL && StalkerRefererHelper.parse(action) == null) {
                offered.launch { ChannelSwitchCoroutine(leader, episodeId, resumeOnError, contentId, seriesId, seasonNumber) }
            } else {
                val value2 = leader.currentSeriesId ?: -1L
                // A positive pending episode id wins over contentId. For example, a pending id of
                // 0 falls back to contentId.
                val value3 = leader.pendingEpisodeId?.takeIf { it > 0L } ?: contentId
                val loadEpisode = leader.loadEpisode(episodeId, resumeOnError, value2, value3, seriesId, seasonNumber)
                if (!leader.isCurrentRequest(action, episodeId)) return
                if (loadEpisode != null) {
                    val episodeUrl = loadEpisode.streamUrl
                    if (!episodeUrl.isNullOrBlank()) {
                        item = episodeUrl
                    }
                    if (loadEpisode.id > 0L) {
                        value = loadEpisode.id
                    }
                }
            }
        }
        val streamInfo = leader.resolveStreamInfo(item, value, resumeOnError, leader.contentType)
        if (!leader.isCurrentRequest(action, episodeId)) return
        if (streamInfo == null) {
            if (!leader.isCurrentRequest(action, episodeId)) return
            AppUtils.reportError(leader, "No playable stream URL was available.", PlaybackErrorType.SOURCE)
            return
        }
        leader.setStreamUrl(item)
        leader.currentContentId = value
        // From here the check uses item, the possibly replaced URL, instead of action.
        if (!leader.isCurrentRequest(item, episodeId)) return
        if (!leader.playStream(streamInfo, episodeId) || !verify) return
        val contentType = leader.contentType
        if (contentType == ContentType.LIVE) return
        val currentContentId = leader.currentContentId
        if (currentContentId == -1L) return
        val providerId = leader.currentProviderId
        if (providerId == -1L) return
        val history = leader.historyRepository.getHistory(currentContentId, contentType, providerId, leader.currentSeriesId, leader.currentSeason, leader.currentEpisode.value?.episodeNumber)
        // The prompt needs a saved position past five seconds that PlaybackProgress does not count
        // as finished. For example, a position of 4000 ms keeps playing with no prompt, while a
        // longer unfinished position pauses the engine and shows the resume prompt.
        if (leader.isCurrentRequest(item, episodeId) && history != null && history.resumePositionMs > 5000L &&
            !PlaybackProgress.isFinished(history.resumePositionMs, history.totalDurationMs)
        ) {
            (leader.playerEngine() as Media3PlayerEngine).pause()
            leader.resumePrompt.value = ResumePromptState(history.resumePositionMs, leader.currentTitle, true)
        }
    }
}
