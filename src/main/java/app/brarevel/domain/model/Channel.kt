package app.brarevel.domain.model

import app.brarevel.util.ContentKeys

/**
 * A live channel. With grouping on, one channel stands for several provider streams ([variants]);
 * [id] is then the id of the variant picked by default and [selectedVariantId] the one playing.
 */
data class Channel(
    val id: Long,
    val name: String,
    val logoUrl: String? = null,
    val categoryId: Long? = null,
    val categoryName: String? = null,
    val streamUrl: String = "",
    val epgChannelId: String? = null,
    val number: Int = 0,
    val providerId: Long = 0L,
    val isAdult: Boolean = false,
    val isUserProtected: Boolean = false,
    val isFavorite: Boolean = false,
    val errorCount: Int = 0,
    val currentProgram: Program? = null,
    val streamId: Long = 0L,
    val logicalGroupId: String = "",
    val canonicalName: String = "",
    val variants: List<LiveChannelVariant> = emptyList(),
    val selectedVariantId: Long? = null,
    val catchUpSupported: Boolean = false,
    val catchUpDays: Int = 0,
) {
    /** The addresses of the channel's stream variants (the playing one's among them). */
    val alternativeStreams: List<String>
        get() = variants.map { it.streamUrl }

    /** The variant that plays: the selected one, else the first. */
    val currentVariant: LiveChannelVariant?
        get() = variants.firstOrNull { it.rawChannelId == selectedVariantId } ?: variants.firstOrNull()

    /** The raw channel ids of every variant; a channel without variants has just its own id. */
    fun allVariantRawIds(): List<Long> =
        variants.map { it.rawChannelId }.distinct().ifEmpty { listOf(id) }

    /**
     * The key the guide stores this channel's programs under: the EPG channel id when there is
     * one, else the provider's stream id; null when the channel has neither.
     */
    fun guideKey(): String? = ContentKeys.getChannelKey(this)
}
