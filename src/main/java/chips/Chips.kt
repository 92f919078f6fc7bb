package chips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

/** The small labelled chips of the player's panels (a programme's archive mark, a channel's programme count). */
object Chips {
    /**
     * A rounded tag reading [text]: on [color] in [contentColor] when one is given, else on a faint [color] in
     * [color] itself.
     */
    @Composable
    @JvmStatic
    fun Tag(text: String, modifier: Modifier?, color: Color, contentColor: Color = Color.Unspecified) {
        val solid = contentColor != Color.Unspecified
        Text(
            text,
            (modifier ?: Modifier).background(if (solid) color else color.copy(alpha = 0.2f), RoundedCornerShape(6.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
            color = if (solid) contentColor else color,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
