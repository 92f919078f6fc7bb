/*
 * Writes a Boolean through SaveBooleanAsIntContinuation inside a DataStore edit.
 * FavoriteChannelSaver wraps that write as a suspend function of CoroutineScope, fixing the value
 * when it is built, so a caller can launch it as a block.
 */
package app.guide

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.SaveBooleanAsIntContinuation
import app.brarevel.settings.dataStore

internal suspend fun LiveChannelsViewModel.saveFavoriteChannel(favorite: Boolean) {
    // DataStore edit suspends until the transform has run and the result is persisted.
    preferencesRepository.context.dataStore.edit(SaveBooleanAsIntContinuation(favorite, null) as suspend (MutablePreferences) -> Unit)
}

/** [saveFavoriteChannel] as the block the guide's favourites-only toggle launches (async/GuideFilterToggle 23). */
internal class FavoriteChannelSaver(
    private val viewModel: LiveChannelsViewModel,
    private val favorite: Boolean,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the write runs in whatever coroutine invokes this.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.saveFavoriteChannel(favorite)
    }
}
