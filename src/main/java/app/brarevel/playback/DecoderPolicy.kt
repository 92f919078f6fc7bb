package app.brarevel.playback

import app.brarevel.domain.model.DecoderMode

/** The order the engine tries decoders in, derived from the requested [DecoderMode]. */
enum class DecoderPolicy {
    AUTO,
    HARDWARE_PREFERRED,
    SOFTWARE_PREFERRED,
    COMPATIBILITY;

    companion object {
        fun of(mode: DecoderMode?): DecoderPolicy = when (mode) {
            DecoderMode.HARDWARE -> HARDWARE_PREFERRED
            DecoderMode.SOFTWARE -> SOFTWARE_PREFERRED
            DecoderMode.COMPATIBILITY -> COMPATIBILITY
            DecoderMode.AUTO, null -> AUTO
        }
    }
}
