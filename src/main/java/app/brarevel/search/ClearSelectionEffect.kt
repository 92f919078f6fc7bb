/*
 * Runs after a PIN-style entry and branches on viewModel.preferences.verifyPin(userId). When the
 * check passes, one of two sets of MutableState holders is acted on and reset: the pending
 * category filter or the three item selections. When it fails, only errorMessage changes. Category
 * locking in filter mode is launched on viewModel.viewModelScope rather than on the scope passed
 * to invoke, so that work is tied to the view model.
 */
package app.brarevel.search

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import androidx.compose.runtime.MutableState as X
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Validates the entered value. On success either launches the pending category lock change (filter mode)
 * or toggles the lock of the selected item's category and hands the item to its callback; on failure
 * an error message is shown.
 */
class ClearSelectionEffect(
    val viewModel: SearchViewModel,
    val userId: String,
    val context: Context,
    val isFilterActive: X<Any?>,
    val selectedCategoryId: X<Any?>,
    val selectedContentType: X<Any?>,
    val isAdult: X<Any?>,
    val isBusy: X<Any?>,
    val errorMessage: X<Any?>,
    val selectedChannelItem: X<Any?>,
    val selectedMovieItem: X<Any?>,
    val selectedSeriesItem: X<Any?>,
    val onChannelRemove: Function1<Channel?, Unit>,
    val onMovieRemove: Function1<Movie?, Unit>,
    val onSeriesRemove: Function1<Series?, Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.preferences.verifyPin(userId)) {
                                if (isFilterActive.value as Boolean) {
                                    // The launch needs both the category id and content type, plus
                                    // a non-null activeProviderId. If any is null, nothing is
                                    // launched, but the filter state below is still reset.
                                    val catId = selectedCategoryId.value as Long?
                                    val catName = selectedContentType.value as ContentType?
                                    if (catId != null && catName != null) {
                                        val adult = isAdult.value as Boolean
                                        val ch = viewModel.activeProviderId.value
                                        if (ch != null) {
                                            // The launched action is not awaited, so the reset
                                            // below happens right away, before the lock change
                                            // finishes.
                                            viewModel.viewModelScope.launch { SetCategoryLockAction(viewModel, ch, catId, catName, adult)() }
                                        }
                                    }
                                    isBusy.value = false
                                    errorMessage.value = null
                                    isFilterActive.value = false
                                    selectedCategoryId.value = null
                                    selectedContentType.value = null
                                } else {
                                    (selectedChannelItem.value as Channel?)?.let { ch ->
                                        ch.categoryId?.let { viewModel.toggleLock(it) }
                                    }
                                    (selectedMovieItem.value as Movie?)?.let { m ->
                                        m.categoryId?.let { viewModel.toggleLock(it) }
                                    }
                                    (selectedSeriesItem.value as Series?)?.let { s ->
                                        s.categoryId?.let { viewModel.toggleLock(it) }
                                    }
                                    // Locks are toggled first. An item whose categoryId is null is
                                    // skipped here but is still handed to its callback below.
                                    isBusy.value = false
                                    errorMessage.value = null
                                    (selectedChannelItem.value as Channel?)?.let(onChannelRemove)
                                    (selectedMovieItem.value as Movie?)?.let(onMovieRemove)
                                    (selectedSeriesItem.value as Series?)?.let(onSeriesRemove)
                                    // Selections are cleared only after the callbacks run, because
                                    // each callback is handed the value read from these states
                                    // just before.
                                    selectedChannelItem.value = null
                                    selectedMovieItem.value = null
                                    selectedSeriesItem.value = null
                                }
        } else {
            // On failure, isBusy, the filter state and the selections are left as they were, so
            // the user can try again with the same pending change.
            errorMessage.value = context.getString(2131756131)
        }
    }
}
