package app.brarevel.playback

/** Which decoders a renderer tries first: the FFmpeg extension's, or the platform's MediaCodec ones. */
enum class DecoderPriority {
    EXTENSION_FIRST,
    PLATFORM_FIRST,
}
