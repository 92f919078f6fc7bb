package app.brarevel.recording

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.playback.PlayerViewModel
import kotlinx.coroutines.flow.first

// Moved unchanged out of the R8-merged RecordingUtils bundle; the player view model's prepare runs it for each new content.
suspend fun PlayerViewModel.resolveLiveAvailability() {
  val isLive = playbackFlows.availability.first()
  val provider = if (startMs > 0L) providerRepository.findProvider(startMs) else null
  val type = contentType
  val providerType = provider?.type
  val liveSupported = isLive && type == ContentType.LIVE &&
      (providerType == ProviderType.XTREAM_CODES || providerType == ProviderType.M3U)
  _liveAvailable.value = liveSupported
  // Leaving live-capable content stops an active player and turns translation off.
  if (!liveSupported && _uiState.playing.value) {
    releasePlayer(stopPlaying = true)
  }
}
