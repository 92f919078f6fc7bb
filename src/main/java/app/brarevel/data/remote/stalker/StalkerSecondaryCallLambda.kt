/*
 * Loads the seasons for a category id through api.fetchSeasons.
 */
package app.brarevel.data.remote.stalker

import kotlinx.serialization.json.JsonObject

internal suspend fun StalkerCategoryClient.loadSecondary(
    session: StalkerBootstrapSession, profile: StalkerProfile, categoryId: String
): List<JsonObject> {
    return api.fetchSeasons(session, profile, categoryId)
}
