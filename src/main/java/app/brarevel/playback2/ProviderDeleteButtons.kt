/*
 * Draws two dialog buttons, Cancel and Delete, each with a click action kept in the composer and
 * rebuilt only when the values it captures change. Cancel's action depends on the dialogs' holder
 * alone, while Delete's also depends on the view model and the provider id. Both buttons are
 * disabled while the settings state reports a busy save. When recomposition may be skipped, the
 * earlier output stays.
 */
package app.brarevel.playback2

import androidx.compose.runtime.Composer
import app.channel.ui.DialogAndChipComponents
import app.brarevel.tasks.ProviderDeleteAction as SelectAndDismiss
import app.brarevel.ui4.MainUiState as SettingsUiState
import app.brarevel.ui4.MainViewModel as SettingsViewModel
import app.brarevel.ui4.SettingsResetAction as DismissDialogAction
import app.brarevel.ui4.ViewModelHolder as SettingsDialogState

/**
 * The buttons of the settings' provider delete question: Cancel closes it, Delete deletes the provider and closes it,
 * both held while a save runs. [first] the dialogs' holder, [second] the settings state, [third] the view model,
 * [fourth] the provider's id. Case 16 of the R8-merged [LiveSourceComposables], moved out unchanged; the Providers
 * tab's row draws it.
 */
@Suppress("UNCHECKED_CAST")
class ProviderDeleteButtons(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val branch: Int
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (branch) {
            16 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // The body runs unless the composer may skip it; a skipped call jumps to its
                // group's end, so the buttons from the last composition remain.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val cancelText = StringResources.get(2131756245, composer)
                    val dialogState = first as SettingsDialogState
                    val dialogChanged = composer.changed(dialogState)
                    var onCancel = composer.rememberedValue()
                    // Composer.Empty marks a slot never written, so the first composition always
                    // stores a fresh action; later ones reuse it until the holder compares
                    // unequal.
                    if (dialogChanged || onCancel === Composer.Empty) {
                        onCancel = DismissDialogAction(dialogState, 6)
                        composer.updateRememberedValue(onCancel)
                    }
                    val uiState = second as SettingsUiState
                    // Enabled is the negation of isBusy, so a running save disables Cancel as well
                    // as Delete.
                    DialogAndChipComponents.dialogButton(
                        cancelText, onCancel as Function0<Unit>, !uiState.isBusy, false, false, composer, 0, 24
                    )
                    val viewModel = third as SettingsViewModel
                    val itemId = fourth as Long?
                    val deleteChanged = composer.changedInstance(viewModel) or composer.changed(itemId) or composer.changed(dialogState)
                    // The Delete action captures the view model, id and holder, so a change to any
                    // one rebuilds it; a null id is passed on as it is.
                    var onDelete = composer.rememberedValue()
                    if (deleteChanged || onDelete === Composer.Empty) {
                        onDelete = SelectAndDismiss(viewModel, itemId, dialogState, 27)
                        composer.updateRememberedValue(onDelete)
                    }
                    DialogAndChipComponents.dialogButton(
                        "Delete", onDelete as Function0<Unit>, !uiState.isBusy, true, false, composer, 3078, 16
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
        // A branch other than 16 draws nothing and still returns Unit.
        return Unit
    }
}
