package app.brarevel.sync

import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.GroupedChannelLabelMode
import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.domain.model.LiveChannelObservedQuality
import app.brarevel.domain.model.LiveVariantPreferenceMode

/**
 * Grouped inputs for how live channels are numbered, grouped and labelled; the preferred variants
 * are keyed by "providerId|logicalGroupId", the observed qualities by raw channel id.
 */
data class ChannelPresentationSettings(
    val numberingMode: ChannelNumberingMode,
    val groupingMode: LiveChannelGroupingMode,
    val labelMode: GroupedChannelLabelMode,
    val preferenceMode: LiveVariantPreferenceMode,
    val preferredVariants: Map<String, String>,
    val observedQualities: Map<Long, LiveChannelObservedQuality>,
)

/** The name LibraryCategoryAssembler builds these settings under. */
typealias LiveChannelSettings = ChannelPresentationSettings
