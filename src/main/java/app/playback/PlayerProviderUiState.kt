package app.playback

/**
 * The provider of what plays, by name and kind ([ProviderNameUpdate], on each start), and the player's buffer figures
 * as [app.brarevel.playback3.PlayerStatsCollector] mirrors them from the engine's statistics
 * ([PlayerViewModel._providerUiState]); no screen shows them yet.
 */
data class PlayerProviderUiState(
    val providerName: String = "",
    val providerTypeLabel: String = "",
    val playerBufferHealth: Float = 0f,
    val playerAudioBufferMs: Long = 0L,
    val playerVideoBufferMs: Long = 0L,
    val playerAudioStraightArrivalMs: Long = 0L,
    val playerVideoStraightArrivalMs: Long = 0L,
    val playerAudioPlaybackAdvanceMs: Long = 0L,
    val playerVideoPlaybackAdvanceMs: Long = 0L,
    val playerIsBuffering: Boolean = false,
    val playerBufferFetchSpeed: Long = 0L,
    val playerBufferEnergyPercent: Int = 0,
)

/** Shows [message] over the video for [durationMs], told as coming from [source]. */
fun PlayerViewModel.showNotice(message: String, source: ErrorSource, durationMs: Long) =
    showPlayerMessage(message, source, durationMs = durationMs)
