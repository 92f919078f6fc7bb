package app.brarevel.data.remote.stalker

import app.brarevel.data.remote.stalker.StalkerPlaybackDescriptor as PlaybackDescriptor

/** Token de stream do Stalker. */
data class StalkerStreamToken(
    val providerId: Long,
    val kind: StalkerContentPath,
    val itemId: Long,
    val cmd: String,
    val containerExtension: String?,
    val seriesNumber: Int?,
    val archiveStartSeconds: Long?,
    val archiveEndSeconds: Long?,
    val playbackDescriptor: PlaybackDescriptor?,
)
