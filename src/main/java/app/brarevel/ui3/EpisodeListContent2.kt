package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.channel.ui.IndexedListAccessor
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Season

/**
 * One class serves two list bodies, chosen by variant; the shared fields are reinterpreted per
 * variant, so each secondary constructor must store values in the slots its branch of invoke casts
 * them back from.
 */
class EpisodeListContent2 private constructor(
    private val variant: Int,
    private val source: Any?,
    private val itemId: Long,
    private val payload: Any?,
    private val focusRequester: FocusRequester,
    private val action: Any?,
    private val onSelect: (Episode) -> Unit
) : (LazyListScope) -> Unit {

    constructor(
        episodeList: List<Episode>,
        playingEpisodeId: Long,
        onEpisodeSelected: (Episode) -> Unit,
        onFocusLeft: () -> Unit,
        listFocusRequester: FocusRequester,
        onQueueNext: (Episode) -> Unit
    ) : this(0, episodeList, playingEpisodeId, onQueueNext, listFocusRequester, onFocusLeft, onEpisodeSelected)

    constructor(
        season: Season,
        playingEpisodeId: Long,
        playingEpisode: Episode?,
        focusRequester: FocusRequester,
        focusRequester2: FocusRequester,
        onPlay: (Episode) -> Unit
    ) : this(1, season, playingEpisodeId, playingEpisode, focusRequester, focusRequester2, onPlay)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: LazyListScope) {
        val it = o
        when (this.variant) {
            0 -> {
                // Header item, then one item per episode
                it.item(content = PlayerOverlays.listHeader)
                val episodeList = this.source as List<Episode>
                val size = episodeList.size
                val listFocusRequester = this.focusRequester
                val onQueueNext = this.payload as (Episode) -> Unit
                val playingEpisodeId = this.itemId
                val onEpisodeSelected = this.onSelect
                val onFocusLeft = this.action as () -> Unit
                val content = ListItemContent(episodeList, playingEpisodeId, onEpisodeSelected, onFocusLeft, listFocusRequester, onQueueNext)
                // Item count is the episode count; the header was added separately above, so the
                // list holds size + 1 entries.
                it.items(size, itemContent = content as @Composable LazyItemScope.(Int) -> Unit)
            }
            else -> {
                val episodes = (this.source as Season).episodes
                // Each episode is keyed by its id.
                val keySelector = { episode: Episode -> episode.id }
                val size = episodes.size
                // Keys and content types come from the episode list, so items keep their state
                // when the season's episodes are reordered.
                val key = { index: Int -> keySelector(episodes[index]) }
                val contentType = IndexedListAccessor(24, episodes)
                val focusRequester2 = this.action as FocusRequester
                val onPlay = this.onSelect
                val playingEpisodeId = this.itemId
                val playingEpisode = this.payload as Episode?
                val focusRequester = this.focusRequester
                val content = EpisodeListItemContent(episodes, playingEpisodeId, playingEpisode, focusRequester, focusRequester2, onPlay)
                // Unlike variant 0, no header item is added here.
                it.items(size, key, contentType as (Int) -> Any?, content as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
    }
}
