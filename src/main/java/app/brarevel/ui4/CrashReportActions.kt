/*
 * Runs one of three actions, chosen by the actionIndex fixed at construction, each time the
 * two-argument function is invoked. Index 0 reads the arguments as a RecordingItem and a Boolean
 * and launches SearchCoroutine in the view model's scope with the item's id and movieTmdbRef.
 * Index 1 and every other index read them as a Composer and its changed-bit mask, and emit a
 * TextButton bound to dismissCrashReport or deleteCrashReport. The arguments are only cast, so a
 * type that does not match the index throws ClassCastException.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.RecordingItem
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import kotlinx.coroutines.launch

internal class CrashReportActions(
    private val viewModel: MainViewModel,
    private val actionIndex: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(o: Any?, o2: Any?) {
        when (actionIndex) {
            0 -> {
                val result = o as RecordingItem
                val id = result.id
                val coroutineScope = viewModel.viewModelScope
                val movieTmdbRef = viewModel.movieTmdbRef
                coroutineScope.launch(block = SearchCoroutine(movieTmdbRef, id, o2 as Boolean, null))
                return
            }

            1 -> {
                val composer = o as Composer
                val changedFlags = o2 as Int
                // Render only when needed; the click handler is remembered per view model.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val mainViewModel = viewModel
                    // changed() and rememberedValue() read consecutive composition slots, so they
                    // must run in this order on every pass; changed() is true when a different
                    // view model instance arrives.
                    val changed = composer.changed(mainViewModel)
                    var rememberedValue = composer.rememberedValue()

                    // Rebuilding the reference only for a new view model or an empty slot keeps
                    // one lambda instance across recompositions, so TextButton sees an unchanged
                    // onClick.
                    if (changed || rememberedValue == Composer.Empty) {
                        val dismissAction = mainViewModel::dismissCrashReport
                        composer.updateRememberedValue(dismissAction)
                        rememberedValue = dismissAction
                    }
                    composer.invokeComposable(0) { TextButton(rememberedValue as () -> Unit, content = ButtonColorsKt.dismissButtonContent) }
                    return
                }
                // When execution is skipped, the button emitted earlier is kept as it is.
                composer.skipToGroupEnd()
                return
            }

            else -> {
                // Any index other than 0 or 1, for example 2 or -1, shows the delete button.
                val composer = o as Composer
                val changedFlags = o2 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val mainViewModel2 = viewModel
                    val changed = composer.changed(mainViewModel2)
                    var rememberedValue = composer.rememberedValue()

                    if (changed || rememberedValue == Composer.Empty) {
                        val deleteAction = mainViewModel2::deleteCrashReport
                        composer.updateRememberedValue(deleteAction)
                        rememberedValue = deleteAction
                    }
                    composer.invokeComposable(0) { TextButton(rememberedValue as () -> Unit, content = ButtonColorsKt.deleteButtonContent) }
                    return
                }
                composer.skipToGroupEnd()
                return
            }
        }
    }
}
