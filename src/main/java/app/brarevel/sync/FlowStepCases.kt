package app.brarevel.sync

import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberWithProvider
import app.brarevel.data.mapper.toDomain
import app.brarevel.sync2.ProviderStateSnapshot
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.SyncState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The app cases 0-3 and 9 of the first commit's FlowStep, an R8-merged collector whose other cases are
 * Compose's, WorkManager's, lifecycle's and kotlinx.coroutines' own operators (or serve classes found nowhere);
 * they run here unchanged. [kind] picks the behaviour, and target and extra are cast to whatever that kind expects.
 */
@Suppress("UNCHECKED_CAST")
class FlowStepCases(val kind: Int, val target: Any?, val extra: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<*>
                val collector = target as FlowCollector<Any?>
                // An empty list is never emitted; the fallback flow from extra is collected in its
                // place.
                if (list.isEmpty()) {
                    collector.emitAll((extra as () -> Flow<Any?>)())
                } else {
                    collector.emit(list)
                }
            }
            1 -> {
                val members = value as List<CombinedM3uProfileMemberWithProvider>
                val profile = (extra as CombinedM3uProfileEntity).toDomain(members.map { it.toDomain() })
                (target as FlowCollector<Any?>).emit(profile)
            }
            2 -> {
                val states = value as Map<*, ProviderStateSnapshot>
                // Precedence is syncing, then error, then partial, then the newest state of any
                // other kind; an empty map means Idle.
                val state: SyncState = if (states.isEmpty()) {
                    SyncState.Idle
                } else {
                    val snapshots = states.values.toList()
                    val syncing = snapshots.filter { it.state is SyncState.Syncing }
                    val failing = snapshots.filter { it.state is SyncState.Error }
                    val partial = snapshots.filter { it.state is SyncState.Partial }
                    when {
                        syncing.isNotEmpty() -> {
                            // Only the most recently updated syncing provider contributes its
                            // phase, and a blank phase adds no text. Three syncing providers and
                            // one failing give "Syncing 3 providers · <phase> · 1 failing".
                            val latest = syncing.maxByOrNull { it.updatedAt }?.state as? SyncState.Syncing
                            val phaseText = latest?.phase
                                ?.takeUnless { it.isBlank() }
                                ?.let { " \u00b7 $it" } ?: ""
                            val failingText = failing.takeIf { it.isNotEmpty() }
                                ?.let { " \u00b7 ${it.size} failing" } ?: ""
                            val partialText = partial.takeIf { it.isNotEmpty() }
                                ?.let { " \u00b7 ${it.size} partial" } ?: ""
                            val plural = if (syncing.size != 1) "s" else ""
                            SyncState.Syncing("Syncing ${syncing.size} provider$plural$phaseText$failingText$partialText")
                        }
                        // A lone failure with no partial results is passed through unchanged;
                        // otherwise the message counts the failures, e.g. two failures and one
                        // partial give "2 provider syncs failed · 1 partial", keeping the cause of
                        // the newest error.
                        failing.isNotEmpty() -> {
                            if (failing.size == 1 && partial.isEmpty()) {
                                failing.single().state
                            } else {
                                val latestError = failing.maxByOrNull { it.updatedAt }?.state as? SyncState.Error
                                val message = buildString {
                                    append("${failing.size} provider sync")
                                    append(if (failing.size == 1) " failed" else "s failed")
                                    if (partial.isNotEmpty()) {
                                        append(" \u00b7 ${partial.size} partial")
                                    }
                                }
                                SyncState.Error(message, latestError?.cause)
                            }
                        }
                        // Several partial results are merged into one state whose warnings are
                        // de-duplicated and whose timestamp is the latest of them; a single
                        // partial result is passed through unchanged.
                        partial.isNotEmpty() -> {
                            if (partial.size != 1) {
                                // Merge the warnings of every partially synced provider
                                val warnings = partial.asSequence()
                                    .mapNotNull { it.state as? SyncState.Partial }
                                    .flatMap { it.warnings }
                                    .distinct()
                                    .toList()
                                val message = "${partial.size} provider syncs completed with warnings"
                                val latest = partial.maxOf { (it.state as SyncState.Partial).timestamp }
                                SyncState.Partial(message, warnings, timestamp = latest)
                            } else {
                                partial.single().state
                            }
                        }
                        else -> snapshots.maxByOrNull { it.updatedAt }?.state ?: SyncState.Idle
                    }
                }
                (target as FlowCollector<Any?>).emit(state)
            }
            3 -> {
                val entries = value as Set<String>
                // Keeps each candidate from extra that equals some entry ignoring case, adding the
                // candidate's spelling. Nothing is emitted when there is no match.
                val matched = buildSet {
                    for (candidate in extra as Array<String>) {
                        for (entry in entries) {
                            if (candidate.equals(entry, ignoreCase = true)) {
                                add(candidate)
                            }
                        }
                    }
                }.takeIf { it.isNotEmpty() }
                if (matched != null) {
                    (target as FlowCollector<Any?>).emit(matched)
                }
            }
            9 -> {
                val history = value as List<PlaybackHistory>
                // Only history whose provider id is in the set from extra is passed on; an empty
                // set gives an empty list.
                val providerIds = extra as Set<Long>
                (target as FlowCollector<Any?>).emit(history.filter { providerIds.contains(it.providerId) })
            }
            else -> throw IllegalArgumentException("No flow step $kind")
        }
    }
}
