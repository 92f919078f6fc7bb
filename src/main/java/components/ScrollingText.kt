package components

import androidx.compose.foundation.basicMarquee
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.tv.material3.Text

/**
 * One line of text that scrolls as a marquee while [scrolling] is set (the row has focus or is
 * selected) and is cut with an ellipsis otherwise.
 */
@Composable
fun ScrollingText(text: String, scrolling: Boolean, modifier: Modifier, style: TextStyle, color: Color) {
    Text(
        text = text,
        modifier = if (scrolling) modifier.basicMarquee(repeatDelayMillis = 1200, initialDelayMillis = 900) else modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style,
    )
}
