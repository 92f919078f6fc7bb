package app.channel.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors as ColorTokens

/**
 * Dialog surface whose size follows the available width; the variant selects how widthFraction and
 * contentFraction are used.
 */
class ResponsiveLayout(
        val widthFraction: Float,
        val contentFraction: Float,
        val heightFraction: Float?,
        val onKeyEvent: (Any?) -> Boolean,
        val actions: @Composable RowScope.() -> Unit,
        val title: String,
        val subtitle: String?,
        val content: @Composable ColumnScope.() -> Unit,
        val variant: Int
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        val onKeyEvent = this.onKeyEvent
        val heightFraction = this.heightFraction
        val modifierCompanion: Modifier = Modifier
        val contentFraction = this.contentFraction
        var widthFraction = this.widthFraction
        when (variant) {
            0 -> {
                var flags = changed
                // When the scope's changed bits are not given, it asks the composer whether the
                // scope changed, storing 4 for changed and 2 for unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or (if (!composer.changed(scope)) 2 else 4)
                }
                if ((flags and 0x13) != 18 || !composer.skipping) {
                    val constraints = scope.constraints
                    val maxWidth: Float
                    // With no bounded max width, maxWidth becomes infinity, so contentWidth is
                    // also infinite for any fraction above zero.
                    if (constraints.hasBoundedWidth) {
                        maxWidth = scope.maxWidth.value
                    } else {
                        maxWidth = Float.POSITIVE_INFINITY
                    }
                    // In variant 0, widthFraction sizes the inner content and contentFraction
                    // sizes the outer surface; variant 1 swaps these roles.
                    val contentWidth = maxWidth * widthFraction
                    val modifier = modifierCompanion.fillMaxWidth(contentFraction).then(
                                    if (heightFraction != null) modifierCompanion.fillMaxHeight(heightFraction) else modifierCompanion
                            ).onKeyEvent { onKeyEvent(it) }
                    val shape = RoundedCornerShape(28f)
                    composer.invokeComposable(0) {
                        Surface(modifier, shape, SurfaceDefaults.colors(ColorTokens.Surface)) {
                            DialogPanelContent(contentWidth.dp, actions, title, subtitle, content)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or (if (!composer.changed(scope)) 2 else 4)
                }
                if ((flags and 0x13) != 18 || !composer.skipping) {
                    // Narrow screens take almost the full width, medium ones at least 62%
                    if (scope.maxWidth < 700.dp) {
                        widthFraction = 0.9f
                    } else if (scope.maxWidth < 1000.dp) {
                        widthFraction = Math.max(widthFraction, 0.62f)
                    }
                    val constraints = scope.constraints
                    val maxWidth: Float
                    if (constraints.hasBoundedWidth) {
                        maxWidth = scope.maxWidth.value
                    } else {
                        maxWidth = Float.POSITIVE_INFINITY
                    }
                    // contentWidth is taken from the full max width, not from the adjusted
                    // widthFraction.
                    val contentWidth = maxWidth * contentFraction
                    val modifier = modifierCompanion.fillMaxWidth(widthFraction).then(
                                    if (heightFraction != null) modifierCompanion.fillMaxHeight(heightFraction) else modifierCompanion
                            ).onKeyEvent { onKeyEvent(it) }
                    val shape = RoundedCornerShape(28f)
                    composer.invokeComposable(0) {
                        Surface(modifier, shape, SurfaceDefaults.colors(ColorTokens.Surface)) {
                            DialogPanelContent(contentWidth.dp, actions, title, subtitle, content)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
