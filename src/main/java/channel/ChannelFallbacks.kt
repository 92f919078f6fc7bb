package channel

import app.brarevel.domain.model.Channel

/** Another channel to play for one whose streams fail, as the failure notice's "other stream" asks for it. */
object ChannelFallbacks {
    /** No channel stands in for another: a channel's other streams are its own variants (AlternateStreams). */
    fun findFallbackChannel(channel: Channel): Channel? = null
}
