package app.brarevel.ui3

import androidx.compose.ui.focus.FocusRequester
import app.channel.ui.IndexedListAccessor
import app.brarevel.multiview.LambdaAdapter
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Season
import app.brarevel.selectors.KeySelector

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
) : (E.i) -> Unit {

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

    override fun invoke(o: E.i) {
        val it = o
        when (this.variant) {
            0 -> {
                // Header item, then one item per episode
                E.i.p(it, null, PlayerOverlays.listHeader, 3)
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
                E.i.r(it, size, l0.g_2(content, true, -681912328))
            }
            else -> {
                val episodes = (this.source as Season).episodes
                val keySelector = KeySelector(15)
                val size = episodes.size
                // Keys and content types come from the episode list, so items keep their state
                // when the season's episodes are reordered.
                val key = LambdaAdapter(7, keySelector, episodes)
                val contentType = IndexedListAccessor(24, episodes)
                val focusRequester2 = this.action as FocusRequester
                val onPlay = this.onSelect
                val playingEpisodeId = this.itemId
                val playingEpisode = this.payload as Episode?
                val focusRequester = this.focusRequester
                val content = EpisodeListItemContent(episodes, playingEpisodeId, playingEpisode, focusRequester, focusRequester2, onPlay)
                // Unlike variant 0, no header item is added here.
                it.q(size, key, contentType, l0.g_2(content, true, 2039820996))
            }
        }
    }
}
