package panels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text

/**
 * A message panel: [title] over an optional [message] (a blank one is left out) on a rounded card
 * filled with [background] and edged with [borderColor]; each text keeps to its own line limit.
 */
@Composable
fun MessageCard(
    title: String,
    message: String?,
    modifier: Modifier,
    background: Brush,
    borderColor: Color,
    titleStyle: TextStyle,
    messageStyle: TextStyle,
    titleColor: Color,
    messageColor: Color,
    titleMaxLines: Int,
    messageMaxLines: Int,
) {
    val shape = RoundedCornerShape(20.dp)
    Column(
        modifier = modifier
            .background(background, shape)
            .border(1.dp, borderColor, shape)
            .padding(horizontal = 28.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(text = title, color = titleColor, style = titleStyle, maxLines = titleMaxLines, overflow = TextOverflow.Ellipsis)
        if (!message.isNullOrBlank()) {
            Text(text = message, color = messageColor, style = messageStyle, maxLines = messageMaxLines, overflow = TextOverflow.Ellipsis)
        }
    }
}
