/*
 * Lets a flow of entity lists be collected as mapped models, sizes or maps, with one branch chosen
 * once per instance by caseIndex. Because every cast is unchecked, a caseIndex that doesn't match
 * the upstream element type or T fails only when a value is emitted.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.CategoryCount
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.PlaybackHistoryLiteEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.toPlaybackHistoryFromLite
import tokens.EntityMappers

/**
 * Converts each list coming from upstream into the shape chosen by [caseIndex]
 * (mapped domain models, a size, a category count map or the list itself)
 * and forwards the result to [downstream].
 */
@Suppress("UNCHECKED_CAST")
class MappingCollector<T>(
    val downstream: FlowCollector<T>,
    val caseIndex: Int,
) : FlowCollector<Any?> {
    /**
     * Each upstream value goes through exactly one branch and suspends until downstream.emit
     * returns.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0, 1, 2, 3, 4, 5, 6, 7 ->
                downstream.emit((value as List<MovieBrowseEntity>).map { EntityMappers.toMovieFromBrowse(it) } as T)
            // Only the row count is forwarded, so a three-element list emits 3.
            8, 9 ->
                downstream.emit((value as List<*>).size as T)
            // An empty list is swapped for a new emptyList, and a non-empty list passes through
            // unchanged.
            10 -> if ((value as List<*>).isEmpty()) {
                downstream.emit(emptyList<Any?>() as T)
            } else {
                downstream.emit(value as T)
            }
            11, 12, 13 ->
                downstream.emit((value as List<PlaybackHistoryLiteEntity>).map { it.toPlaybackHistoryFromLite() } as T)
            // When a categoryId repeats, associate keeps the last pair, so [(a,2),(a,5)] gives
            // {a=5}.
            14 ->
                downstream.emit((value as List<CategoryCount>).associate { it.categoryId to it.itemCount } as T)
            15, 16, 17 ->
                downstream.emit((value as List<SeriesBrowseEntity>).map { EntityMappers.toSeriesFromBrowse(it) } as T)
            18 -> if ((value as List<*>).isEmpty()) {
                downstream.emit(emptyList<Any?>() as T)
            } else {
                downstream.emit(value as T)
            }
            // Any other index, including negative ones, is treated as a series list.
            19, 20, 21, 22, 23, 24, 25, 26, 27, 28 ->
                downstream.emit((value as List<SeriesBrowseEntity>).map { EntityMappers.toSeriesFromBrowse(it) } as T)
            else -> downstream.emit((value as List<SeriesBrowseEntity>).map { EntityMappers.toSeriesFromBrowse(it) } as T)
        }
    }
}
