/*
 * Reshapes each history list the upstream flow emits using GetContinueWatching's rules, and
 * forwards one ParsedData per list to the wrapped collector.
 */
package app.commands

import app.brarevel.domain.model.PlaybackHistory
import kotlinx.coroutines.flow.FlowCollector

internal class ContinueWatchingFlow(
    private val upstream: FlowCollector<ParsedData>,
    private val useCase: GetContinueWatching,
    private val limit: Int,
    private val category: ContentCategory,
    private val filterEnabled: Boolean,
) : FlowCollector<List<PlaybackHistory>> {

    override suspend fun emit(value: List<PlaybackHistory>) {
        // Dedup runs after every filter and before take, so limit counts distinct keys only.
        val selected = value.asSequence()
            .filter { useCase.matchesCategory(it, category) }
            .filterNot { useCase.isCompleted(it) }
            .filter(ContinueWatchingFunction(filterEnabled, useCase))
            .distinctBy(useCase::continueWatchingKey)
            .take(limit)
            .toList()
        upstream.emit(ParsedData(selected))
    }
}
