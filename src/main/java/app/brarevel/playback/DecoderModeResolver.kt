package app.brarevel.playback

import app.brarevel.domain.model.DecoderMode
import java.util.concurrent.ConcurrentHashMap

/**
 * The decoder mode in force for one media: a mode learned for it (after its decoders failed)
 * wins over the requested one; AUTO without a learned mode resolves to null, no preference.
 */
class DecoderModeResolver {
    private val learned = ConcurrentHashMap<String, DecoderMode>()

    fun resolve(requested: DecoderMode, mediaId: String): DecoderMode? =
        learned[mediaId] ?: requested.takeIf { it != DecoderMode.AUTO }

    fun remember(mediaId: String, mode: DecoderMode) {
        learned[mediaId] = mode
    }
}
