/*
 * Carries a resolved StreamInfo, or null, with optional credential or resolution failure messages.
 */
package app.playback

import app.brarevel.domain.model.StreamInfo

data class PlayerPlaybackStreamResolution(
    val streamInfo: StreamInfo?,
    val credentialFailureMessage: String? = null,
    val resolutionFailureMessage: String? = null
)
