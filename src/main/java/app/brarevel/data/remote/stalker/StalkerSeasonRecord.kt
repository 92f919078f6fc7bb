/*
 * Groups one season's number, display name, optional cover and episode list.
 */
package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.Episode

internal data class StalkerSeasonRecord(
    val seasonNumber: Int,
    val name: String,
    val coverUrl: String?,
    val episodes: List<Episode>,
)
