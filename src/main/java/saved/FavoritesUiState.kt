package saved

import app.brarevel.domain.model.Favorite

/**
 * The reorder fields together describe reorder mode: the section key and the item being moved.
 */
internal data class FavoritesUiState(
    val sections: List<*>,
    val continueWatching: List<*>,
    val recentLive: List<*>,
    val managedGroups: List<*>,
    val summary: FavoritesSummary,
    val presetSummary: PresetSummary,
    val activeProviderId: Long?,
    val activeProviderName: String?,
    val selectedProviderScope: ProviderScope,
    val selectedPreset: FavoritePreset,
    val selectedFilter: FavoriteFilter,
    val selectedSort: FavoriteSort,
    val itemDialogItem: FavoriteUiModel?,
    val itemMoveTargets: List<*>,
    val managedGroupDialog: SavedGroupManagementUiModel?,
    val mergeSourceGroup: SavedGroupManagementUiModel?,
    val mergeTargetCandidates: List<*>,
    val userMessage: String?,
    val isLoading: Boolean,
    val isReorderMode: Boolean,
    val reorderSectionKey: String?,
    val reorderItem: Favorite?,
)
