package saved

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.chip.HistoryEntryItem
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.ui.theme.AppColors

/**
 * The favourites: preset tabs, then continue watching, recently watched channels and one row per
 * favourite kind. A long press on a favourite takes it off the list.
 */
@Composable
fun FavoritesScreen(
    onOpenFavorite: (Favorite) -> Unit,
    onResume: (PlaybackHistory) -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppColors.Background),
        contentPadding = PaddingValues(start = 48.dp, end = 48.dp, top = 24.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item(key = "title") {
            Text(stringResource(R.string.favorites_title), color = AppColors.Heading, fontSize = 28.sp)
        }
        item(key = "presets") {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(FavoritePreset.entries) { preset ->
                    Tab(stringResource(presetLabel(preset)), preset == state.selectedPreset) {
                        viewModel.selectPreset(preset)
                    }
                }
            }
        }
        if (state.isLoading) {
            item(key = "loading") { Text(stringResource(R.string.loading_content), color = AppColors.TextSecondary) }
            return@LazyColumn
        }
        val resume = state.continueWatching.filterIsInstance<SavedHistoryUiModel>()
        if (resume.isNotEmpty()) {
            item(key = "continue") { HistoryRow(stringResource(R.string.brarevel_hero_continue), resume, onResume) }
        }
        val recentLive = state.recentLive.filterIsInstance<SavedHistoryUiModel>()
        if (recentLive.isNotEmpty()) {
            item(key = "recent_live") { HistoryRow(stringResource(R.string.recent_channels), recentLive, onResume) }
        }
        val sections = state.groups
        if (sections.isEmpty() && resume.isEmpty() && recentLive.isEmpty()) {
            item(key = "empty") { Text(stringResource(R.string.dashboard_empty), color = AppColors.TextSecondary) }
        }
        items(sections, key = { it.key }) { section ->
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("${section.title} (${section.subtitle})", color = AppColors.Heading, fontSize = 20.sp)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(section.items.filterIsInstance<FavoriteUiModel>()) { item ->
                        Card(item.title, item.subtitle, { onOpenFavorite(item.favorite) }, { viewModel.removeFavorite(item.favorite) })
                    }
                }
            }
        }
    }
}

@Composable
private fun HistoryRow(title: String, items: List<SavedHistoryUiModel>, onResume: (PlaybackHistory) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = AppColors.Heading, fontSize = 20.sp)
        val histories = items.map { it.history }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each entry is the first commit's history item (chip/HistoryEntryItem, CatalogItemRenderer kind 0): its card,
            // ProviderType3.HistoryItem (PlaybackHistoryCard: type label, poster, title, episode and progress), whose click
            // hands the entry to onResume.
            @Suppress("UNCHECKED_CAST")
            items(histories.size, itemContent = HistoryEntryItem(onResume as (Any?) -> Any?, histories) as @Composable LazyItemScope.(Int) -> Unit)
        }
    }
}

@Composable
private fun Card(title: String, subtitle: String?, onClick: () -> Unit, onLongClick: (() -> Unit)?) {
    Surface(onClick = onClick, onLongClick = onLongClick, modifier = Modifier.width(180.dp)) {
        Column(Modifier.background(AppColors.Card).padding(12.dp)) {
            Text(title, color = AppColors.TextPrimary, maxLines = 2)
            subtitle?.let { Text(it, color = AppColors.TextTertiary, fontSize = 12.sp, maxLines = 1) }
        }
    }
}

@Composable
private fun Tab(label: String, selected: Boolean, onClick: () -> Unit) {
    Surface(onClick = onClick) {
        Box(Modifier.background(if (selected) AppColors.Selected else AppColors.Card).padding(horizontal = 14.dp, vertical = 6.dp)) {
            Text(label, color = AppColors.TextPrimary)
        }
    }
}

private fun presetLabel(preset: FavoritePreset): Int = when (preset) {
    FavoritePreset.DEFAULT -> R.string.categories_all
    FavoritePreset.LIVE -> R.string.favorites_channels
    FavoritePreset.MOVIES -> R.string.favorites_movies
    FavoritePreset.SERIES -> R.string.favorites_series
    FavoritePreset.CONTINUE_WATCHING -> R.string.brarevel_hero_continue
    FavoritePreset.RECENT_LIVE -> R.string.recent_channels
}
