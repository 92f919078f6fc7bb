/*
 * Bundles the inputs that decide how the guide is presented.
 */
package app.guide

data class GuidePresentationState(
    val baseSnapshot: GuideBaseSnapshot?,
    val searchQuery: String,
    val scheduledOnly: Boolean,
    val channelMode: ChannelMode,
    val density: GuideDensity
)
