package app.brarevel.data.remote.stalker

/**
 * Returns the raw page object, or null, from api.fetchPage.
 */
internal suspend fun StalkerCategoryClient.loadPage(
    session: StalkerSession, profile: StalkerProfile, query: String, page: Int
): JsonObject? {
    return api.fetchPage(session, profile, query, page)
}
