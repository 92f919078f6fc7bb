package app.brarevel.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.sync2.FormButtonsContent
import app.brarevel.sync2.HomeShelvesContent
import app.brarevel.ui.theme.AppColors

/** A heading of the shelf dialog's groups (shown, hidden). */
@Composable
fun SectionTitle(title: String, modifier: Modifier = Modifier) {
    Text(title, modifier.padding(bottom = 8.dp), color = AppColors.Heading, fontSize = 18.sp)
}

/** A shelf's name: its heading on the dashboard and its row in the shelf dialog. */
@Composable
fun shelfTitle(shelf: AppHomeDashboardShelf): String = stringResource(when (shelf) {
    AppHomeDashboardShelf.FAVORITE_CHANNELS -> R.string.favorites_channels
    AppHomeDashboardShelf.RECENT_CHANNELS -> R.string.recent_channels
    AppHomeDashboardShelf.LIVE_SHORTCUTS -> R.string.live_shortcuts_title
    AppHomeDashboardShelf.CONTINUE_WATCHING -> R.string.brarevel_hero_continue
    AppHomeDashboardShelf.CONTINUE_WATCHING_MOVIES -> R.string.continue_watching_movies
    AppHomeDashboardShelf.CONTINUE_WATCHING_SERIES -> R.string.continue_watching_series
    AppHomeDashboardShelf.RECENT_MOVIES -> R.string.recent_movies
    AppHomeDashboardShelf.FAVORITE_MOVIES -> R.string.favorites_movies
    AppHomeDashboardShelf.TOP_RATED_MOVIES -> R.string.top_rated_movies
    AppHomeDashboardShelf.RECOMMENDED_MOVIES -> R.string.recommended_movies
    AppHomeDashboardShelf.RECENT_SERIES -> R.string.recent_series
    AppHomeDashboardShelf.FAVORITE_SERIES -> R.string.favorites_series
})

/**
 * One shelf of the dialog: its name, then its hide (a shown shelf, [enabled]) or show action and, for a shown one,
 * its move actions where the shelf can move that way.
 */
@Composable
fun ShelfSection(shelf: AppHomeDashboardShelf, enabled: Boolean, canMoveUp: Boolean, canMoveDown: Boolean,
                 onToggle: () -> Unit, onMoveUp: () -> Unit, onMoveDown: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
        Text(shelfTitle(shelf), Modifier.weight(1f), color = if (enabled) AppColors.TextPrimary else AppColors.TextTertiary)
        if (canMoveUp) Button(onMoveUp) { Text(stringResource(R.string.home_shelf_up)) }
        if (canMoveDown) Button(onMoveDown) { Text(stringResource(R.string.home_shelf_down)) }
        Button(onToggle) { Text(stringResource(if (enabled) R.string.home_shelf_hide else R.string.home_shelf_show)) }
    }
}

/**
 * The shelf dialog over the dashboard: [shown] shelves in their order, the rest hidden; the body is the first
 * commit's case 6 ([HomeShelvesContent]); its buttons case 7 ([FormButtonsContent]): Save hands the edited list to
 * [onSave], Cancel closes it.
 */
@Composable
fun ShelfCustomizationDialog(shown: List<AppHomeDashboardShelf>, onSave: Function1<List<AppHomeDashboardShelf>, *>, onDismiss: () -> Unit) {
    val selection = remember { mutableStateOf(shown) }
    val shelves = selection.value
    val body = remember(shelves) { HomeShelvesContent(shelves, selection, AppHomeDashboardShelf.entries.filter { it !in shelves }) }
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)), Alignment.Center) {
        Column(Modifier.width(640.dp).background(AppColors.Card).padding(24.dp).verticalScroll(rememberScrollState())) {
            body(this, currentComposer, 0)
            // Cancel and Save are the first commit's (FormButtonsContent 7): Save hands the edited list to onSave.
            val buttons = remember(onDismiss, onSave) { FormButtonsContent(onDismiss, onSave, selection, 7) }
            Row(Modifier.padding(top = 16.dp), Arrangement.spacedBy(12.dp)) { buttons(this, currentComposer, 0) }
        }
    }
}
