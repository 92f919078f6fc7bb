package app.brarevel.async

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors
import app.guide.LiveChannelsViewModel
import app.guide.LiveSourceActions
import app.guide.RecordingConflictInfo
import common.ItemTextLambda
import livetv.LiveComposableSingletons

/**
 * The guide's recording conflict dialog, by [kind] over the captured [target]: case 22 its Skip (a TextButton running
 * [LiveSourceActions] 2 on the guide's view model) and case 23 its message (the programme's title and the conflicting
 * recordings joined with ", "); cases of the R8-merged [DispatchLambda], moved out unchanged (the Compose calls by
 * their names, the Text and TextButton written at the source level; `PauseIconTint`, in no file, is the primary text
 * colour). The guide's conflict dialog draws them.
 */
class ConflictDialogContent(@JvmField val kind: Int, @JvmField val target: Any?) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            22 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val viewModel = target as LiveChannelsViewModel
                    val invalid = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    // The click lambda is rebuilt only when the view model changed or nothing was
                    // remembered yet; otherwise the stored one is reused.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = LiveSourceActions(viewModel, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.invokeComposable(0) { TextButton(onClick as () -> Unit, content = LiveComposableSingletons.chipLabel) }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val conflict = target as RecordingConflictInfo
                    var transform = composer.rememberedValue()
                    // The transform captures nothing, so it is created once and then always taken
                    // from the composer.
                    if (transform === Composer.Empty) {
                        transform = ItemTextLambda(8)
                        composer.updateRememberedValue(transform)
                    }
                    val args = arrayOfNulls<Any>(2)
                    val itemTransform = transform as (Any?) -> CharSequence
                    // Conflicting items are joined with ", " using the remembered transform.
                    val items = conflict.conflictingItems.joinToString(", ", transform = itemTransform)
                    args[0] = conflict.programTitle
                    args[1] = items
                    composer.invokeComposable(0) { androidx.compose.material3.Text(stringResource(2131755402, *(args as Array<Any>)), color = AppColors.TextPrimary) }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> Unit
        }
    }
}
