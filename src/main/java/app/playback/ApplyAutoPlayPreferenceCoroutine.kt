/*
 * Writes the given boolean into the Preferences DataStore reached through parentalControl's
 * context, using StoreBooleanFlagSetting as the edit transform.
 */
package app.playback

import app.brarevel.settings.StoreBooleanFlagSetting
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

internal suspend fun applyAutoPlayPreferenceCoroutine(
    viewModel: PlayerViewModel,
    source: Boolean
) {
    val control = viewModel.parentalControl
    val flag = source
    control.context.dataStore.edit(StoreBooleanFlagSetting(flag, null) as suspend (MutablePreferences) -> Unit)
}
