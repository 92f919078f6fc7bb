/*
 * Forwards every value from the launcher's flow, built from the given channels and the stored
 * provider id, into the collector, suspending until that flow completes.
 */
package app.guide

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ProviderProgramsCollector(
    private val launcher: OnDemandLauncher,
    private val providerId: Long
) : Any() {
    suspend operator fun invoke(
        upstream: FlowCollector<Any?>,
        channels: List<Channel>
    ) {
        upstream.emitAll(launcher.handleThemeCodeActivityResult(channels, providerId))
    }
}
