package app.brarevel.sync2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors
import components.TvControls
import dialog.ModeOptionContent
import app.brarevel.ui4.CallbackAction as SelectionCallback

/**
 * Where streams play, the options: case 21 of the R8-merged [ComposableContent], moved out as [SortModeOptions] was
 * (its inline column drawn as the library's Column): each mode of [capturedFirst], the current one ([capturedThird])
 * marked, and the external player also while the current one asks every time; a pick runs [capturedSecond]
 * (CallbackAction 7), the surface's content the mode's option (dialog.ModeOptionContent 6).
 */
@Suppress("UNCHECKED_CAST")
class PlaybackModeOptions(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = playbackModeOptions(p1, p2, p3)

    private fun playbackModeOptions(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val base = Modifier
            composer.invokeComposable(0) { Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            composer.startReplaceGroup(194029934)
            for (mode in capturedFirst as List<ExternalPlaybackMode>) {
                val current = capturedThird as ExternalPlaybackMode?
                // "Ask every time" is shown on the external player entry
                val isSelected = mode == current ||
                    (mode == ExternalPlaybackMode.EXTERNAL_PLAYER && current == ExternalPlaybackMode.ASK_EVERY_TIME)
                val corner = RoundedCornerShape(14.dp)
                val shape = ClickableSurfaceShape(corner, corner, corner, corner, corner)
                val colors = ClickableSurfaceDefaults.colors(if (isSelected) AppColors.Accent.copy(alpha = 0.18f) else AppColors.Card,
                    focusedContainerColor = AppColors.Accent.copy(alpha = 0.28f))
                val fillWidth = base.fillMaxWidth(1.0f)
                val onSelect = capturedSecond as Function1<Any?, Unit>
                val invalid = composer.changed(onSelect) or composer.changed(mode.ordinal)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = SelectionCallback(7, onSelect, mode)
                    composer.updateRememberedValue(onClick)
                }
                TvControls.TvClickableSurface(onClick as Function0<Unit>, fillWidth, false, shape, colors, null, null, null,
                    null, rememberComposableLambda(-1552115097, true, ModeOptionContent(mode, isSelected, 6)), composer, 48, 996)
            }
            composer.endReplaceGroup()
            } }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
