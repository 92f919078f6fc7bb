package app.brarevel.settings

/** The player's own stored choices: sound off. */
data class PlayerPreferences(val muted: Boolean)

/** A channel's playback choices: tunnelled video output. */
data class ChannelPreferences(val tunnelingEnabled: Boolean)
