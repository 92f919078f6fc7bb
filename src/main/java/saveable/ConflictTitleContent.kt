package saveable

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors

/**
 * The guide's recording conflict title: case 2 of the R8-merged [LambdaDispatcher], moved out unchanged (its Text
 * call written at the source level; `highlightColor`, in no file, is the highlight colour). The guide's conflict
 * dialog draws it.
 */
class ConflictTitleContent(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        2 -> {
            val composer = first as Composer
            val changed = second as Int
            // Bit 0 of changed is forwarded as flags; the second check is false only when the low
            // two bits equal 2, letting an unchanged call skip to the group end.
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                composer.invokeComposable(0) { androidx.compose.material3.Text(stringResource(2131755405), color = AppColors.Highlight) }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> Unit
    }
}
