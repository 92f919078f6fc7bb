package app.brarevel.multiview

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The multiview presets, kept in the app's preferences: each preset is the channel id of every
 * slot in order, 0 for an empty slot.
 */
class MultiViewPresetStore(context: Context, private val count: Int) {
    private val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private val _presets = MutableStateFlow(List(count) { index -> read(index) })
    val presets: StateFlow<List<MultiViewPreset>> = _presets.asStateFlow()

    /** The stored channel ids of preset [slot]; empty when it was never saved. */
    fun channelIdsFor(slot: Int): Flow<List<Long>> =
        presets.map { list -> list.getOrNull(slot)?.channelIds.orEmpty() }

    /** [saveOrder] under the name the backup import calls it. */
    fun saveSortOrder(slot: Int, channelIds: List<Long>) = saveOrder(slot, channelIds)

    fun saveOrder(slot: Int, channelIds: List<Long>) {
        if (slot !in 0 until count) return
        preferences.edit().putString(KEY + slot, channelIds.joinToString(",")).apply()
        _presets.update { list -> list.mapIndexed { index, preset -> if (index == slot) read(slot) else preset } }
    }

    private fun read(index: Int): MultiViewPreset {
        val stored = preferences.getString(KEY + index, null).orEmpty()
        return MultiViewPreset(index, stored.split(',').mapNotNull { it.trim().toLongOrNull() })
    }

    private companion object {
        const val PREFS = "multiview_presets"
        const val KEY = "preset_"
    }
}
