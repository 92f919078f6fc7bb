package saved

import app.brarevel.domain.model.Favorite

/**
 * [groups] are the sections (the main list "global" and one for each favourite group); the editing fields tell
 * which group is being edited, whose local copy is kept over the incoming one.
 */
internal data class FavoritesUiState(
    val groups: List<FavoriteSectionUiModel>,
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
    val selectedItem: FavoriteUiModel?,
    val itemMoveTargets: List<*>,
    val moveSourceGroup: SavedGroupManagementUiModel?,
    val mergeSourceGroup: SavedGroupManagementUiModel?,
    val mergeTargetCandidates: List<*>,
    val renameDraft: String?,
    val isLoading: Boolean,
    val isEditing: Boolean,
    val editingGroupId: String?,
    val pendingFavorite: Favorite?,
)
