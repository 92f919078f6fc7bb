package app.playback

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.StreamInfo
import app.brarevel.playback.PlaybackError
import app.brarevel.playback.SourceError
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * A live stream the provider refused for its credentials (401/403, an expired token) is opened once more from a
 * freshly resolved address; moved, unchanged, out of the R8-merged Preconditions companion.
 */
object PlaybackAuthRetry {
    /**
     * Retries playback with a freshly resolved URL when the provider rejected the current one
     * for authentication reasons. Returns whether the error was handled.
     */
    suspend fun handlePlaybackError(
        viewModel: PlayerViewModel, error: PlaybackError, token: Long, url: String
    ): Boolean {
        // One retry per playback: once the flag is set below, every later error falls through
        // to the caller's normal handling.
        if (viewModel.authRetryAttempted) return false
        if (error !is SourceError) return false
        // Matching uses lowercased substrings, so any message containing 401, 403 or words
        // such as "token" or "expired" qualifies. A null message never does.
        val message = (error.message ?: "").lowercase(Locale.ROOT)
        if (!message.contains("401") && !message.contains("403") &&
            !message.contains("unauthorized") && !message.contains("forbidden") &&
            !message.contains("authentication") && !message.contains("token") &&
            !message.contains("expired")
        ) {
            return false
        }
        // Only live content from Xtream Codes or Stalker portal providers gets the fresh-URL
        // retry.
        if (!isLiveStreamBlocked(viewModel)) return false
        val streamInfo: StreamInfo = viewModel.refreshStreamInfo(
            viewModel.streamUrl,
            viewModel.contentId,
            viewModel.providerId,
            viewModel.contentType
        ) ?: return false
        // Refreshing suspends. If the user moved to other content meanwhile, the new URL is
        // dropped and the flag stays unset.
        if (!viewModel.isCurrentPlayback(url, token)) return false
        // The flag is set only after a usable URL exists, so a failed refresh leaves room for
        // another attempt.
        viewModel.authRetryAttempted = true
        val streamKey = streamKeyOf(viewModel.streamUrl)
        // Forget the failure so the refreshed URL is not skipped as a known-bad stream. The
        // raw url is the key when StreamKeys gives none.
        viewModel.failedStreamKeys.remove(streamKey ?: url)
        viewModel.recordPlaybackError(error.message)
        val providerId = viewModel.providerId.takeIf { it > 0L }
        // add() is true only on first insertion, so preload is disabled and logged once per
        // provider.
        if (providerId != null && viewModel.preloadDisabledProviders.add(providerId)) {
            viewModel.logDebug("Disabled live preload for provider: " + "auth or provider-limit response")
            viewModel.playerController.setPreloadStream(null)
        }
        viewModel.logDebug("Retrying provider playback from a fresh live URL")
        // Waits 1.2 s before requesting again. The check after it covers a switch made during
        // the wait.
        delay(1200L)
        // Still true here: the retry flag is already set, so the error counts as handled.
        if (!viewModel.isCurrentPlayback(url, token)) return true
        viewModel.setStatusMessage("")
        // Drops the cached info so a later prepare resolves the stream again instead of
        // reusing the rejected one.
        viewModel.streamInfo = null
        viewModel.playerController.setPreloadStream(null)
        if (viewModel.playStream(streamInfo, token, false)) {
            viewModel.playerController.resume()
        }
        return true
    }

    suspend fun isLiveStreamBlocked(viewModel: PlayerViewModel): Boolean {
        val providerId = viewModel.providerId.takeIf { it > 0L } ?: return false
        val provider: Provider = viewModel.providerRepository.findProvider(providerId) ?: return false
        val providerType: ProviderType = provider.type
        val contentType = viewModel.contentType
        return contentType == ContentType.LIVE &&
                (providerType == ProviderType.XTREAM_CODES || providerType == ProviderType.STALKER_PORTAL)
    }
}
