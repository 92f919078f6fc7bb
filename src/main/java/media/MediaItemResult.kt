package media

import androidx.media3.common.MediaItem

/** What [app.playback.MediaItemFactory] makes of a stream: the item to play ([MediaItemSuccess]) or why there is none. */
sealed interface MediaItemResult

class MediaItemSuccess(val mediaItem: MediaItem) : MediaItemResult

class MediaItemFailure(val error: StreamError) : MediaItemResult

/** Why a stream can't be prepared (PlaybackPreparation.getErrorMessage tells each by its ordinal). */
enum class StreamError { STREAM_UNAVAILABLE, EMPTY_URL }
