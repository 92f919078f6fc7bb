package app.brarevel.ui4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The open state of the settings' mode dialogs (a lost state holder, written from
 * PreferenceModeSelector, which closes the dialog of the mode it saves).
 */
class PlayerViewModel2 {
    val externalPlaybackDialogVisible: MutableState<Boolean> = mutableStateOf(false)
    val importPlanDialogVisible: MutableState<Boolean> = mutableStateOf(false)
    val vodDuplicateDialogVisible: MutableState<Boolean> = mutableStateOf(false)
    val vodVariantDialogVisible: MutableState<Boolean> = mutableStateOf(false)
    val syncCountersDialogVisible: MutableState<Boolean> = mutableStateOf(false)
    val profileSettingsDialogVisible: MutableState<Boolean> = mutableStateOf(false)
    val channelNumberingDialogVisible: MutableState<Boolean> = mutableStateOf(false)
    val channelGroupingDialogVisible: MutableState<Boolean> = mutableStateOf(false)
    val groupedLabelDialogVisible: MutableState<Boolean> = mutableStateOf(false)
    val liveVariantDialogVisible: MutableState<Boolean> = mutableStateOf(false)
}
