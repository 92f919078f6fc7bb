package app.brarevel.data.remote.stalker

/**
 * Delegates to api.fetchCategories with no extra handling.
 */
internal suspend fun StalkerCategoryClient.loadCategories(
    session: StalkerSession, profile: StalkerProfile
): List<JsonObject> = api.fetchCategories(session, profile)
