/*
 * Packs browse settings into combined values and builds the category list for browsing.
 * combineModes puts the four mode enums into an array in a fixed order. combineSnapshot copies
 * settings, playback and EPG sources into a SettingsSnapshot, with the provider's id and name or
 * nulls when no provider is given. groupCategories drops excluded categories, recounts the
 * -1000000L entry, puts pinned categories first and resolves the selected one.
 */
package app.brarevel.sync

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.GroupedChannelLabelMode
import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.domain.model.LiveVariantPreferenceMode
import app.brarevel.domain.model.Provider
import settings.PlaybackSettings
import settings.SettingsSnapshot

object BrowseSettingsCombiner {

    fun combineModes(
        numberingMode: ChannelNumberingMode,
        groupingMode: LiveChannelGroupingMode,
        labelMode: GroupedChannelLabelMode,
        variantMode: LiveVariantPreferenceMode
    ): Array<Enum<*>> = arrayOf(
        numberingMode,
        groupingMode,
        labelMode,
        variantMode
    )

    fun combineSnapshot(
        settings: List<Any>,
        playback: PlaybackSettings,
        epgSources: List<Any>,
        provider: Provider?
    ): SettingsSnapshot = SettingsSnapshot(
        settings = settings,
        playback = playback,
        epgSources = epgSources,
        activeProviderId = provider?.id,
        activeProviderName = provider?.name
    )

    fun groupCategories(
        all: List<Category>,
        pinned: List<Category>,
        selectedId: Long?,
        excluded: Set<Long>
    ): Pair<List<Category>, Category?> {
        // An excluded id is removed unless it is -1000000L, which stays even when excluded.
        val visible = all.filterNot {
            it.id != -1000000L && it.id in excluded
        }.map { category ->
            if (category.id == -1000000L) {
                // The -1000000L entry's count becomes the sum over all other non-excluded
                // categories; counts 5, 7 and 3 with the 7 excluded give 8.
                val visibleCount = all.filter {
                    it.id != -1000000L && it.id !in excluded
                }.sumOf { it.count }
                category.copy(count = visibleCount)
            } else {
                category
            }
        }

        // Pinned entries come first and are not deduplicated, so a category in both lists appears
        // twice and the lookup below finds the pinned copy.
        val itemList = pinned + visible
        // A null or -998L selectedId gives no selection, as does an id absent from the list.
        val selected = selectedId?.takeIf { it != -998L }?.let { id ->
            itemList.firstOrNull { category -> category.id == id }
        }

        return Pair(itemList, selected)
    }
}
