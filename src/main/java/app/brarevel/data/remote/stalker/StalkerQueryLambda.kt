/*
 * Runs a query for the session and profile through api.fetchQuery and returns its list of objects.
 */
package app.brarevel.data.remote.stalker

import kotlinx.serialization.json.JsonObject

internal suspend fun StalkerCategoryClient.queryItems(
    session: StalkerBootstrapSession, profile: StalkerProfile, query: String
): List<JsonObject> = api.fetchQuery(session, profile, query)
