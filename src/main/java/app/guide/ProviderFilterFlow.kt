/*
 * Wraps a flow collector so each emitted channel list is narrowed to providerId, or left whole
 * when it is null, before passing it on.
 */
package app.guide

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.FlowCollector

class ProviderFilterFlow(
    private val upstream: FlowCollector<List<Channel>>,
    private val providerId: Long?,
    private val channels: List<Channel>
) : FlowCollector<List<Channel>> {
    override suspend fun emit(value: List<Channel>) {
        var filtered = value
        if (providerId != null) {
            filtered = filtered.filter { it.providerId == providerId }
        }
        // The fixed channels are appended after filtering, so they always reach the upstream
        // collector.
        upstream.emit(filtered + channels)
    }
}
