package app.channel.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.brarevel.compose.invokeComposable
import app.brarevel.search.SearchClickAction
import app.brarevel.search.SuggestionCard
import app.brarevel.ui3.PlayerKeyHandler

/**
 * Kind 3 of the first commit's [CategoryListItemContent], moved here unchanged: the recent query [selectedIds] at the
 * item's index as a card with the query, described as "Search for …" (a11y_search_suggestion, 0x7f100005) and marked
 * (described by [onItemSelected]) when it matches the current query [categories] ignoring case; its click hands the
 * query to [onCategorySelected] (SearchClickAction 0). Drawn by the search screen's recent-history row.
 */
class SearchRecentChipItem(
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
            val query = this.selectedIds[index] as String
            composer.startReplaceGroup(38501822)
            val label = composer.invokeComposable(0) { stringResource(2131755013, query) }
            val currentQuery = this.categories as String?
            // The final true makes the match ignore case, so "Abc" and "abc" both mark the
            // query as selected.
            val isSelected = query.equals(currentQuery, true)
            val onQuerySelected = this.onCategorySelected as Function1<*, *>
            val changedClick = composer.changed(onQuerySelected) or composer.changed(query)
            var rememberedClick = composer.rememberedValue()
            if (changedClick || rememberedClick === Composer.Empty) {
                rememberedClick = SearchClickAction(onQuerySelected as Function1<Any?, Any?>, query, 0)
                composer.updateRememberedValue(rememberedClick)
            }
            val onClick = rememberedClick as () -> Unit
            // The semantics handler captures the label and both queries, so any of them
            // changing forces a rebuild.
            val changedLabel = composer.changed(label) or composer.changed(query) or composer.changed(currentQuery)
            val description = this.onItemSelected as String?
            val changedSemantics = changedLabel or composer.changed(description)
            var rememberedSemantics = composer.rememberedValue()
            if (changedSemantics || rememberedSemantics === Composer.Empty) {
                rememberedSemantics = PlayerKeyHandler(label, query, currentQuery, description, 1)
                composer.updateRememberedValue(rememberedSemantics)
            }
            val modifier = Modifier.semantics(false, rememberedSemantics as SemanticsPropertyReceiver.() -> Unit)
            composer.invokeComposable(0) { SuggestionCard(query, modifier, isSelected, onClick) }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
