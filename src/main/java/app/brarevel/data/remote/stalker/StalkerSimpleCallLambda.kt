/*
 * Loads the stream list for a session and profile through api.fetchStreams. The session type is
 * imported under an alias.
 */
package app.brarevel.data.remote.stalker

import app.brarevel.data.remote.stalker.StalkerBootstrapSession as StalkerSession
import kotlinx.serialization.json.JsonObject

internal suspend fun StalkerCategoryClient.loadStreams(
    session: StalkerSession, profile: StalkerProfile
): List<JsonObject> {
    return api.fetchStreams(session, profile)
}
