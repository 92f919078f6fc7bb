package app.channel.ui

import androidx.compose.runtime.Composer
import app.brarevel.domain.model.Channel

/** The restart lambda of [HiddenItemsDialogs.ChannelRow] (kind 0), in no file: draws it again with its arguments. */
class ChannelRowRestart(
    val channel: Channel,
    val onClick: () -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        HiddenItemsDialogs.ChannelRow(channel, onClick, composer, changed or 1)
}
