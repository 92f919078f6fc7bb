package app.chip

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors

/**
 * A list's channel rows, as the first commit's multiview slot picker (multiview/ChannelPickerContent) names the lost
 * merged list body, ChannelListContent(4, onChannelClick, channels): its kind 4, one row a channel (its number and
 * name, its programme now), keyed by the channel's id, whose click hands the channel to [onItemClick].
 */
class ChannelListContent(val kind: Int, val onItemClick: Function1<*, *>, val items: List<*>) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val onClick = onItemClick as (Channel) -> Any?
        scope.items(items as List<Channel>, key = { it.id }) { channel ->
            ChannelPickerRow(
                title = if (channel.number > 0) "${channel.number}  ${channel.name}" else channel.name,
                detail = channel.currentProgram?.title,
                onClick = { onClick(channel) },
            )
        }
    }
}

@Composable
private fun ChannelPickerRow(title: String, detail: String?, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.Card,
            contentColor = AppColors.TextPrimary,
            focusedContainerColor = AppColors.SurfaceFocused,
            focusedContentColor = AppColors.Heading,
        ),
    ) {
        Row(Modifier.padding(horizontal = 14.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (detail != null) {
                Text(
                    text = detail,
                    modifier = Modifier.padding(start = 12.dp),
                    color = AppColors.TextSecondary,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                )
            }
        }
    }
}
