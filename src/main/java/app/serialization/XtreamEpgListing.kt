/*
 * Holds one programme guide entry decoded from JSON; every property has a default, so a listing
 * that lacks any key still decodes.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only startTimestamp, stopTimestamp, nowPlaying and hasArchive name a custom serializer; the
 * other properties are plain strings decoded the standard way.
 */
@Serializable
data class XtreamEpgListing(
    val id: String = "",
    @SerialName("epg_id")
    val epgId: String = "",
    val title: String = "",
    val lang: String = "",
    val start: String = "",
    val end: String = "",
    val description: String = "",
    @SerialName("channel_id")
    val channelId: String = "",
    @Serializable(LenientLongSerializer::class)
    @SerialName("start_timestamp")
    val startTimestamp: Long = 0L,
    @SerialName("stop_timestamp")
    @Serializable(LenientLongSerializer::class)
    val stopTimestamp: Long = 0L,
    @SerialName("now_playing")
    @Serializable(LenientIntSerializer::class)
    val nowPlaying: Int = 0,
    @SerialName("has_archive")
    @Serializable(LenientIntSerializer::class)
    val hasArchive: Int = 0
)
