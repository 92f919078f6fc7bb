package cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.brarevel.domain.model.Channel
import app.playback.LiveChannelRow

/**
 * The inside of a live channel row's card (app/playback/LiveChannelRow), lost wholly: the first commit's row content,
 * `LiveChannelRow.ChannelRowContent` (the logo, badges, number and name, the programme on air), [height] high. The
 * card marks [isPlaying] and [isFocused] itself; [showNumber] is on wherever the row is drawn.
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
        LiveChannelRow.ChannelRowContent(channel, groupName, Modifier, height, currentComposer, 0)
    }
}
