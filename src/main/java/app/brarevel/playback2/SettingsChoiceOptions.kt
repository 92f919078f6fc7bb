package app.brarevel.playback2

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.LiveStreamFormatMode
import app.brarevel.settings.SettingsDialogs
import app.brarevel.tasks.SettingsChoiceAction as SelectAndDismiss
import app.brarevel.ui4.MainUiState as SettingsUiState
import app.brarevel.ui4.MainViewModel as SettingsViewModel

/**
 * The options of two settings dialogs, each a row that saves its choice and closes the dialog:
 * 14, how live streams are requested ([first] the modes, [second] the view model, [third] the
 * dialog's open state, [fourth] the current mode's state); 15, the time format ([first] a
 * Context, [second] the settings state, [third] the view model, [fourth] the dismissal). Cases 14
 * and 15 of the R8-merged [LiveSourceComposables], moved out unchanged.
 */
@Suppress("UNCHECKED_CAST")
class SettingsChoiceOptions(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val branch: Int
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (branch) {
            14 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    (first as List<*>).forEachIndexed { index, entry ->
                        val mode = entry as LiveStreamFormatMode
                        val modeLabel = SettingsDialogs.modeLabel(mode)
                        // Only the entry matching the current mode passes its own index; the
                        // others pass -1 so exactly one option is marked.
                        val selectedIndex = if ((fourth as MutableState<*>).value as LiveStreamFormatMode == mode) index else -1
                        val viewModel = second as SettingsViewModel
                        // The ordinal is used as the key, so the action is rebuilt when the list
                        // order changes which mode is at this position.
                        val modeChanged = composer.changedInstance(viewModel) or composer.changed(mode.ordinal)
                        val dialogState = third as MutableState<*>
                        val anyChanged = modeChanged or composer.changed(dialogState)
                        var onSelect = composer.rememberedValue()
                        if (anyChanged || onSelect === Composer.Empty) {
                            onSelect = SelectAndDismiss(viewModel, mode, dialogState, 21)
                            composer.updateRememberedValue(onSelect)
                        }
                        SettingsDialogs.selectionOption(index, modeLabel, selectedIndex, null, onSelect as Function0<Unit>, composer, 0, 8)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    AppTimeFormat.entries.forEachIndexed { index, format ->
                        val stringId = when (format) {
                            AppTimeFormat.SYSTEM -> 2131756758
                            AppTimeFormat.TWELVE_HOUR -> 2131756756
                            AppTimeFormat.TWENTY_FOUR_HOUR -> 2131756757
                        }
                        val contentText = (first as Context).getString(stringId)
                        val selectedIndex = if ((second as SettingsUiState).timeFormat == format) index else -1
                        val viewModel = third as SettingsViewModel
                        val formatChanged = composer.changedInstance(viewModel) or composer.changed(format.ordinal)
                        val onDismiss = fourth as Function1<Any?, Any?>
                        val combined = formatChanged or composer.changed(onDismiss)
                        var onSelect = composer.rememberedValue()
                        if (combined || onSelect === Composer.Empty) {
                            onSelect = SelectAndDismiss(viewModel, format, onDismiss, 22)
                            composer.updateRememberedValue(onSelect)
                        }
                        SettingsDialogs.selectionOption(index, contentText, selectedIndex, null, onSelect as Function0<Unit>, composer, 0, 8)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
        return Unit
    }
}

/** Whether a restartable body runs: its inputs changed ([changed]), it is forced ([force]) or the composer can't skip. */
internal fun Composer.shouldExecute(force: Int, changed: Boolean): Boolean = changed || force != 0 || !skipping
