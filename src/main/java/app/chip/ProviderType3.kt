package app.chip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.PlaybackHistory

/** The watch-history card the first commit's history item ([HistoryEntryItem], CatalogItemRenderer kind 0) names, in no file. */
object ProviderType3 {
    /**
     * A watch-history entry as a card whose click is [onClick]: the first commit's [PlaybackHistoryCard] (type label,
     * poster, title, episode and resume progress) in a [ContentSection.MediaCard], as the favourites' history rows (saved/FavoritesScreen) draw it.
     */
    @Composable
    fun HistoryItem(history: PlaybackHistory, onClick: () -> Unit) {
        val progress = if (history.totalDurationMs > 0L) (history.resumePositionMs.toFloat() / history.totalDurationMs).coerceIn(0f, 1f) else 0f
        @Suppress("UNCHECKED_CAST")
        val body = PlaybackHistoryCard(progress, history) as @Composable BoxScope.(Boolean) -> Unit
        ContentSection.MediaCard(onClick = onClick, width = 208.dp, height = 117.dp) { focused ->
            Box(Modifier.fillMaxSize()) { body(focused) }
        }
    }
}
