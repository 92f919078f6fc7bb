package app.brarevel.sync2

import androidx.compose.runtime.Composer
import app.brarevel.playback2.shouldExecute
import app.download.UpdateUiState as UpdateInfo
import app.brarevel.dashboard.HomeViewModel as UpdateViewModel
import common.ValueAction
import home.UpdateComponents

/**
 * A release's update card with its dismissal: case 4 of the R8-merged [ComposableContent], moved out unchanged with
 * the constructor it is made by (its Compose calls by their names): the release ([capturedFirst], `home.UpdateInfo`,
 * the written [UpdateInfo]) drawn by `home.UpdateComponents.UpdateCard`, its dismissal `common.ValueAction` 2 over
 * [capturedSecond], its install the view model's `installDownloadedUpdate` ([capturedThird], `home.UpdateViewModel`,
 * the home's [UpdateViewModel], which holds it). Built, not joined: no file makes it (the home's update card is
 * `dashboard/DashboardParts.UpdateNoticeCard`, which has no dismissal).
 */
@Suppress("UNCHECKED_CAST")
class UpdateCardSlot(
    @JvmField val capturedFirst: Any?,
    callback: Function1<*, *>,
    @JvmField val capturedThird: Any?,
) : Function3<Any?, Any?, Any?, Any> {
    @JvmField val capturedSecond: Any? = callback

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val empty = Composer.Empty
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val onDismiss = second as Function1<Any?, Unit>
                    val dismissChanged = composer.changed(onDismiss)
                    var dismiss = composer.rememberedValue()
                    if (dismissChanged || dismiss === empty) {
                        dismiss = ValueAction(2, onDismiss)
                        composer.updateRememberedValue(dismiss)
                    }
                    val dismissAction = dismiss as Function0<Unit>
                    val viewModel = third as UpdateViewModel
                    // The view model is compared by instance (changedInstance). The remembered method
                    // reference is rebuilt only when a different view model arrives.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var install = composer.rememberedValue()
                    if (viewModelChanged || install === empty) {
                        val reference = viewModel::installDownloadedUpdate
                        composer.updateRememberedValue(reference)
                        install = reference
                    }
                    val installAction = install as Function0<Unit>
                    UpdateComponents.UpdateCard(first as UpdateInfo, dismissAction, installAction, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
    }
}
