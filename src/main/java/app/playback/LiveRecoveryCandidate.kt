/*
 * Pairs a live recovery URL with its kind and optional channel variant.
 */
package app.playback

import app.brarevel.domain.model.LiveChannelVariant

data class LiveRecoveryCandidate(
    val url: String,
    val kind: LiveRecoveryKind,
    val variant: LiveChannelVariant?
)
