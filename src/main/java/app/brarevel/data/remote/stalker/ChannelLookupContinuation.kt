/*
 * Converts a raw portal JSON item to a Channel through the category client and passes it on; items
 * that convert to null are skipped.
 */
package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.Channel
import kotlinx.serialization.json.JsonObject

class ChannelLookupContinuation(
    private val categoryClient: StalkerCategoryClient,
    private val onChannel: suspend (Channel) -> Unit
) {
    suspend operator fun invoke(item: JsonObject) {
        StalkerCategoryClient.Companion
            .run { categoryClient.toChannel(item) }
            ?.let { onChannel(it) }
    }
}
