/*
 * Wraps language and subtitle switches as no-argument callbacks: each action launches its update
 * in the view model's scope, then calls onDone with false.
 */
package app.brarevel.ui4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun interface ActionCallback {
    operator fun invoke()
}

internal class LanguageSwitchAction(
    private val viewModel: MainViewModel,
    private val option: LocalizedOption,
    private val onDone: (Boolean) -> Unit,
) : ActionCallback {
    override fun invoke() {
        // launch returns at once, so onDone below runs before the launched update has finished.
        viewModel.viewModelScope.launch(block = ChannelNameUpdater(null, option.code, viewModel))
        onDone(false)
    }
}

private class SubtitleSwitchAction(
    private val viewModel: MainViewModel,
    private val option: LocalizedOption,
    private val onDone: (Boolean) -> Unit,
) : ActionCallback {
    override fun invoke() {
        val language = option.code
        viewModel.viewModelScope.launch(block = SendPendingEventJob(null, language, viewModel))
        onDone(false)
    }
}
