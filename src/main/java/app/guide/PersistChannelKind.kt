/*
 * Stores a ChannelMode by its enum name under ChannelKindKey in the DataStore returned by
 * getDataStore2.
 */
package app.guide

import androidx.datastore.preferences.core.edit
import app.brarevel.settings.ChannelKindKey
import app.brarevel.settings.getDataStore2

/* ─── LiveChannelsViewModel ──────────────────────────────────────────────────── */
internal suspend fun LiveChannelsViewModel.persistChannelKind(kind: ChannelMode) {
    preferencesRepository.context.getDataStore2().edit { it[ChannelKindKey] = kind.name }
}
