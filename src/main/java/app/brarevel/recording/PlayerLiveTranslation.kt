package app.brarevel.recording

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.playback.Media3PlayerEngine
import app.live.translation.LiveTranslationSession
import app.playback.PlayerViewModel
import app.playback.ViewEventHandler
import app.settings.BackendApi
import kotlinx.coroutines.flow.first

// The player's live translation, moved unchanged out of the R8-merged RecordingUtils bundle: LoadingStateStarter runs
// startMetadataSync when the translation is turned on, releasePlayer turns it off.
fun PlayerViewModel.releasePlayer(stopPlaying: Boolean) {
  liveTranslation?.reset()
  liveTranslation = null
  if (stopPlaying) {
    _translationEnabled.value = false
  }
}

internal suspend fun PlayerViewModel.startMetadataSync() {
  if (!(engine() as Media3PlayerEngine).isPlaying.value) {
    releasePlayer(stopPlaying = false)
    return
  }

  // Without a provider id no provider can be looked up, so translation is turned off.
  if (providerId <= 0L) {
    releasePlayer(stopPlaying = true)
    return
  }

  val isLive = currentStreamUrl.isNotBlank()
  val provider = providerRepository.findProvider(providerId)
  val type = contentType
  val providerType = provider?.type

  // Live translation is offered only for live content from Xtream Codes or M3U providers.
  val liveSupported = isLive && type == ContentType.LIVE &&
    (providerType == ProviderType.XTREAM_CODES || providerType == ProviderType.M3U)

  if (!liveSupported) {
    releasePlayer(stopPlaying = true)
    return
  }

  if (currentStreamUrl.isBlank()) {
    releasePlayer(stopPlaying = true)
    return
  }

  val endpoint = settingsRepository.timeshiftRemoteBufferUrl.first()
  val playerEngine = engine()
  val translationSession = LiveTranslationSession(
    scope = viewModelScope,
    playerEngine = playerEngine,
    apiClient = BackendApi(okHttpClient, endpoint),
    logicalUrl = currentStreamUrl,
    windowStartMs = currentProgram.value?.startTime ?: 0L,
    windowEndMs = currentProgram.value?.endTime ?: 0L,
    onErrorCallback = { language -> ViewEventHandler(0, this).invoke(language) },
    onStatus = { message -> ViewEventHandler(2, this).invoke(message) },
  )
  // The previous session is released first so only one translation session is ever attached to the
  // player.
  releasePlayer(stopPlaying = false)
  liveTranslation = translationSession
  translationSession.start()
}
