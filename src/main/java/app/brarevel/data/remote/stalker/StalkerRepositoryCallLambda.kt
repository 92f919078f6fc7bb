/*
 * Loads the category list for a session and profile through api.fetchCategories.
 */
package app.brarevel.data.remote.stalker

import kotlinx.serialization.json.JsonObject

internal suspend fun StalkerCategoryClient.loadCategories(
    session: StalkerBootstrapSession, profile: StalkerProfile
): List<JsonObject> = api.fetchCategories(session, profile)
