/*
 * Starts playback of a channel in three stages. It gets stream info from the repository, lets the
 * plugin manager resolve it on the IO dispatcher, then configures the Media3 engine from the
 * current settings and plays. A repository or plugin error becomes the UI error message.
 */
package app.brarevel.ui2

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StreamType
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import app.live.translation.NavTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun loadStream(
    channelId: Long,
    player: PlayerEvents,
    viewModel: ChannelListViewModel,
    channel: Channel,
) {
    // Every step drops its result when this channel is no longer the current request
    var streamInfo = when (val result = viewModel.channelRepository.getStreamInfo(channel)) {
        is Result.Success -> {
            // A stale success is dropped silently, with no message and no playback.
            if (!viewModel.isCurrentRequest(channelId, channel.id)) return
            result.data
        }
        is Result.Error -> {
            if (!viewModel.isCurrentRequest(channelId, channel.id)) return
            setErrorMessage(viewModel, result.message)
            return
        }
        // Loading from the repository ends the load without an error message.
        Result.Loading -> return
    }

    streamInfo.let { originalStream ->
        val pluginResult = withContext(Dispatchers.IO) {
            viewModel.pluginManager.resolve(originalStream)
        }

        // A plugin success replaces the stream and Loading keeps the original. A plugin success is
        // not checked for staleness here; the check below covers it.
        streamInfo = when (pluginResult) {
            is Result.Success -> pluginResult.data
            is Result.Error -> {
                if (!viewModel.isCurrentRequest(channelId, channel.id)) return
                setErrorMessage(
                    viewModel,
                    // 2131755663: generic error text resource
                    pluginResult.message.ifBlank { viewModel.context.getString(2131755663) },
                )
                return
            }
            Result.Loading -> originalStream
        }
    }

    if (viewModel.isCurrentRequest(channelId, channel.id)) {
        val readyStream = streamInfo
        val mediaPlayer = player as Media3PlayerEngine
        // The engine is reset before the decoder, surface, buffer and tunneling settings are
        // applied. Each setting is read once with first(), which suspends.
        mediaPlayer.reset()
        mediaPlayer.setDecoderModes(
            viewModel.settings.decoderModeFlow.first(),
            viewModel.settings.secondaryDecoderModeFlow.first(),
        )
        mediaPlayer.setSurfaceMode(viewModel.settings.surfaceModeFlow.first())
        mediaPlayer.setBufferMode(viewModel.settings.bufferModeFlow.first())
        mediaPlayer.setTunnelingEnabled(viewModel.settings.channelPreferencesFlow.first().tunnelingEnabled)
        // The request is checked again because the first() calls suspended and a newer channel may
        // have started. A stale request leaves the engine reset and configured but not playing.
        if (!viewModel.isCurrentRequest(channelId, channel.id)) return
        mediaPlayer.playStream(readyStream, true, null, false)
        mediaPlayer.setPlaybackSpeed(1f)
        mediaPlayer.resume()
        // Playback is registered with the navigator under NavTarget.HOME, after the engine has
        // been told to resume.
        viewModel.navigator.setSession(
            channel,
            readyStream,
            mediaPlayer,
            NavTarget.HOME,
        )

        // The extra coroutine starts only for DASH or Smooth Streaming streams that carry drmInfo.
        // It runs in viewModelScope, so cancelling the coroutine that called loadStream does not
        // cancel it.
        if (readyStream.drmInfo != null &&
            (readyStream.streamType == StreamType.DASH ||
                readyStream.streamType == StreamType.SMOOTH_STREAMING)
        ) {
            viewModel.viewModelScope.launch {
                LivePlaybackStartCoroutine(viewModel, channelId, channel, mediaPlayer, readyStream)
            }
        }
    }
}

/**
 * Replaces only errorMessage and leaves the rest of the UI state unchanged.
 */
private fun setErrorMessage(viewModel: ChannelListViewModel, message: String) {
    viewModel.uiState.update { it.copy(errorMessage = message) }
}
