/*
 * Handles one pending request held in pink. After an 80 ms pause it tries the current selection
 * for that target kind, falls back to first entries when that attempt returns false, and then
 * clears pink.
 */
package app.brarevel.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Category
import kotlinx.coroutines.delay

internal suspend fun favoriteToggleJob(
    pink: MutableState<TargetKind?>,
    rows: List<Category>,
    channels: List<Category>,
    livePinked: State<Long?>,
    pinnedChannels: Map<Long, FocusRequester>,
    categorySel: State<Long?>,
    pinnedCategories: Map<Long, FocusRequester>,
    pendingFavorite: State<CategoryListState>,
) {
    // A null pink means there is no request, so nothing runs and nothing is cleared.
    val target = pink.value ?: return
    delay(80)
    val alreadyPinned = when (target) {
        TargetKind.CATEGORY -> selectCategory(pinnedCategories, categorySel.value)
        TargetKind.CHANNEL -> selectChannel(pinnedChannels, livePinked.value)
    }
    // Fall back to the first channel, or the first category when there is none.
    if (!alreadyPinned) {
        when (target) {
            // When rows and channels are both empty, the id passed is null.
            TargetKind.CATEGORY -> selectCategory(pinnedCategories, (rows.firstOrNull() ?: channels.firstOrNull())?.id)
            TargetKind.CHANNEL -> {
                // An empty pendingFavorite channel list gives null here, so the category fallback
                // is taken instead.
                val id = pendingFavorite.value.channels.firstOrNull()?.id
                if (id != null) {
                    selectChannel(pinnedChannels, id)
                } else {
                    selectCategory(pinnedCategories, (rows.firstOrNull() ?: channels.firstOrNull())?.id)
                }
            }
        }
    }
    // Cleared only after the selection calls, so a cancellation during the 80 ms delay leaves the
    // request in place.
    pink.value = null
}
