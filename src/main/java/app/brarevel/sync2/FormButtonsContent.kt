package app.brarevel.sync2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.playback2.shouldExecute
import dialog.DialogButtons
import form.FormAction
import form.FormViewModel

/**
 * The button rows of two dialogs: cases 7 and 8 of the R8-merged [ComposableContent], moved out unchanged with the
 * constructor they are made by (their Compose calls by their names). 7, a form's Cancel ([capturedFirst]) and Save
 * (`form.FormAction` 1: the form's value, the state in [capturedSecond], handed to its save, [capturedThird]), is the
 * home shelf dialog's: `dashboard/ShelfCustomizationDialog` draws it, its save `browse2/HomeShelvesSave`. 8, a
 * category dialog's Back while a category ([capturedFirst]) is open ([capturedThird]) and its Cancel
 * ([capturedSecond]), is built, its dialog lost.
 */
@Suppress("UNCHECKED_CAST")
class FormButtonsContent : Function3<Any?, Any?, Any?, Any> {
    @JvmField val kind: Int
    @JvmField val capturedThird: Any?
    @JvmField val capturedSecond: Any?
    @JvmField val capturedFirst: Any?

    constructor(first: Any?, third: Any?, second: Any?, kind: Int) {
        this.kind = kind
        capturedFirst = first
        capturedThird = third
        capturedSecond = second
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val empty = Composer.Empty
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
        return when (kind) {
            7 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    DialogButtons.DialogButton(composer.invokeComposable(0) { stringResource(2131755568) }, first as Function0<Unit>, false, false,
                        false, composer, 0, 28)
                    val label = composer.invokeComposable(0) { stringResource(2131755569) }
                    val viewModel = third as FormViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    if (viewModelChanged || onClick === empty) {
                        onClick = FormAction(viewModel, second as MutableState<*>, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    DialogButtons.DialogButton(label, onClick as Function0<Unit>, false, true, false, composer, 3072, 20)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The back button is shown only when a category is selected. Either way a
                    // group is opened, so the endReplaceGroup that follows always has something to close.
                    if ((first as Category?) != null) {
                        composer.startReplaceGroup(1503076327)
                        DialogButtons.DialogButton("\u2190 Back", third as Function0<Unit>, false, false, false, composer,
                            6, 28)
                    } else {
                        composer.startReplaceGroup(1467105167)
                    }
                    composer.endReplaceGroup()
                    DialogButtons.DialogButton(composer.invokeComposable(0) { stringResource(2131756245) }, second as Function0<Unit>, false, false,
                        false, composer, 0, 28)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
