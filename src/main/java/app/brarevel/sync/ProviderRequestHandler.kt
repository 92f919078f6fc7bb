/*
 * Adapts one upstream flow value at a time into the shape a downstream collector expects, using
 * the branch that the constructor's index selects. Each value is cast to the type that branch
 * expects, then mapped, counted, filtered or unwrapped, and the result is passed to the wrapped
 * collector. Most branches forward exactly one result per input. Two branches can drop values, and
 * one can throw instead of forwarding.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.data.local.entity.SyncMetadataEntity
import app.brarevel.data.local.entity.XtreamIndexJobEntity
import app.brarevel.domain.model.CombinedM3uProfileMember
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingStatus
import saved.FavoritesUiState
import app.brarevel.mapper.toDomain
import app.brarevel.mapper.toSeriesFromBrowse
import app.commands.NoProfile
import app.brarevel.profile.PreviewItems
import app.commands.ProfileId
import app.brarevel.profile.ProfileSelection
import app.brarevel.sync2.ProviderStateSnapshot
import app.brarevel.ui2.CategoryListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms each upstream value according to [index] and forwards the result to [next].
 */
class ProviderRequestHandler(
    private val next: FlowCollector<Any?>,
    private val index: Int,
) : FlowCollector<Any?> {

    /**
     * The index is fixed for the life of the instance, so every value goes down the same branch.
     * Generic list casts are unchecked, so a wrong element type fails later, when an element is
     * used. Any index above 28 falls through to the last branch.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
        0 -> { val r = (value as List<SeriesBrowseEntity>).map { it.toSeriesFromBrowse() }; next.emit(r) }
        1 -> { val r = (value as List<SeriesBrowseEntity>).map { it.toSeriesFromBrowse() }; next.emit(r) }
        2 -> { val r = (value as List<SeriesBrowseEntity>).map { it.toSeriesFromBrowse() }; next.emit(r) }
        3 -> { val r = (value as List<SeriesBrowseEntity>).map { it.toSeriesFromBrowse() }; next.emit(r) }
        4 -> { val r = (value as List<*>).size; next.emit(r) }
        5 -> { val r = (value as List<*>).size; next.emit(r) }
        6 -> { val r = (value as SyncMetadataEntity?)?.toDomain(); next.emit(r) }
        // Emits true if at least one job is in a movie or series section and in one of the listed
        // states. For example, a single SERIES job in state RUNNING gives true, while an empty
        // list gives false.
        7 -> { val r = (value as List<XtreamIndexJobEntity>)
            .any { it.section in setOf("MOVIE", "SERIES") && it.state in setOf("QUEUED", "RUNNING", "PARTIAL", "STALE", "FAILED_RETRYABLE") }; next.emit(r) }
        // Keeps the map's keys and replaces each snapshot with its state field.
        8 -> { val r = (value as Map<String, ProviderStateSnapshot>).mapValues { it.value.state }; next.emit(r) }
        9 -> { val r = (value as List<RecordingItem>).count { it.status == RecordingStatus.RECORDING }; next.emit(r) }
        // Only one variant reaches next.emit. The other branches end the call with an exception,
        // so nothing is forwarded for them.
        10 -> { val r = when (val state = value as M1.e0_2<*>) {
                is M1.X -> throw state.b
                is M1.c_2 -> state.b
                is M1.U_2, is M1.f0_2, is M1.W -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            next.emit(r) }
        // distinct keeps the first occurrence of each id in list order.
        11 -> { val r = (value as List<Favorite>).map { it.contentId }.distinct(); next.emit(r) }
        // take(12) returns the whole list when it has fewer than 12 items.
        12 -> { val r = PreviewItems((value as List<*>).take(12)); next.emit(r) }
        13 -> { val r = when (val selection = value as ProfileSelection) {
                is ProfileId -> selection.items
                NoProfile -> emptyList()
            }
            next.emit(r) }
        // Keeps only favorites with no group, newest update first, and at most 12 ids. For
        // example, updates at 5, 9 and 7 ms give ids in the order 9, 7, 5.
        14 -> { val r = (value as List<Favorite>).filter { it.groupId == null }.sortedByDescending { it.updatedAtEpochMs }.map { it.contentId }.take(12); next.emit(r) }
        15 -> { val r = (value as List<Favorite>).filter { it.groupId == null }.sortedByDescending { it.updatedAtEpochMs }.map { it.contentId }.take(12); next.emit(r) }
        16 -> { val r = (value as List<Favorite>).filter { it.groupId == null }.sortedByDescending { it.updatedAtEpochMs }.map { it.contentId }.take(12); next.emit(r) }
        // Sorting before distinctBy means each content id keeps its most recently watched entry.
        17 -> { val r = (value as List<PlaybackHistory>).filter { it.contentType == ContentType.LIVE }.sortedByDescending { it.lastWatchedAtEpochMs }.distinctBy { it.contentId }.map { it.contentId }.take(12); next.emit(r) }
        // sortedBy is stable, so favorites with equal positions keep their incoming order.
        18 -> { val r = (value as List<Favorite>).sortedBy { it.position }.map { it.contentId }; next.emit(r) }
        19 -> { val r = (value as List<Favorite>).sortedBy { it.position }.map { it.contentId }; next.emit(r) }
        20 -> { val r = (value as List<CombinedM3uProfileMember>).filter { it.enabled }.map { it.providerId }; next.emit(r) }
        21 -> { val r = (value as List<Favorite>).sortedBy { it.position }.map { it.contentId }; next.emit(r) }
        22 -> { val r = (value as List<Favorite>).sortedBy { it.position }.map { it.contentId }; next.emit(r) }
        23 -> { val r = (value as List<Favorite>).sortedBy { it.position }.map { it.contentId }; next.emit(r) }
        24 -> { val r = (value as List<Provider>).map { it.id }; next.emit(r) }
        25 -> { val r = (value as FavoritesUiState).selectedProviderScope; next.emit(r) }
        // Null values are dropped rather than forwarded.
        26 -> if (value != null) next.emit(value)
        // Only true is forwarded, and false is dropped. A null value fails the cast.
        27 -> if (value as Boolean) next.emit(value)
        // Emits null when the state has no provider.
        28 -> { val r = (value as CategoryListState).provider?.id; next.emit(r) }
        else -> { val r = (value as CategoryListState).channels.map { it.providerId }.toSet(); next.emit(r) }
        }
    }
}
