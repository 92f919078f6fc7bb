package app.brarevel.settings

import saved.FavoriteSectionUiModel
import saved.SavedHistorySnapshot

/**
 * One state of the saved screen's content, as the first commit's sync/BrowseSettingsCombiner.combineSnapshot builds it
 * (its `settings.SettingsSnapshot`, named by its constructor) and FavoritesStateCollector reads it (by its getters):
 * the sections ([groups], the main list "global" first), the history lists, the favourite groups to manage, and the
 * provider in scope ([lastUpdatedAt] its id, [statusText] its name, as the screen's state holds them).
 */
@Suppress("UNCHECKED_CAST")
class CatalogSnapshot(
    settings: List<Any>,
    playback: SavedHistorySnapshot,
    epgSources: List<Any>,
    activeProviderId: Long?,
    activeProviderName: String?,
) {
    internal val groups: List<FavoriteSectionUiModel> = settings as List<FavoriteSectionUiModel>
    val watchLists: SavedHistorySnapshot = playback
    val managedGroups: List<*> = epgSources
    val lastUpdatedAt: Long? = activeProviderId
    val statusText: String? = activeProviderName
}
