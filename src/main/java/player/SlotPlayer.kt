package player

/**
 * A multiview slot's player as the first commit's multiview/SearchViewModel (cases 6, 9-17, moved to
 * SearchViewModelCases) reads it; it exists nowhere, so only the read values are written. No file makes one.
 */
interface SlotPlayer

class SlotPlayerImpl(
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val playbackError: String? = null,
    val videoSize: Any? = null,
    val volume: Float = 1f,
    val isMuted: Boolean = false,
    val audioTracks: List<Any?> = emptyList(),
    val subtitleTracks: List<Any?> = emptyList(),
    val currentPosition: Long = 0L,
    val duration: Long = 0L,
) : SlotPlayer
