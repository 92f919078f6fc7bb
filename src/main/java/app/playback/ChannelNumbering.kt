/*
 * Applies a numbering mode to a channel list and returns the list paired with that mode.
 * passThrough leaves the channels unchanged, while numberChannels renumbers them and maps each one
 * to a UI model.
 */
package app.playback

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ChannelNumberingMode
import app.mapping.toUiModel

class ChannelNumbering {
    fun passThrough(list: List<Channel>, mode: ChannelNumberingMode): Pair<ChannelNumberingMode, List<Channel>> {
        return Pair(mode, list)
    }

    fun numberChannels(list: List<Channel>, mode: ChannelNumberingMode): Pair<ChannelNumberingMode, List<Any?>> {
        val numbered = when (mode) {
            ChannelNumberingMode.PROVIDER -> list
            // Numbers follow list position starting at one, so the third channel gets 3.
            ChannelNumberingMode.GROUP -> list.mapIndexed { index, channel ->
                channel.copy(number = index + 1)
            }
            ChannelNumberingMode.HIDDEN -> list.map { channel ->
                channel.copy(number = 0)
            }
        }
        return Pair(mode, numbered.map { it.toUiModel() })
    }
}
