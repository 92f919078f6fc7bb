/*
 * Pairs a chosen PlaybackBufferPolicy with the reason string for its quality choice.
 */
package app.network.client

internal data class LiveHlsBufferPromotionDecision(
    val policy: PlaybackBufferPolicy,
    val qualityReason: String,
)
