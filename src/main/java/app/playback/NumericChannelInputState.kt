/*
 * Holds typed channel digits, the matched channel name and an invalid flag.
 */
package app.playback

data class NumericChannelInputState(
    val input: String,
    val matchedChannelName: String?,
    val invalid: Boolean
)
