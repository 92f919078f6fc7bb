/*
 * Handles an entered PIN for a locked category or channel. If a category is given, run asks the
 * view model to unlock it and reports the Result. Otherwise it checks the PIN with the repository,
 * then starts channel playback, queues loading of the selected category and closes through the
 * callbacks. The pinProtectedSelection function builds one instance per PIN and runs it, and
 * CategoryLoadTask is the coroutine block that shows the category.
 */
package app.brarevel.ui2

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.brarevel.R
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PinProtectedSelection(
    val category: Category?,
    val viewModel: HomeViewModel,
    val pin: String,
    val setBusy: (Boolean) -> Unit,
    val onError: (String?) -> Unit,
    val channel: Channel?,
    val selectedCategory: Category?,
    val onDismiss: (Any?) -> Unit,
    val onDone: (Any?) -> Unit,
    val context: Context,
    val state: CategoryListState,
    val playbackCallback: (Channel, Category?, String, Long?, Long?) -> Unit,
    val channelKey: (Channel) -> String,
    val onSelectionDone: (Any?) -> Unit,
) {
    suspend fun run() {
        val category = this.category
        // A given category is unlocked by the view model; otherwise only the PIN is verified
        if (category != null) {
            // The callbacks that fire depend on unlockCategory's Result; the channel and
            // selectedCategory branches below are never reached in this case.
            handleResult(this.viewModel.unlockCategory(category, this.pin))
            return
        }
        if (this.viewModel.repository.verifyPin(this.pin)) {
            // Busy and error are cleared first, before any playback or loading starts.
            setBusy(false)
            onError(null)
            val channel = this.channel
            if (channel != null) {
                this.viewModel.prepareChannelPlayback()
                // profileId is passed only when the active source is a combined M3U source; any
                // other source gives null.
                val combinedSource = this.state.activeSource as? ActiveLiveSource.CombinedM3uSource
                playbackCallback(
                    channel,
                    this.state.currentCategory,
                    channelKey(channel),
                    combinedSource?.profileId,
                    this.state.proxyMode
                )
                onDone(null)
            }
            val selectedCategory = this.selectedCategory
            if (selectedCategory != null) {
                // Loading is queued only when the view model is idle and has a provider, but
                // onSelectionDone still runs either way.
                if (!this.viewModel.uiState.value.isLoading) {
                    this.viewModel.uiState.value.provider?.let { provider ->
                        this.viewModel.viewModelScope.launch(
                            block = CategoryLoadTask(provider.id, selectedCategory, this.viewModel)
                        )
                    }
                }
                onSelectionDone(null)
            }
            onDismiss(null)
            onDone(null)
            return
        }
        // A rejected PIN only reports the localized message, and no dismiss or done callback runs.
        onError(this.context.getString(R.string.incorrect_pin))
    }

    private fun handleResult(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                setBusy(false)
                onError(null)
                onDismiss(null)
                onDone(null)
            }
            is Result.Error -> {
                onError(
                    if (result.message == "Incorrect PIN") {
                        this.context.getString(R.string.incorrect_pin)
                    } else {
                        result.message
                    }
                )
            }
            // Loading changes nothing, so busy and error stay as they were.
            Result.Loading -> Unit
        }
    }
}

/** Runs [PinProtectedSelection] for one entered [pin] (the PIN dialog's callback, PinEntryHandler). */
suspend fun pinProtectedSelection(
    category: Category?,
    viewModel: HomeViewModel,
    pin: String,
    setBusy: (Boolean) -> Unit,
    onError: (String?) -> Unit,
    channel: Channel?,
    selectedCategory: Category?,
    onDismiss: (Any?) -> Unit,
    onDone: (Any?) -> Unit,
    context: Context,
    state: CategoryListState,
    playbackCallback: (Channel, Category?, String, Long?, Long?) -> Unit,
    channelKey: (Channel) -> String,
    onSelectionDone: (Any?) -> Unit,
) = PinProtectedSelection(category, viewModel, pin, setBusy, onError, channel, selectedCategory, onDismiss, onDone, context, state, playbackCallback, channelKey, onSelectionDone).run()

/** Shows [category] of [providerId] once the PIN opened it. */
class CategoryLoadTask(val providerId: Long, val category: Category, val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    // Launched in viewModelScope, it just asks the view model to show the category.
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showCategory(category)
    }
}
