package app.brarevel.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.compose.invokeComposable
import app.playback.SeekPreviewState

// The parts of the on-demand controls bar (SurfaceContentLambda) that are in no file, written from its calls.

/**
 * The bar's pill: rewind, play/pause and forward, the first commit's SeekControlsContent ([playPause], [rewind],
 * [forward]; [playing] picks the centre glyph; up from them goes to [upFocus], [playPauseFocus] is the play/pause
 * button's). The other values the bar hands it, which no file names, are not read.
 */
class SurfaceContentInner(
    val value1: Float, val playing: Boolean, val flag2: Boolean, val playPause: () -> Unit, val value2: Float,
    val upFocus: FocusRequester, val value3: Float, val playPauseFocus: FocusRequester, val title: String,
    val rewind: () -> Unit, val forward: () -> Unit, val flag3: Boolean, val value4: Float,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) =
        SeekControlsContent(rewind, upFocus, playPauseFocus, playPause, forward, playing).invoke(scope, composer, changed)
}

/**
 * Shown over the bar's title while the seek preview is up ([state], the view model's seekPreviewState): the frame at
 * the previewed place, [fraction] of the way along ([PlayerOverlays.drawThumbnail]).
 */
class SurfaceVisibilityContent(
    val state: SeekPreviewState, val flag1: Boolean, val flag2: Boolean, val fraction: Float,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = composer.invokeComposable(changed) {
        PlayerOverlays.drawThumbnail(state, fraction, Modifier)
    }
}

/** The bar's time labels. */
object ProgramOverlayKt {
    @JvmStatic
    fun formatTime(positionMs: Long): String = PlayerOverlays.formatClockTime(positionMs)
}
