package app.brarevel.data.remote.stalker

/**
 * categoryId is passed to api.fetchSeasons as given.
 */
internal suspend fun StalkerCategoryClient.loadSecondary(
    session: StalkerSession, profile: StalkerProfile, categoryId: String
): List<JsonObject> {
    return api.fetchSeasons(session, profile, categoryId)
}
