package app.brarevel.sync2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors
import components.TvControls
import settings.SettingsLabels
import app.brarevel.ui4.CallbackAction as SelectionCallback

/**
 * The category order's options: case 22 of the R8-merged [ComposableContent], moved out unchanged, lists every
 * [CategorySortMode], the current one ([capturedFirst]) marked, a pick running [capturedSecond] (CallbackAction 10);
 * each option is drawn by its else case (kind 23 here: [capturedFirst] the option, [capturedSecond] the current mode,
 * [capturedThird] the context), its label in the accent colour when it is the current mode, then its caption. Their
 * inline columns are drawn as the library's Column.
 */
@Suppress("UNCHECKED_CAST")
class SortModeOptions(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val base = Modifier
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
        return when (kind) {
            22 -> sortModeOptions(p1, p2, p3)
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val padded = base.padding(horizontal = 16.dp, vertical = 14.dp)
                    composer.invokeComposable(0) { Column(padded, Arrangement.spacedBy(4.dp)) {
                    val mode = first as CategorySortMode
                    val context = third as Context
                    val label = SettingsLabels.sortModeLabel(mode, context)
                    val labelStyle = MaterialTheme.typography.titleSmall
                    Text(label, color = if (mode == second as CategorySortMode?) AppColors.Accent else AppColors.TextPrimary, style = labelStyle)
                    // The caption under the label tells how the mode orders the categories.
                    val caption = SettingsLabels.sortModeDescription(mode)
                    val captionStyle = MaterialTheme.typography.bodySmall
                    Text(caption, color = AppColors.TextTertiary, style = captionStyle)
                    } }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    private fun sortModeOptions(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val base = Modifier
            composer.invokeComposable(0) { Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            composer.startReplaceGroup(-1592371645)
            // Every CategorySortMode entry is listed, and the captured current mode is
            // highlighted. A null current mode leaves no entry highlighted.
            for (mode in CategorySortMode.entries) {
                val corner = RoundedCornerShape(14.dp)
                val shape = ClickableSurfaceShape(corner, corner, corner, corner, corner)
                val current = capturedFirst as CategorySortMode?
                val colors = ClickableSurfaceDefaults.colors(if (mode == current) AppColors.Accent.copy(alpha = 0.18f) else AppColors.Card,
                    focusedContainerColor = AppColors.Accent.copy(alpha = 0.28f))
                val fillWidth = base.fillMaxWidth(1.0f)
                val onSelect = capturedSecond as Function1<Any?, Unit>
                val invalid = composer.changed(onSelect) or composer.changed(mode.ordinal)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = SelectionCallback(10, onSelect, mode)
                    composer.updateRememberedValue(onClick)
                }
                TvControls.TvClickableSurface(onClick as Function0<Unit>, fillWidth, false, shape, colors, null, null, null,
                    null, rememberComposableLambda(852545260, true, SortModeOptions(mode, current, capturedThird as Context, 23)),
                    composer, 48, 996)
            }
            composer.endReplaceGroup()
            } }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
