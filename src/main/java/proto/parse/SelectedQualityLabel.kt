package proto.parse

import app.brarevel.domain.model.VideoFormat
import app.brarevel.playback.PlayerTrack

// Moved unchanged out of the R8 bundle ChannelUtils.2.kt (its one app case among Compose's dialog and popup
// internals): the player's quality button shows the label it gives (PlayerScreen, PlayerComposables).

/**
 * Returns the selected track's name unless it is the automatic track, otherwise [qualityLabel];
 * null when the format is empty.
 */
fun selectedQualityLabel(
    format: VideoFormat,
    tracks: List<PlayerTrack>,
    qualityLabel: String?,
): String? =
    when {
        // An empty format yields null even when a track is selected.
        format.isEmpty() -> null
        else -> {
            val selected = tracks.firstOrNull { it.isSelected }
            // The fallback to qualityLabel also covers no selected track at all. qualityLabel
            // itself may be null.
            if (selected != null && selected.trackId != "__auto__") selected.trackName else qualityLabel
        }
    }
