package app.guide

import app.brarevel.R
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StreamInfo
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import app.brarevel.settings.ParentalControlRepository as SettingsRepository
import app.live.translation.NavTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Resolves the stream for [channel] and starts playback on [playerHandle], stopping early
 * whenever [requestId] is no longer the current request.
 */
internal suspend fun setupPlayback(
    requestId: Long,
    playerHandle: PlayerEvents,
    channel: Channel,
    controller: LiveChannelsViewModel,
) {
    val uiState = controller.uiState
    val settings: SettingsRepository = controller.preferencesRepository

    val streamResult = controller.channelRepository.getStreamInfo(channel)
    val stream = when (streamResult) {
        is Result.Success -> {
            // Stream loading suspends, so the request may have been superseded meanwhile; a stale
            // request must not resolve or start playback.
            if (!controller.isCurrentPreview(requestId, channel.id)) return
            // Let the plugin manager resolve the stream on the IO dispatcher.
            val resolved = withContext(Dispatchers.IO) { controller.pluginManager.resolve(streamResult.data) }
            when (resolved) {
                is Result.Success -> resolved.data
                is Result.Error -> {
                    // Only the current request may publish an error, so a slow failure cannot
                    // overwrite the state of a newer channel.
                    if (!controller.isCurrentPreview(requestId, channel.id)) return
                    uiState.update {
                        it.copy(
                            error = resolved.message.ifBlank {
                                controller.application.getString(R.string.stream_load_error)
                            }
                        )
                    }
                    return
                }
                // Still loading: keep the unresolved stream.
                Result.Loading -> streamResult.data
            }
        }
        is Result.Error -> {
            if (!controller.isCurrentPreview(requestId, channel.id)) return
            uiState.update { it.copy(error = streamResult.message) }
            return
        }
        // Nothing to play yet; the request ends without touching the player or the error state.
        Result.Loading -> return
    }

    finishSetup(requestId, playerHandle, channel, controller, settings, stream)
}

private suspend fun finishSetup(
    requestId: Long,
    playerHandle: PlayerEvents,
    channel: Channel,
    controller: LiveChannelsViewModel,
    settings: SettingsRepository,
    stream: StreamInfo,
) {
    // Reading the setting flows below and the resolve call above both suspend, so currency is
    // checked again right before the player is touched.
    if (!controller.isCurrentPreview(requestId, channel.id)) return
    // The cast throws if the handle is any other PlayerEvents implementation.
    val engine = playerHandle as Media3PlayerEngine
    // The previous stream is stopped first so the new decoder, surface and buffer modes apply to a
    // fresh start.
    engine.stop()

    // Apply the stored decoder and buffer preferences before starting the engine (the engine takes the
    // surface mode from the view the guide shows it on).
    engine.setDecoderModes(settings.decoderModeFlow.first(), settings.secondaryDecoderModeFlow.first())
    engine.setBufferMode(settings.bufferModeFlow.first())

    engine.playStream(stream, true, null, true)
    // Volume is reset to full on every channel start.
    engine.player?.volume = 1.0f

    // Emitted only after play(), so listeners see an engine already running this stream.
    controller.livePreviewHandoffManager.setSession(channel, stream, engine, NavTarget.GUIDE)
}
