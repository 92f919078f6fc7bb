package app.channel.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.brarevel.compose.invokeComposable
import app.brarevel.search.SearchHistoryRequest
import app.brarevel.search.SuggestionCard
import app.brarevel.ui2.ShortcutKeyHandler
import app.chip.CallbackAction

/**
 * Kind 2 of the first commit's [CategoryListItemContent], moved here unchanged: the search tab [selectedIds] at the
 * item's index as a card with its title, marked (and described by [onItemSelected]) when it is the current tab
 * [categories]; its click hands the tab to [onCategorySelected] (CallbackAction 9). Drawn by the search screen's tab
 * row (playback3/SearchTabChipRow).
 */
class SearchTabChipItem(
    val selectedIds: List<*>,
    val categories: Any?,
    val onCategorySelected: Any?,
    val onItemSelected: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        if ((changed and 0x93) != 146 || !composer.skipping) {
            val searchHistoryRequest = this.selectedIds[index] as SearchHistoryRequest
            composer.startReplaceGroup(1145424956)
            val title = composer.invokeComposable(0) { stringResource(searchHistoryRequest.titleRes) }
            val currentRequest = this.categories as SearchHistoryRequest
            // The comparison is by reference, which is valid since each request is
            // compared through its ordinal as an enum constant.
            val isSelected = searchHistoryRequest == currentRequest
            val onRequestSelected = this.onCategorySelected as Function1<*, *>
            // The ordinal stands in for the request when tracking changes, so two requests
            // with the same ordinal count as unchanged.
            val changedClick = composer.changed(onRequestSelected) or composer.changed(searchHistoryRequest.ordinal)
            var rememberedClick = composer.rememberedValue()
            if (changedClick || rememberedClick === Composer.Empty) {
                rememberedClick = CallbackAction(9, onRequestSelected, searchHistoryRequest)
                composer.updateRememberedValue(rememberedClick)
            }
            val onClick = rememberedClick as () -> Unit
            val changedRequests = composer.changed(searchHistoryRequest.ordinal) or composer.changed(currentRequest.ordinal)
            val description = this.onItemSelected as String?
            val changedSemantics = changedRequests or composer.changed(description)
            var rememberedSemantics = composer.rememberedValue()
            if (changedSemantics || rememberedSemantics === Composer.Empty) {
                rememberedSemantics = ShortcutKeyHandler(searchHistoryRequest, currentRequest, description, 4)
                composer.updateRememberedValue(rememberedSemantics)
            }
            val modifier = Modifier.semantics(false, rememberedSemantics as SemanticsPropertyReceiver.() -> Unit)
            composer.invokeComposable(0) { SuggestionCard(title, modifier, isSelected, onClick) }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
