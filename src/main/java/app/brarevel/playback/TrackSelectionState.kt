package app.brarevel.playback

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The tracks of the current stream as the player screens offer them, and the video choice:
 * a track id, or "__auto__" for adaptive selection.
 */
class TrackSelectionState {
    var selectedVideoTrackId: String = AUTO_VIDEO_TRACK_ID
    val audioTracks = MutableStateFlow<List<PlayerTrack>>(emptyList())
    val textTracks = MutableStateFlow<List<PlayerTrack>>(emptyList())
    val videoOptions = MutableStateFlow<List<PlayerTrack>>(emptyList())

    fun clear() {
        selectedVideoTrackId = AUTO_VIDEO_TRACK_ID
        audioTracks.value = emptyList()
        textTracks.value = emptyList()
        videoOptions.value = emptyList()
    }

    companion object {
        const val AUTO_VIDEO_TRACK_ID = "__auto__"
    }
}
