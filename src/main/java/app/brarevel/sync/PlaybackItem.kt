package app.brarevel.sync

import app.brarevel.domain.model.ContentType

/** An item played from a provider, as ChannelProviderQuery's case 1 matches it (its class is in no file). */
data class PlaybackItem(val providerId: Long, val contentType: ContentType)
