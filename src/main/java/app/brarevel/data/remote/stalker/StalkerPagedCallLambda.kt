/*
 * Loads one numbered page of a query through api.fetchPage, and passes a null result through
 * unchanged.
 */
package app.brarevel.data.remote.stalker

import kotlinx.serialization.json.JsonObject

internal suspend fun StalkerCategoryClient.loadPage(
    session: StalkerBootstrapSession, profile: StalkerProfile, query: String, page: Int
): JsonObject? {
    return api.fetchPage(session, profile, query, page)
}
