package app.brarevel.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable

/**
 * The button the first commit's ui4/ConfirmDialogContent calls with its composer, in no file: a clickable TV surface
 * in the given shape and colours, enabled or not, around its content. The four arguments after the colours are
 * passed empty by every caller (their defaults).
 */
object TvButtons {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun button(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: ClickableSurfaceShape,
        colors: ClickableSurfaceColors,
        scale: Any?,
        border: Any?,
        glow: Any?,
        interactionSource: Any?,
        content: (BoxScope, Composer, Int) -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composer.invokeComposable(changed) {
        Surface(onClick, modifier ?: Modifier, enabled = enabled, shape = shape, colors = colors) {
            content(this, currentComposer, 0)
        }
    }
}
