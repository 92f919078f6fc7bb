/*
 * Supplies the LazyColumn content for either a category list or a season's episode list as one
 * function object. A private constructor stores a variant tag and untyped slots. Each public
 * constructor fills those slots in its own order. invoke casts them back according to the variant,
 * then registers the rows with a per-index composable from ListItemContent or
 * EpisodeListItemContent.
 */
package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.channel.ui.IndexedListAccessor
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Season

/**
 * The fields are shared slots whose meaning depends on variant. In variant 0, payload holds
 * onCategorySelected, action holds onFocusLeft and onSelect holds isCategoryOpen. In the season
 * form, payload holds the playing episode, action holds the second focus requester and onSelect
 * holds onPlay.
 */
class EpisodeListContent2 private constructor(
    private val variant: Int,
    private val source: Any?,
    private val itemId: Long,
    private val payload: Any?,
    private val focusRequester: FocusRequester,
    private val action: Any?,
    private val onSelect: (Nothing) -> Any?
) : (LazyListScope) -> Unit {

    /** The category form: a row per category of [categoryList] (ListItemContent's mode 0) under the list header. */
    constructor(
        categoryList: List<Category>,
        selectedCategoryId: Long,
        isCategoryOpen: (Category) -> Boolean,
        onFocusLeft: () -> Unit,
        listFocusRequester: FocusRequester,
        onCategorySelected: (Category) -> Unit
    ) : this(0, categoryList, selectedCategoryId, onCategorySelected, listFocusRequester, onFocusLeft, isCategoryOpen)

    /**
     * Season form, stored as variant 1; invoke sends every nonzero variant down the episode
     * branch.
     */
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
                // Header item, then one item per category
                it.item(content = PlayerOverlays.listHeader)
                val categoryList = this.source as List<Category>
                val size = categoryList.size
                val listFocusRequester = this.focusRequester
                val onCategorySelected = this.payload as Function1<Nothing, Any?>
                val selectedCategoryId = this.itemId
                val isCategoryOpen = this.onSelect as Function1<Nothing, Any?>
                val onFocusLeft = this.action as () -> Unit
                val content = ListItemContent(categoryList, selectedCategoryId, isCategoryOpen, onFocusLeft, listFocusRequester, onCategorySelected)
                // Item count is the category count; the header was added separately above, so the
                // list holds size + 1 entries.
                it.items(size, itemContent = content as @Composable LazyItemScope.(Int) -> Unit)
            }
            else -> {
                val episodes = (this.source as Season).episodes
                // Each episode is keyed by its id.
                val keySelector = { episode: Episode -> episode.id }
                val size = episodes.size
                // Compose needs these keys to be unique, so episodes in one season must have
                // distinct ids. The category branch passes no key, so its rows are tracked by
                // position.
                val key = { index: Int -> keySelector(episodes[index]) }
                val contentType = IndexedListAccessor(24, episodes)
                val focusRequester2 = this.action as FocusRequester
                val onPlay = this.onSelect as (Episode) -> Unit
                val playingEpisodeId = this.itemId
                val playingEpisode = this.payload as Episode?
                val focusRequester = this.focusRequester
                val content = EpisodeListItemContent(episodes, playingEpisodeId, playingEpisode, focusRequester, focusRequester2, onPlay)
                it.items(size, key, contentType as (Int) -> Any?, content as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
    }
}
