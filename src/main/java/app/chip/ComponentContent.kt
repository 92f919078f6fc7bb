/*
 * Draws a title and optional secondary text in one of several fixed styles chosen by an integer
 * variant. Variant 0 sizes a MessageCard against the available width, and variants 1 and 2 give
 * compact one-line layouts. Any other value gives a heading with a two-line description. The scope
 * argument is only read by variant 0, and variants 2 and above require a non-null subtitle.
 */
package app.chip

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors
import panels.MessageCard
import app.brarevel.ui.theme.AppColors as TvColors

// Renders one of four layouts, picked by [variant], for a title and a secondary text.
class ComponentContent(
    private val title: String,
    private val variant: Int,
    private val subtitle: String?
) {
    @Composable
    fun Content(scope: Any) {
        when (variant) {
            0 -> {
                // Narrow layouts get a wider card. For example, a 600.dp maximum width gives 0.9
                // of the width, while 960.dp gives 0.62.
                val widthFraction =
                    if ((scope as BoxWithConstraintsScope).maxWidth < 700.dp) 0.9f else 0.62f
                // The card background is a vertical white gradient that fades from 5% to 2% alpha.
                MessageCard(
                    title,
                    subtitle,
                    Modifier.fillMaxWidth(widthFraction),
                    Brush.verticalGradient(
                        listOf(
                            Color.White.copy(alpha = 0.05f),
                            Color.White.copy(alpha = 0.02f)
                        )
                    ),
                    Color.White.copy(alpha = 0.08f),
                    MaterialTheme.typography.headlineMedium,
                    MaterialTheme.typography.bodyMedium,
                    AppColors.TextPrimary,
                    AppColors.TextSecondary,
                    3,
                    3
                )
            }
            // This layout matches the chip text layout, but with fixed 18/11 padding and a
            // secondary line capped at one line in bodySmall.
            1 -> {
                Column(
                    modifier = Modifier.padding(horizontal = 18.dp, vertical = 11.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge
                    )
                    // Blank secondary text is treated as absent.
                    val supportingText = subtitle?.takeUnless { it.isBlank() }
                    if (supportingText != null) {
                        Text(
                            supportingText,
                            color = TvColors.TextSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            // Only this variant animates. When title changes, the old and new text fade across
            // each other instead of swapping at once.
            2 -> {
                Column(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    AnimatedContent(
                        targetState = title,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        label = "iconToggle"
                    ) { icon ->
                        Text(icon)
                    }
                    Text(
                        subtitle!!,
                        color = TvColors.TextPrimary,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp)
                    )
                }
            }
            else -> {
                // This covers every variant other than 0, 1 and 2, including negative values. Its
                // subtitle is also force-unwrapped, so a null value throws.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(
                        title,
                        color = AppColors.Heading,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Text(
                        subtitle!!,
                        color = AppColors.TextSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
