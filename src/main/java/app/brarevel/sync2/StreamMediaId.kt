package app.brarevel.sync2

import app.brarevel.domain.model.StreamInfo
import streaming.MediaIds

/**
 * The id of a stream's media, moved unchanged out of [PlayerBridge] (an R8 bundle that stays out): the engine
 * keys its current media, its decoders learned per media and its timeshift by it.
 */
object StreamMediaId {
        @JvmStatic
        fun mediaIdFor(streamInfo: StreamInfo): String {
            val drmInfo = streamInfo.drmInfo
            val drmKey = if (drmInfo != null) {
                "${drmInfo.scheme}:${drmInfo.licenseUrl}"
            } else {
                null
            }
            val title = streamInfo.title
            // The key is url|title|scheme:licenseUrl, with a missing title or missing DRM info
            // written as an empty part. For example, url "u" with no title and no DRM gives "u||".
            return MediaIds.fromKey(streamInfo.url + "|" + (title ?: "") + "|" + (drmKey ?: ""))
        }
}
