package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable

/** The TV controls that recovered code draws with its composer passed by hand (sync2/ShortcutOptions). */
object TvControls {
    /**
     * A clickable TV surface of [shape] and [colors] filling [modifier], drawing [content]; a click runs
     * [onClick]. The arguments the caller leaves null or at their defaults ([defaults]) keep the surface's own.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun TvClickableSurface(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: ClickableSurfaceShape, colors: ClickableSurfaceColors,
        scale: Any?, border: Any?, glow: Any?, interactionSource: Any?, content: ComposableLambda,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.invokeComposable(changed) {
        Surface(onClick, modifier, enabled = enabled || defaults and 4 != 0, shape = shape, colors = colors) {
            content.invoke(this, currentComposer, 0)
        }
    }

    /**
     * A TV button filling [modifier] that runs [onClick] and draws [content] (a label); [colors] its colours, else the
     * button's own (sync2's notices and update card). The scale, shape, glow, elevation and border slots are the
     * button's own.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun TvButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, scale: Any?, glow: Any?, shape: Any?,
        colors: ClickableSurfaceColors?, tonalElevation: Any?, border: Any?, content: @Composable RowScope.() -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.invokeComposable(changed) {
        Button(onClick, modifier ?: Modifier, enabled = enabled || defaults and 4 != 0, colors = colors ?: ButtonDefaults.colors(), content = content)
    }
}
