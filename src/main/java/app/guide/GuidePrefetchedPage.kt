/*
 * Holds one fetched page of channels, their programs and the next raw offset.
 */
package app.guide

import app.brarevel.domain.model.Channel

data class GuidePrefetchedPage(
    val channels: List<Channel>,
    val programs: GuideProgramsResult,
    val nextRawOffset: Int
)
