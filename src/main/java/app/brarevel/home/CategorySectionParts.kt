package app.brarevel.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Movie

/*
 * What the first commit's category rows (CategorySectionItem, labels 0 and 1) name and no file holds, written from
 * their calls.
 */

/** The movies' key in a category row: the movie's id (series/SeriesMappingFunction is the series' twin). */
object ChannelListUiState : (Any?) -> Any? {
    override fun invoke(movie: Any?): Any? = (movie as Movie).id
}

/**
 * A category row's title: the first commit's shelf poster ([MediaPosterContent], variant 0 a movie, 1 a series) at
 * the shelves' width, its arguments handed on as the row has them: the lock check, the title focused on return, the
 * focus requester, then the locked title's PIN, the open and the long press.
 */
@Suppress("UNCHECKED_CAST")
class MultiViewViewModel(
    private val isLocked: Function1<*, *>,
    private val selectedId: Long?,
    private val focusTarget: FocusRequester,
    private val onLocked: Function1<*, *>,
    private val onOpen: Function1<*, *>,
    private val onLongPress: Function1<*, *>,
    private val variant: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(item: Any?, composer: Composer, changed: Int) {
        composer.invokeComposable(changed) {
            MediaPosterContent(isLocked as (Any) -> Boolean, SHELF_POSTER_WIDTH, selectedId, focusTarget, onLocked as (Any) -> Unit,
                onOpen as (Any) -> Unit, onLongPress as (Any) -> Unit, variant)(item!!)
        }
    }
}
