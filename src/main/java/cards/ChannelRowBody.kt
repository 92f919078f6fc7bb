package cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography

/**
 * The inside of a live channel row's card (app/playback/LiveChannelRow): its number (where [showNumber]) and name,
 * a favourite's mark, the programme airing now and the provider's name ([groupName]), at least [height] high.
 */
class ChannelRowBody(
    val channel: Channel,
    val groupName: String?,
    val height: Float,
    val isPlaying: Boolean,
    val showNumber: Boolean,
    val isFocused: Boolean,
) {
    @Composable
    fun Content() {
        val typography = LocalAppTypography.current
        Row(Modifier.heightIn(min = height.dp).padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(if (showNumber && channel.number > 0) "${channel.number}  ${channel.name}" else channel.name, Modifier.weight(1f),
                style = typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (channel.isFavorite) Text("★", color = AppColors.Highlight)
            channel.currentProgram?.title?.let { title ->
                Box(Modifier.padding(start = 8.dp)) { Text(title, style = typography.bodySmall, color = AppColors.TextSecondary, maxLines = 1) }
            }
            groupName?.let { Box(Modifier.padding(start = 8.dp)) { Text(it, style = typography.bodySmall, color = AppColors.TextSecondary, maxLines = 1) } }
        }
    }
}
