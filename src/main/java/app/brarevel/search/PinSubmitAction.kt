package app.brarevel.search

import android.content.Context
import androidx.compose.runtime.MutableState as X

/**
 * Runs a PIN submission as a coroutine in scope, so invoke returns at once and the outcome reaches
 * onSuccess or onFailure later.
 */
class PinSubmitAction(
    val scope: m8.x_2,
    val viewModel: HomeViewModel,
    val context: Context,
    val cacheState: X<*>,
    val filterState: X<*>,
    val sortState: X<*>,
    val searchState: X<*>,
    val pageState: X<*>,
    val sectionState: X<*>,
    val contentState: X<*>,
    val loadingState: X<*>,
    val errorState: X<*>,
    val onSubmitPin: (Any?) -> Any?,
    val onSuccess: (Any?) -> Any?,
    val onFailure: (Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // The argument must be a String. Any other type throws ClassCastException.
        val pin = o as String
        m8.z.y(this.scope, null, null, ClearSelectionEffect(this.viewModel, pin, this.context, this.cacheState, this.filterState, this.sortState, this.searchState, this.pageState, this.sectionState, this.contentState, this.loadingState, this.errorState, this.onSubmitPin, this.onSuccess, this.onFailure, null), 3)
        return Unit
    }
}
