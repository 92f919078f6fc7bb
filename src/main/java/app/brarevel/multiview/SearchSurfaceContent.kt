package app.brarevel.multiview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.playback3.SearchTabChipRow as SectionTabsContent
import app.brarevel.search.ActionButton
import app.brarevel.search.SearchHistoryRequest as SearchSection
import app.brarevel.search.SearchSuggestion
import app.brarevel.sync4.HeadingSemantics
import app.brarevel.ui.theme.AppColors as PremiumColors
import app.chip.ContentSection
import F.HistoryChipsContent

/**
 * The search screen's surface: variant 1 of the first commit's SearchContent (the merged class; the file stays out as
 * its source, variant 0 moved to [ChannelPickerContent]), moved, its hand-emitted column and rows drawn as the Column
 * and Rows they compile from, its Compose calls by their names (`d4.e0_2.b` the TV Text, the TV typography's `e`/`l`/`m`
 * headlineMedium/bodySmall/labelLarge, `C6.e_2.c` a LazyRow, `r0.c_2` `y`/`v`/`w` Start/Top/CenterVertically):
 * the title and subtitle beside a suggestion card (the result count once the query has two letters, else a tip), the
 * search field ([ContentSection.SearchField], the `SearchFieldKt.SearchField` the piece names), the tabs
 * ([SectionTabsContent], ActionDispatchLambda 23) and, while there is any, the recent queries with Clear.
 */
class SearchSurfaceContent(
    @JvmField val query: String,
    @JvmField val onQueryChange: (String) -> Unit,
    @JvmField val focusRequester: FocusRequester,
    @JvmField val onSubmit: () -> Unit,
    @JvmField val section: SearchSection,
    @JvmField val onSectionSelect: (Any?) -> Any?,
    @JvmField val selection: String,
    @JvmField val history: List<*>,
    @JvmField val resultCount: Int,
    @JvmField val onHistoryClick: (Any?) -> Any?,
    @JvmField val onClearHistory: () -> Unit,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) composer.invokeComposable(0) {
            val modifier = Modifier
            // The same 14 spacing separates column sections and the history row items.
            val sectionSpacing = 14f
            Column(Modifier.fillMaxWidth().padding(20f.dp, 18f.dp), Arrangement.spacedBy(sectionSpacing.dp), Alignment.Start) {
                // Header row: title texts on the left, result hint on the right
                Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(16f.dp), Alignment.Top) {
                    val smallSpacing = 8f
                    Column(Modifier.weight(1.0f), Arrangement.spacedBy(smallSpacing.dp), Alignment.Start) {
                        val title = stringResource(R.string.search_title)
                        val typography = MaterialTheme.typography
                        // The heading semantics lambda has no inputs, so it is created once and remembered for good.
                        val headingSemantics = remember { HeadingSemantics(14) }
                        Text(title, modifier.semantics(false, headingSemantics as (SemanticsPropertyReceiver) -> Unit),
                            color = PremiumColors.TextPrimary, style = typography.headlineMedium)
                        // The subtitle is capped at 640 width and two lines.
                        Text(stringResource(R.string.search_subtitle), modifier.widthIn(max = 640f.dp), color = PremiumColors.TextSecondary,
                            overflow = TextOverflow.Ellipsis, softWrap = true, maxLines = 2, style = typography.bodySmall)
                    }
                    val query = this@SearchSurfaceContent.query
                    // Queries shorter than 2 characters show a generic tip instead of the result
                    // count. For example, "a" shows the tip and "ab" shows the count.
                    val hintTitle = if (query.length >= 2) {
                        stringResource(R.string.search_results_title, resultCount)
                    } else {
                        stringResource(R.string.search_hint_title)
                    }
                    // Uses the same 2-character threshold as the hint title, so the title and body
                    // always match.
                    val hintBodyRes = if (query.length >= 2) R.string.search_results_body else R.string.search_hint_body
                    SearchSuggestion(hintTitle, stringResource(hintBodyRes), modifier.widthIn(220f.dp, 360f.dp))
                }
                val searchHint = stringResource(R.string.search_field_placeholder)
                ContentSection.SearchField(query, onQueryChange, searchHint, modifier.fillMaxWidth().height(52f.dp), focusRequester, onClear = onSubmit)
                // The tab row is rebuilt when the section, the select callback or the selection text changes.
                val tabsContent = remember(section.ordinal, onSectionSelect, selection) { SectionTabsContent(section, onSectionSelect, selection) }
                @Suppress("UNCHECKED_CAST")
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8f.dp), content = tabsContent as LazyListScope.() -> Unit)
                // The history row appears only if there is at least one entry.
                if (!history.isEmpty()) {
                    Row(modifier.fillMaxWidth(), Arrangement.spacedBy(sectionSpacing.dp), Alignment.CenterVertically) {
                        Text(stringResource(R.string.search_recent_title), color = PremiumColors.TextSecondary, style = MaterialTheme.typography.labelLarge)
                        // The chips depend on the history, the query, the click callback and the
                        // selection, and are rebuilt when any of them changes.
                        val chipsContent = remember(history, query, onHistoryClick, selection) { HistoryChipsContent(history, query, onHistoryClick, selection, 11) }
                        @Suppress("UNCHECKED_CAST")
                        LazyRow(Modifier.weight(1.0f), horizontalArrangement = Arrangement.spacedBy(8f.dp), content = chipsContent as LazyListScope.() -> Unit)
                        // Clearing runs the onClearHistory callback.
                        ActionButton(stringResource(R.string.search_clear_history), null, false, true, onClearHistory)
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
