package app.ui.login

import app.brarevel.domain.model.ContentType
import app.brarevel.settings.CatalogSnapshot
import kotlinx.coroutines.flow.FlowCollector
import saved.FavoriteUiModel
import saved.FavoritesSummary
import saved.FavoritesUiState
import saved.HomeViewModel
import saved.PresetSummary

/**
 * The kind 5 of the first commit's StateUpdateCollector, an R8-merged collector whose other kinds drive compose's
 * text fields, a login list, a stylus and the sync settings; it runs here unchanged: each snapshot of the saved
 * screen of [target] becomes its state, keeping the group being edited and the user's choices.
 */
class FavoritesStateCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The "global" group supplies the item totals; with no such group every count is zero.
        val snapshot = value as CatalogSnapshot
        val groups = snapshot.groups
        val globalItems = groups.firstOrNull { it.key == "global" }?.items ?: emptyList<Any?>()
        val uiState = (target as HomeViewModel)._uiState

        while (true) {
            val current = uiState.value
            // While a group is being edited, keep its local copy instead of the incoming one.
            val mergedGroups = if (current.isEditing) {
                val editingId = current.editingGroupId
                if (editingId != null) {
                    val editing = current.groups.firstOrNull { it.key == editingId }
                    // If the edited group is no longer in the incoming groups, its
                    // local copy is dropped.
                    if (editing != null) groups.map { if (it.key == editingId) editing else it } else groups
                } else groups
            } else groups
            val watchLists = snapshot.watchLists
            // Counts come from the incoming groups, not mergedGroups, so an edit in
            // progress does not change them; the group count leaves out "global", so
            // three groups with one global gives 2.
            val stats = FavoritesSummary(
                globalItems.size,
                globalItems.count { (it as FavoriteUiModel).favorite.contentType == ContentType.LIVE },
                globalItems.count { (it as FavoriteUiModel).favorite.contentType == ContentType.MOVIE },
                globalItems.count { (it as FavoriteUiModel).favorite.contentType == ContentType.SERIES },
                groups.count { it.key != "global" },
                watchLists.continueWatching.size,
                watchLists.recentLive.size
            )
            val summary = PresetSummary(
                globalItems.size,
                watchLists.continueWatching.size,
                watchLists.recentLive.size,
                globalItems.count { (it as FavoriteUiModel).favorite.contentType == ContentType.MOVIE },
                globalItems.count { (it as FavoriteUiModel).favorite.contentType == ContentType.SERIES },
                groups.count { it.key != "global" }
            )
            // Selection, draft and editing fields are carried over from the current
            // state; the loading flag is always cleared to false.
            val next = FavoritesUiState(
                mergedGroups, watchLists.continueWatching, watchLists.recentLive, snapshot.managedGroups,
                stats, summary, snapshot.lastUpdatedAt, snapshot.statusText,
                current.selectedProviderScope, current.selectedPreset, current.selectedFilter,
                current.selectedSort, current.selectedItem, current.itemMoveTargets,
                current.moveSourceGroup, current.mergeSourceGroup, current.mergeTargetCandidates,
                current.renameDraft, false, current.isEditing, current.editingGroupId,
                current.pendingFavorite
            )
            // Another writer may change uiState between read and write; on a lost race
            // the merge is rebuilt from the new value.
            if (uiState.compareAndSet(current, next)) break
        }
    }
}
