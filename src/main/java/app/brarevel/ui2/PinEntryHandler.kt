/*
 * Handles the result of a PIN prompt: each PIN entered launches pinProtectedSelection on the given
 * scope with every captured value. Because of this, invoke returns at once and the check runs
 * asynchronously. The handler keeps no state of its own and can be called more than once, starting
 * one coroutine for each entry.
 */
package app.brarevel.ui2

import android.content.Context
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * uiState is a ChannelListUiState value captured when the handler is built, so each PIN entry
 * passes that snapshot rather than the current state.
 */
class PinEntryHandler(
    val scope: CoroutineScope,
    val category: Category?,
    val viewModel: ChannelListViewModel,
    val onSelect: (Boolean) -> Unit,
    val onLock: (String?) -> Unit,
    val channel: Channel?,
    val selectedCategory: Category?,
    val onHide: (Any?) -> Unit,
    val onUnlock: (Any?) -> Unit,
    val context: Context,
    val uiState: ChannelListUiState,
    val onDismiss: (Channel, Category?, String, Long?, Long?) -> Unit,
    val onError: (Channel) -> String,
    val onSuccess: (Any?) -> Unit,
) : (String) -> Unit {
    override fun invoke(pin: String) {
        // If the scope is cancelled before or during the call, the selection work stops with it.
        scope.launch {
            pinProtectedSelection(
                category,
                viewModel,
                pin,
                onSelect,
                onLock,
                channel,
                selectedCategory,
                onHide,
                onUnlock,
                context,
                uiState,
                onDismiss,
                onError,
                onSuccess
            )
        }
    }
}
