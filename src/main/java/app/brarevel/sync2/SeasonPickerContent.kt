package app.brarevel.sync2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import app.brarevel.playback3.SeasonRowLambda
import app.brarevel.ui.theme.AppColors as Palette

/** ComposableContent's case 14 (moved): the series' seasons under their title, a row of tabs (SeasonRowLambda); a tab chosen is handed to [onSelect]. */
class SeasonPickerContent(val series: Series, val season: Season?, val onSelect: (Season) -> Unit) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) composer.invokeComposable(0) {
            val spacing = 12.dp
            Column(Modifier, Arrangement.spacedBy(spacing)) {
                val title = stringResource(2131756178)
                val style = MaterialTheme.typography.titleMedium
                Text(title, color = Palette.TextPrimary, style = style)
                val arrangement = Arrangement.spacedBy(spacing)
                val padding = PaddingValues(vertical = 2.dp)
                // The tabs are the first commit's season row (ActionDispatchLambda case 25, SeasonRowLambda): keyed on the
                // season number, the chosen season's tab marked.
                @Suppress("UNCHECKED_CAST")
                LazyRow(contentPadding = padding, horizontalArrangement = arrangement, content = SeasonRowLambda(series, season, onSelect) as LazyListScope.() -> Unit)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** ComposableContent's case 15 (moved): below a season's shown episodes ([shown] of its list), a button that shows another hundred ([selection], the limit). */
class LoadMoreEpisodesContent(val selection: MutableState<Int>, val season: Season, val shown: List<*>) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) composer.invokeComposable(0) {
            Button({ selection.value = minOf(selection.value + 100, season.episodes.size) }) {
                Text("${stringResource(R.string.action_expand)} (${shown.size}/${season.episodes.size})")
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
