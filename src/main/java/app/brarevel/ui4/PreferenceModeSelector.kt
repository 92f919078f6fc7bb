/*
 * Routes a picked setting value to its save function, chosen by the kind number given at
 * construction, then hides that setting's dialog. As a Function1, the object can be passed
 * straight to any (Any?) -> Unit selection callback. Each save runs as a coroutine in the view
 * model's scope. Because of that, invoke returns at once and the dialog closes before the write
 * finishes, and the write is cancelled with that scope.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.domain.model.GroupedChannelLabelMode
import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.domain.model.LiveVariantPreferenceMode
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodVariantPreferenceMode
import app.brarevel.prefs.AppTier as SyncCounters
import app.brarevel.prefs.OverlayVisibility as ProfileSettings
import app.brarevel.prefs.UiStyle as ImportPlan
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Saves the picked mode for [kind] in the background and closes the matching dialog. */
class PreferenceModeSelector(
    private val viewModel: MainViewModel,
    private val state: PlayerViewModel2,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Precondition: value must be of the mode type that kind expects, or the cast throws
     * ClassCastException before anything is launched or hidden; for example, kind 6 needs a
     * ChannelNumberingMode.
     */
    override fun invoke(value: Any?) {
        // Kinds 0 to 8 each have their own branch, while 9 and any other number, negative ones
        // included, fall to the LiveVariantPreferenceMode branch.
        when (kind) {
            0 -> {
                val mode = value as ExternalPlaybackMode
                viewModel.viewModelScope.launch { SaveExternalPlaybackMode(viewModel, mode) }
                // Hiding happens right after launch rather than after the save, so a save that
                // fails still leaves the dialog closed.
                state.externalPlaybackDialogVisible.value = false
            }
            1 -> {
                val mode = value as ImportPlan
                viewModel.viewModelScope.launch { SaveImportPlan(viewModel, mode) }
                state.importPlanDialogVisible.value = false
            }
            2 -> {
                val mode = value as VodDuplicateHandlingMode
                viewModel.viewModelScope.launch { SaveVodDuplicateHandlingMode(viewModel, mode) }
                state.vodDuplicateDialogVisible.value = false
            }
            3 -> {
                val mode = value as VodVariantPreferenceMode
                viewModel.viewModelScope.launch { SaveVodVariantPreferenceMode(viewModel, mode) }
                state.vodVariantDialogVisible.value = false
            }
            4 -> {
                val mode = value as SyncCounters
                viewModel.viewModelScope.launch { SaveSyncCounters(viewModel, mode) }
                state.syncCountersDialogVisible.value = false
            }
            5 -> {
                val mode = value as ProfileSettings
                viewModel.viewModelScope.launch { SaveProfileSettings(viewModel, mode) }
                state.profileSettingsDialogVisible.value = false
            }
            6 -> {
                val mode = value as ChannelNumberingMode
                viewModel.viewModelScope.launch { SaveChannelNumberingMode(viewModel, mode) }
                state.channelNumberingDialogVisible.value = false
            }
            7 -> {
                val mode = value as LiveChannelGroupingMode
                viewModel.viewModelScope.launch { SaveLiveChannelGroupingMode(viewModel, mode) }
                state.channelGroupingDialogVisible.value = false
            }
            8 -> {
                val mode = value as GroupedChannelLabelMode
                viewModel.viewModelScope.launch { SaveGroupedChannelLabelMode(viewModel, mode) }
                state.groupedLabelDialogVisible.value = false
            }
            else -> {
                // An unexpected kind paired with a value that is not a LiveVariantPreferenceMode
                // ends in a ClassCastException here.
                val mode = value as LiveVariantPreferenceMode
                viewModel.viewModelScope.launch { SaveLiveVariantPreferenceMode(viewModel, mode) }
                state.liveVariantDialogVisible.value = false
            }
        }
    }
}
