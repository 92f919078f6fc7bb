/*
 * Adapts one upstream flow to one downstream collector by choosing a single projection through the
 * integer kind fixed at construction. Each incoming value is cast to the type that kind expects.
 * It is then reduced to a field, a sorted list, a list of provider ids, a trimmed string or domain
 * models, and emitted. Kind 13 is the one case that may emit nothing. No state is kept between
 * calls, so each emit depends only on its argument and kind.
 */
package app.brarevel.ui2

import app.brarevel.data.local.entity.DownloadEntity
import app.brarevel.data.local.entity.RecordingRunWithSchedule
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.CombinedM3uProfileMember
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.RecordingItem
import kotlinx.coroutines.flow.FlowCollector
import app.playback.SequenceMapper
import app.brarevel.series.SeriesLibraryUiState
import app.brarevel.home.LibraryUiState
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet as ErrorEvent

/** Maps each upstream value according to [kind] and forwards the result to [downstream]. */
internal class ProfileFlowMapper(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The kind must match the upstream value's type; a mismatched cast throws
        // ClassCastException inside emit and fails the collecting flow.
        when (kind) {
            0 -> downstream.emit((value as CategoryListState).items)
            1 -> {
                val state = value as CategoryListState
                // In multi mode the ids come from enabled members, keeping member order and any
                // duplicates; otherwise the single provider gives a one-element list.
                val providerIds = if (state.isMulti) {
                    state.members.filter { member -> member.enabled }.map { member -> member.providerId }
                } else {
                    // A missing provider, or one with a null id, yields an empty list rather than
                    // null, so downstream always receives a list.
                    state.provider?.id?.let { providerId -> listOf(providerId) }.orEmpty()
                }
                downstream.emit(providerIds)
            }
            2 -> downstream.emit((value as List<Any?>).sortedWith(SortComparator(0)))
            3 -> downstream.emit((value as CategoryListState).searchText)
            // Kinds 4 to 7 differ only in the comparator argument; sorting happens on whole
            // Favorite objects before they are reduced to content ids, so the id order follows the
            // comparator.
            4 -> downstream.emit((value as List<Any?>).sortedWith(SortComparator(5)).map { favorite -> (favorite as Favorite).contentId })
            5 -> downstream.emit((value as List<Any?>).sortedWith(SortComparator(2)).map { favorite -> (favorite as Favorite).contentId })
            6 -> downstream.emit((value as List<Any?>).sortedWith(SortComparator(3)).map { favorite -> (favorite as Favorite).contentId })
            7 -> downstream.emit((value as List<Any?>).sortedWith(SortComparator(4)).map { favorite -> (favorite as Favorite).contentId })
            8 -> downstream.emit((value as CategoryListState).selectedId)
            9 -> downstream.emit((value as CategoryListState).count)
            10 -> downstream.emit((value as CategoryListState).provider?.id)
            11 -> downstream.emit((value as LibraryUiState).query)
            12 -> downstream.emit((value as String).trim())
            // Values that are not ErrorEvent are dropped without calling downstream, so this kind
            // filters rather than maps.
            13 -> if (value is ErrorEvent) downstream.emit(value)
            14 -> {
                // Rows are cast, kept only when enabled, and then id 0 is removed. For example,
                // rows (enabled, 5), (disabled, 7) and (enabled, 0) give the list [5].
                val enabledProfileIds = (value as List<Any?>)
                    .asSequence()
                    .map { row -> row as CombinedM3uProfileMember }
                    .filter { row -> row.enabled }
                    .flatMap { row -> sequenceOf(row.providerId) }
                    .filter { providerId -> providerId != 0L }
                    .toList()
                downstream.emit(enabledProfileIds)
            }
            // Kinds 15 to 17 follow the same pattern as 4 to 7 but order with SequenceMapper
            // instead of SortComparator.
            15 -> downstream.emit((value as List<Any?>).sortedWith(SequenceMapper(8)).map { favorite -> (favorite as Favorite).contentId })
            16 -> downstream.emit((value as List<Any?>).sortedWith(SequenceMapper(6)).map { favorite -> (favorite as Favorite).contentId })
            17 -> downstream.emit((value as List<Any?>).sortedWith(SequenceMapper(9)).map { favorite -> (favorite as Favorite).contentId })
            18 -> {
                // This is the same projection as kind 14, so both kinds give identical lists for
                // identical input.
                val enabledProfileIds = (value as List<Any?>)
                    .asSequence()
                    .map { row -> row as CombinedM3uProfileMember }
                    .filter { row -> row.enabled }
                    .flatMap { row -> sequenceOf(row.providerId) }
                    .filter { providerId -> providerId != 0L }
                    .toList()
                downstream.emit(enabledProfileIds)
            }
            // A null channel passes through as null instead of failing the cast.
            19 -> downstream.emit((value as Channel?)?.id)
            // Ids of 0 or below become null, so downstream sees either a positive id or null.
            20 -> downstream.emit((value as Channel?)?.id?.takeIf { id -> id > 0L })
            21 -> downstream.emit((value as List<DownloadEntity>).map { entity -> entity.toDomain() })
            22 -> downstream.emit((value as DownloadEntity?)?.toDomain())
            // Each run-with-schedule row becomes one RecordingItem field by field, keeping list
            // order and length.
            23 -> downstream.emit((value as List<RecordingRunWithSchedule>).map { schedule ->
                RecordingItem(
                    id = schedule.id,
                    scheduleId = schedule.scheduleId,
                    providerId = schedule.providerId,
                    channelId = schedule.channelId,
                    channelName = schedule.channelName,
                    streamUrl = schedule.streamUrl,
                    scheduledStartMs = schedule.scheduledStartMs,
                    scheduledEndMs = schedule.scheduledEndMs,
                    programTitle = schedule.programTitle,
                    outputPath = schedule.outputDisplayPath,
                    outputUri = schedule.outputUri,
                    outputDisplayPath = schedule.outputDisplayPath,
                    recurrence = schedule.recurrence,
                    recurringRuleId = schedule.recurringRuleId,
                    status = schedule.status,
                    sourceType = schedule.sourceType,
                    bytesWritten = schedule.bytesWritten,
                    averageThroughputBytesPerSecond = schedule.averageThroughputBytesPerSecond,
                    retryCount = schedule.retryCount,
                    lastProgressAtMs = schedule.lastProgressAtMs,
                    failureCategory = schedule.failureCategory,
                    scheduleEnabled = schedule.scheduleEnabled,
                    priority = schedule.priority,
                    failureReason = schedule.failureReason,
                    terminalAtMs = schedule.terminalAtMs
                )
            })
            24 -> downstream.emit((value as SeriesLibraryUiState).query)
            // Trimming removes only leading and trailing whitespace, so "  abc " becomes "abc" and
            // a blank query becomes an empty string.
            25 -> downstream.emit((value as String).trim())
            else -> downstream.emit((value as Provider?)?.id)
        }
    }
}
