package app.playback

/** What the player shows about its engine: the playback state's label and the audio sync offset. */
data class PlayerUiState(
    val playbackStateLabel: String = "",
    val syncOffsetMs: Int = 0,
)
