/*
 * Picks a layout for a composable content lambda according to kind. Kinds 0 to 5 and any unknown
 * kind read maxWidth from a BoxWithConstraintsScope receiver. They choose a size modifier by
 * breakpoint (below 700.dp, below 1280.dp, or wider; the default case uses 1000.dp instead of
 * 1280.dp) and pass that modifier to content with flags 48. Kind 6 wraps content in a gradient
 * Column, and kinds 7 and 8 pass the receiver straight through.
 */
package app.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/**
 * Passes [content] a modifier sized for the available width, or wraps it in a container;
 * [kind] selects the layout.
 */
class ResponsiveLayoutContent(
    val content: ComposableLambda,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /** As the composable lambda ChannelScreenContent (kind 0) and EpgScreenContent (kind 4) make of it: the layout's scope, the composer and its flags. */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? =
        (composer as Composer).invokeComposable(changed as Int) { invoke(receiver) }

    @Composable
    operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 takes 92% of the width at 600.dp (552.dp) and 58% at 900.dp (522.dp), and
                // is fixed at 400.dp from 1280.dp up. A width of exactly 700.dp falls into the
                // middle band.
                val maxWidth = (receiver as BoxWithConstraintsScope).maxWidth
                val modifier = if (maxWidth < 700.dp) {
                    Modifier.fillMaxWidth(0.92f)
                } else if (maxWidth < 1280.dp) {
                    Modifier.fillMaxWidth(0.58f)
                } else {
                    Modifier.width(400.dp)
                }
                // Here content is called as (Modifier, Composer, Int), so it must take a Modifier
                // first, unlike kinds 6 to 8.
                content(modifier, currentComposer, 48)
            }
            1 -> {
                // Kinds 1 and 5 build identical modifiers of 90%, 58% and then 42% of the width,
                // so a width of 1400.dp gives 588.dp.
                val maxWidth = (receiver as BoxWithConstraintsScope).maxWidth
                val modifier = if (maxWidth < 700.dp) {
                    Modifier.fillMaxWidth(0.9f)
                } else if (maxWidth < 1280.dp) {
                    Modifier.fillMaxWidth(0.58f)
                } else {
                    Modifier.fillMaxWidth(0.42f)
                }
                content(modifier, currentComposer, 48)
            }
            2 -> {
                // Kind 2 narrows the wide case to 38%, so a width of 1500.dp gives 570.dp.
                val maxWidth = (receiver as BoxWithConstraintsScope).maxWidth
                val modifier = if (maxWidth < 700.dp) {
                    Modifier.fillMaxWidth(0.9f)
                } else if (maxWidth < 1280.dp) {
                    Modifier.fillMaxWidth(0.56f)
                } else {
                    Modifier.fillMaxWidth(0.38f)
                }
                content(modifier, currentComposer, 48)
            }
            3 -> {
                // Kind 3 caps the wide case at a fixed 360.dp rather than a fraction.
                val maxWidth = (receiver as BoxWithConstraintsScope).maxWidth
                val modifier = if (maxWidth < 700.dp) {
                    Modifier.fillMaxWidth(0.9f)
                } else if (maxWidth < 1280.dp) {
                    Modifier.fillMaxWidth(0.54f)
                } else {
                    Modifier.width(360.dp)
                }
                content(modifier, currentComposer, 48)
            }
            4 -> {
                // Kind 4 also limits height: 600.dp in the narrow and wide bands but 650.dp in the
                // middle band. Its 16.dp padding follows the size modifiers, so it is taken from
                // inside the sized area.
                val maxWidth = (receiver as BoxWithConstraintsScope).maxWidth
                val modifier = if (maxWidth < 700.dp) {
                    Modifier.fillMaxWidth(0.9f).heightIn(max = 600.dp).padding(16.dp)
                } else if (maxWidth < 1280.dp) {
                    Modifier.fillMaxWidth(0.58f).heightIn(max = 650.dp).padding(16.dp)
                } else {
                    Modifier.width(450.dp).heightIn(max = 600.dp).padding(16.dp)
                }
                content(modifier, currentComposer, 48)
            }
            5 -> {
                val maxWidth = (receiver as BoxWithConstraintsScope).maxWidth
                val modifier = if (maxWidth < 700.dp) {
                    Modifier.fillMaxWidth(0.9f)
                } else if (maxWidth < 1280.dp) {
                    Modifier.fillMaxWidth(0.58f)
                } else {
                    Modifier.fillMaxWidth(0.42f)
                }
                content(modifier, currentComposer, 48)
            }
            6 -> {
                // Gradient-backed column inside a surface.
                Column(
                    modifier = Modifier
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    AppColors.Highlight.copy(alpha = 0.06f),
                                    AppColors.Surface.copy(alpha = 0.34f),
                                    AppColors.Accent.copy(alpha = 0.28f),
                                )
                            )
                        )
                        .padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Content receives the ColumnScope rather than a Modifier, so its children
                    // share the 14.dp padding and the 8.dp gaps.
                    content(this, currentComposer, 6)
                }
            }
            // Kinds 7 and 8 do the same thing: no width is read, and the receiver goes to content
            // unchanged with flags 0.
            7 -> {
                // Button content inside its row scope.
                content(receiver, currentComposer, 0)
            }
            8 -> {
                // List item content.
                content(receiver, currentComposer, 0)
            }
            else -> {
                val maxWidth = (receiver as BoxWithConstraintsScope).maxWidth
                // The default case uses a 1000.dp breakpoint: at 900.dp the fraction is 0.78,
                // giving 702.dp, and from 1000.dp up it drops to 0.62.
                val fraction = if (maxWidth < 700.dp) 0.92f else if (maxWidth < 1000.dp) 0.78f else 0.62f
                val modifier = Modifier.fillMaxWidth(fraction)
                content(modifier, currentComposer, 48)
            }
        }
    }
}
