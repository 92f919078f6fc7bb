/*
 * Writes a Boolean through SaveEnabledFlagContinuation inside a DataStore edit.
 * ChannelVisibilitySaver wraps that write as a suspend function of CoroutineScope, fixing the
 * value when it is built, so a caller can launch it as a block.
 */
package app.guide

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.SaveEnabledFlagContinuation
import app.brarevel.settings.dataStore

internal suspend fun LiveChannelsViewModel.saveChannelVisibility(visible: Boolean) {
    // DataStore edit suspends until the transform has run and the result is persisted.
    preferencesRepository.context.dataStore.edit(SaveEnabledFlagContinuation(visible, null) as suspend (MutablePreferences) -> Unit)
}

/** [saveChannelVisibility] as the block the guide's with-guide-only toggle launches (async/GuideFilterToggle 24). */
internal class ChannelVisibilitySaver(
    private val viewModel: LiveChannelsViewModel,
    private val visible: Boolean,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the write runs in whatever coroutine invokes this.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.saveChannelVisibility(visible)
    }
}
