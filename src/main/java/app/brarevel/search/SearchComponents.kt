package app.brarevel.search

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

/*
 * Written, in no file: the two composables of the search screen that the first commit's search surface
 * (SearchContent variant 1, moved to multiview/SearchSurfaceContent) calls as SearchComponentsKt's.
 */

/** The surface's suggestion: its [title] over its [body], as the search screen's hint drew them. */
@Composable
fun SearchSuggestion(title: String, body: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(title, color = AppColors.Heading, fontSize = 20.sp)
        Text(body, color = AppColors.TextSecondary)
    }
}

/** A button of the surface with its [label] (the recent queries' Clear), a card of the screen, marked when [selected]. */
@Composable
fun ActionButton(label: String, icon: Any?, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    SuggestionCard(label, Modifier, selected, { if (enabled) onClick() })
}
