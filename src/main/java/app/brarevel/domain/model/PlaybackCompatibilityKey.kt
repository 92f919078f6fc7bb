package app.brarevel.domain.model

/** The device, stream and decoder combination a playback result is recorded under. */
data class PlaybackCompatibilityKey(
    val deviceFingerprint: String,
    val deviceModel: String,
    val androidSdk: Int,
    val streamType: String,
    val videoMimeType: String,
    val resolutionBucket: String,
    val decoderName: String,
    val surfaceType: String,
)
