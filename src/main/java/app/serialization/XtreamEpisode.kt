/*
 * Describes one episode record decoded with kotlinx.serialization, where snake_case keys such as
 * episode_num map onto camelCase properties. Most scalar fields go through custom lenient
 * serializers, and every property has a default so that absent keys still decode. The nested info
 * object uses its own serializer.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName replaces the descriptor name, so any polymorphic type discriminator
 * carries that fully qualified string rather than this package's path.
 */
@Serializable
@SerialName("app.brarevel.data.remote.dto.XtreamEpisode")
data class XtreamEpisode(
    @Serializable(with = LenientStringSerializer::class)
    val id: String = "",
    @Serializable(with = LenientIntSerializer::class)
    @SerialName("episode_num")
    val episodeNum: Int = 0,
    @Serializable(with = LenientStringSerializer::class)
    val title: String = "",
    @Serializable(with = LenientNullableStringSerializer::class)
    @SerialName("container_extension")
    val containerExtension: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    @SerialName("custom_sid")
    val customSid: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val added: String? = null,
    @Serializable(with = LenientIntSerializer::class)
    val season: Int = 0,
    @Serializable(with = LenientNullableStringSerializer::class)
    @SerialName("direct_source")
    val directSource: String? = null,
    val info: XtreamEpisodeInfo? = null,
)
