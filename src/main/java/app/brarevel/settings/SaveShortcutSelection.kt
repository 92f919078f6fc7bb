/*
 * Writes a remote shortcut selection into preferences under the given key after normalizing it for
 * the profile; a selection that yields no stored text clears the key instead.
 */
package app.brarevel.settings

import app.brarevel.domain.model.RemoteShortcutProfile
import app.brarevel.domain.model.RemoteShortcutSelection
import app.brarevel.domain.model.RemoteShortcutSelectionMode
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun MutablePreferences.saveShortcutSelection(
    profile: RemoteShortcutProfile,
    selection: RemoteShortcutSelection,
    key: Preferences.Key<String>,
) {
    val normalized = selection.normalizedForProfile(profile)
    val rawValue =
        when (normalized.mode) {
            RemoteShortcutSelectionMode.PROFILE_DEFAULT -> null
            RemoteShortcutSelectionMode.GLOBAL_DEFAULT -> "__global_default__"
            RemoteShortcutSelectionMode.ACTION -> normalized.action?.storageValue
        }
    // A null or blank value, as from PROFILE_DEFAULT or from an action without a storage value,
    // removes the key rather than storing it.
    if (rawValue.isNullOrBlank()) {
        remove(key)
    } else {
        this[key] = rawValue
    }
}
