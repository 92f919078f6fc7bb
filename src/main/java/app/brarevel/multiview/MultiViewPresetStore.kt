package app.brarevel.multiview

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The multiview presets, kept in the app's preferences: each preset is the channel id of every
 * slot in order, 0 for an empty slot.
 */
class MultiViewPresetStore(
    context: Context,
    private val count: Int,
    /** The active provider's id, whose live categories the view model follows (RefreshAndObserveLambda). */
    val selectedChannelId: Flow<Long?> = flowOf(null),
) {
    private val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private val _presets = MutableStateFlow(List(count) { index -> read(index) })
    val presets: StateFlow<List<MultiViewPreset>> = _presets.asStateFlow()

    /** The stored channel ids of preset [slot]; empty when it was never saved. */
    fun channelIdsFor(slot: Int): Flow<List<Long>> =
        presets.map { list -> list.getOrNull(slot)?.channelIds.orEmpty() }

    /** Preset [slot]'s channel ids as a one-item list: PreloadTask joins the three into the policy's preset list. */
    fun sortOrderStore(slot: Int): Flow<List<List<Long>>> = presets.map { list -> listOf(list.getOrNull(slot)?.channelIds.orEmpty()) }

    /** The multiview performance mode chosen, by name (null: none, the policy runs AUTO). */
    val mergeSetting: Flow<String?> = flowOf(preferences.getString(MODE_KEY, null))

    /** Whether the presets can be used: they always can. */
    val destaques: Flow<Boolean> = flowOf(true)

    /** Whether the slots follow the active Xtream provider's connection limit (SyncTask): they do. */
    val groupSetting: Flow<Boolean> = flowOf(true)

    /** The refresh requests counted, handed to the view model's state (RefreshTask): no file asks for one. */
    val refreshFlow: Flow<Int> = flowOf(0)

    /** Whether the slots play (the view model's pausePlayback/resumePlayback set it), read by ThrottledUpdate. */
    val playing = MutableStateFlow(false)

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
        const val MODE_KEY = "performance_mode"
    }
}
