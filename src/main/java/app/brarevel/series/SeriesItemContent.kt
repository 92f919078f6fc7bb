/*
 * Renders one series card for each lazy-list slot. invoke looks up the series at the slot's
 * position, builds a sizing and focus modifier, and passes two remembered click actions, a
 * predicate flag and a selection flag to ContentSection.SeriesCard. The first action moves through
 * states held in selectedSeriesState: a tap marks the series as selected, and a tap on the already
 * selected series calls onSelectSeries. In selection mode, a tap calls onToggleFavorite instead.
 * The second action calls onOpenSeries only outside selection mode. Both actions are read from
 * remembered slots in a fixed order, so the two remember blocks must keep their sequence.
 */
package app.brarevel.series

import app.brarevel.domain.model.Series
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import app.chip.ContentSection
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

class SeriesItemContent(
    private val seriesList: List<Series>,
    private val isSelectedPredicate: (Series) -> Boolean,
    private val selectionState: SeriesLibraryUiState,
    private val selectedId: Long?,
    private val highlightBrush: FocusRequester,
    private val onToggleFavorite: (Series) -> Unit,
    private val onSelectSeries: (Series) -> Unit,
    private val onOpenSeries: (Series) -> Unit,
    private val selectedSeriesState: MutableState<Series?>,
    private val isLoadingState: MutableState<Boolean>,
    private val caseIndex: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(index: LazyItemScope, index1: Int, parameters: Composer, options: Int) {
        var options = options
        // Bits in mask 6 describe the item scope argument. When the caller left them unset, the
        // composer is asked, and 4 is recorded for a change or 2 for no change.
        if (options and 6 == 0) {
            options = options or if (parameters.changed(index)) 4 else 2
        }
        // The position argument uses mask 48 in the same way, recording 32 for a change or 16 for
        // no change.
        if (options and 48 == 0) {
            options = options or if (parameters.changed(index1)) 32 else 16
        }
        // Rendering is skipped only when the masked flags equal 146 and the composer allows
        // skipping. For example, options 128 with both arguments unchanged becomes 128|2|16 = 146
        // and can skip, while options 0 becomes 18 and always renders.
        if ((options and 147) != 146 || !parameters.skipping) {
            val isSelected = seriesList[index1]
            // The group key depends on caseIndex. The group opened here is closed by
            // endReplaceableGroup at the end of this branch.
            parameters.startReplaceableGroup(if (caseIndex == 0) 556391691 else -1010350764)
            val isFavorite = isSelectedPredicate.invoke(isSelected)
            val screenState = selectedSeriesState.value == isSelected
            val focusedModifier = selectionState.selectionMode
            val activeModifier = Modifier.fillMaxWidth(1f)
                .aspectRatio(0.6666667f) // 2:3 aspect ratio
            // The focus requester is attached only while not loading and only when the series id
            // equals selectedId, so a null selectedId never requests focus.
            val effectiveClickableModifier = if (isLoadingState.value) Modifier else {
                    if (selectedId != null && isSelected.id == selectedId) Modifier.focusRequester(highlightBrush) else Modifier
                }
            
            val onToggleFavorite = activeModifier.then(effectiveClickableModifier)
            val castedAction = parameters.changedInstance(selectionState)
            val isClickable = parameters.changed(screenState)
            val contentDescription = parameters.changedInstance(isSelected)
            val screenActive = parameters.changed(isFavorite)
            val onBack = parameters.changed(this.onToggleFavorite)
            val onBackPress = parameters.changed(onSelectSeries)
            var body = parameters.rememberedValue()
            val seriesEntry = Composer.Empty
            // The click lambda is rebuilt when any captured input changed, or when the slot still
            // holds Composer.Empty on first composition. Otherwise the stored lambda is reused.
            if (castedAction or isClickable or contentDescription or screenActive or onBack or onBackPress || body === seriesEntry) {
                val selection = selectionState
                val alreadySelected = screenState
                val currentGroup = isSelected
                val isReloadingCastedAction = this.onToggleFavorite
                val pathRegistry = onSelectSeries
                val pathManager = selectedSeriesState
                // Selection mode takes priority. Otherwise the first tap stores the series in
                // selectedSeriesState, and a later tap on that same series calls onSelectSeries.
                val fileExistenceShell: () -> Unit = {
                    if (selection.selectionMode) {
                        isReloadingCastedAction(currentGroup)
                    } else if (alreadySelected) {
                        pathRegistry(currentGroup)
                    } else {
                        pathManager.value = currentGroup
                    }
                }
                parameters.updateRememberedValue(fileExistenceShell)
                body = fileExistenceShell
            }
            @Suppress("UNCHECKED_CAST")
            val isCurrentGroup = body as () -> Unit
            val handleDeleteClick = parameters.changedInstance(selectionState)
            val handleYesClick = parameters.changed(onOpenSeries)
            val onBackPressed = parameters.changedInstance(isSelected)
            // This reads the next remembered slot, so it must stay after the click lambda's read
            // to line up across recompositions.
            var onEntryChanged = parameters.rememberedValue()
            // The open action is rebuilt only when selectionState, onOpenSeries or the series
            // instance changed, or when nothing is stored yet.
            if (handleDeleteClick or handleYesClick or onBackPressed || onEntryChanged === seriesEntry) {
                onEntryChanged = {
                    if (!selectionState.selectionMode) {
                        onOpenSeries(isSelected)
                    }
                }
                parameters.updateRememberedValue(onEntryChanged)
            }
            @Suppress("UNCHECKED_CAST")
            val onLongPress = onEntryChanged as () -> Unit
            parameters.invokeComposable(0) {
                ContentSection.SeriesCard(
                    isSelected,
                    isCurrentGroup,
                    onToggleFavorite,
                    onLongPress,
                    isFavorite,
                    null,
                    focusedModifier,
                    screenState
                )
            }
            parameters.endReplaceableGroup()
        } else {
            // Both arguments are unchanged and skipping is allowed, so the composer keeps the
            // previously emitted card.
            parameters.skipToGroupEnd()
        }
    }
}
