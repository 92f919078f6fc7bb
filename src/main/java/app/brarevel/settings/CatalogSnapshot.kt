package app.brarevel.settings

import saved.FavoriteSectionUiModel
import saved.SavedHistorySnapshot

/**
 * One state of the saved screen's content: the sections ([groups], the main list "global" first), the history
 * lists, the favourite groups to manage, and the provider in scope ([lastUpdatedAt] its id, [statusText] its name,
 * as the screen's state holds them).
 */
internal data class CatalogSnapshot(
    val groups: List<FavoriteSectionUiModel>,
    val watchLists: SavedHistorySnapshot,
    val managedGroups: List<*>,
    val lastUpdatedAt: Long?,
    val statusText: String?,
)
