package app.brarevel.data.remote.stalker

/**
 * Delegates the query string to api.fetchQuery unchanged.
 */
internal suspend fun StalkerCategoryClient.queryItems(
    session: StalkerSession, profile: StalkerProfile, query: String
): List<JsonObject> = api.fetchQuery(session, profile, query)
