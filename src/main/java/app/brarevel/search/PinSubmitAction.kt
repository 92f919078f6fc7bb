/*
 * Turns a submitted PIN string into a coroutine launch. invoke starts ClearSelectionEffect in the
 * given scope with the view model, context, every state holder and all three callbacks, then
 * returns Unit at once.
 */
package app.brarevel.search

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import androidx.compose.runtime.MutableState as X

/**
 * The state holders and callbacks are only forwarded; this class reads none of them itself.
 */
class PinSubmitAction(
    val scope: CoroutineScope,
    val viewModel: SearchViewModel,
    val context: Context,
    val cacheState: X<Any?>,
    val filterState: X<Any?>,
    val sortState: X<Any?>,
    val searchState: X<Any?>,
    val pageState: X<Any?>,
    val sectionState: X<Any?>,
    val contentState: X<Any?>,
    val loadingState: X<Any?>,
    val errorState: X<Any?>,
    val onSubmitPin: (Channel?) -> Unit,
    val onSuccess: (Movie?) -> Unit,
    val onFailure: (Series?) -> Unit
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // A non-String argument fails here with ClassCastException before anything is launched,
        // and the Job returned by launch is not kept.
        val pin = o as String
        this.scope.launch(block = ClearSelectionEffect(this.viewModel, pin, this.context, this.cacheState, this.filterState, this.sortState, this.searchState, this.pageState, this.sectionState, this.contentState, this.loadingState, this.errorState, this.onSubmitPin, this.onSuccess, this.onFailure))
        return Unit
    }
}
