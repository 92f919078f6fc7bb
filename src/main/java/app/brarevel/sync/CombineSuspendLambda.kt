/*
 * Each function takes an array of values, folds it into one result and emits that result once to
 * the receiving collector. Most of them concatenate lists or build maps from key/value pairs. The
 * others pick a load state, sum counts, build a short list of recent items, or assemble
 * category-selection dependencies from values read by position. No function keeps state between
 * calls.
 */
package app.brarevel.sync

import app.brarevel.dashboard.ContentIdSelector
import app.brarevel.dashboard.FavoriteHistoryComparator
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.home.MovieCategorySelectionDependencies
import app.brarevel.series.SeriesCategorySelectionDependencies
import app.brarevel.state.IdleLoadState
import app.brarevel.state.LoadState
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.guide.sortCategories
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Any?>>.combineCase0(values: Array<Pair<Int, List<Any?>>>) {
    // The Int key, not the array position, decides the output order, and sortedBy keeps array
    // order for equal keys; e.g. [(2,[c]),(1,[a,b])] emits [a,b,c].
    val sorted = values.sortedBy { it.first }
    val merged = mutableListOf<Any?>()
    for (pair in sorted) {
        val channels = pair.second
        merged.addAll(channels)
    }
    emit(merged)
}

internal suspend fun FlowCollector<List<CombinedM3uProfile>>.combineCase1(values: Array<CombinedM3uProfile>) {
    val profiles = values.toList()
    emit(profiles)
}

internal suspend fun FlowCollector<Map<Any?, Any?>>.combineCase2(values: Array<Pair<Any?, Any?>>) {
    val map = mutableMapOf<Any?, Any?>()
    // A later pair with the same key overwrites the earlier value, e.g. (k,1),(k,2) gives {k=2}.
    for (pair in values) {
        map[pair.first] = pair.second
    }
    emit(map)
}

internal suspend fun FlowCollector<Map<Any?, Any?>>.combineCase3(values: Array<Pair<Any?, Any?>>) {
    val map = mutableMapOf<Any?, Any?>()
    // Duplicate keys behave as in combineCase2.
    for (pair in values) {
        map[pair.first] = pair.second
    }
    emit(map)
}

internal suspend fun FlowCollector<LoadState>.combineCase4(values: Array<LoadState>) {
    // First state that differs from idle; idle when every source is idle.
    val state = values.firstOrNull { it != IdleLoadState } ?: IdleLoadState
    emit(state)
}

internal suspend fun FlowCollector<Int>.combineCase5(values: Array<Int>) {
    // An empty array emits 0.
    val total = values.sumOf { it }
    emit(total)
}

internal suspend fun FlowCollector<List<Any?>>.combineCase6(values: Array<List<Any?>>) {
    val merged = mutableListOf<Any?>()
    for (list in values) {
        merged.addAll(list)
    }
    // distinctBy keeps the first item per key after sorting, so the comparator decides which
    // duplicate survives; exclusion runs before deduplication.
    val filtered = merged.asSequence().filter(ContentIdSelector.includePredicate)
    // Sorted, deduplicated and limited to the first 12 entries.
    val recent = filtered.sortedWith(FavoriteHistoryComparator(4))
        .filterNot(ContentIdSelector.excludePredicate)
        .distinctBy(ContentIdSelector.distinctKey)
        .take(12)
        .toList()
    emit(recent)
}

internal suspend fun FlowCollector<List<Any?>>.combineCase7(values: Array<List<Any?>>) {
    val merged = mutableListOf<Any?>()
    // Lists are joined in array order and duplicates are kept.
    for (list in values) {
        merged.addAll(list)
    }
    emit(merged)
}

// combineCase8: moved to SuspendStepCases

// combineCase9: moved to SuspendStepCases

internal suspend fun FlowCollector<List<Any?>>.combineCase10(values: Array<List<Any?>>) {
    val merged = mutableListOf<Any?>()
    for (list in values) {
        merged.addAll(list)
    }
    emit(merged)
}

internal suspend fun FlowCollector<MovieCategorySelectionDependencies>.combineCase11(values: Array<Any?>) {
    // Values are read by position, so the array must hold favorites, categories, all categories,
    // the id set and the sort mode in that order; anything else fails the cast or the index.
    val favorites = values[0] as List<Any?>
    val categories = values[1] as List<Any?>
    val allCategories = values[2] as List<Any?>
    val ids = values[3] as Set<Long>
    val sortMode = values[4] as CategorySortMode
    // Only the third list is sorted; the second categories list is passed through unchanged.
    val sortedCategories = sortCategories(allCategories as List<Category>, ids, sortMode)
    val dependencies = MovieCategorySelectionDependencies(favorites as List<Movie>, categories as List<Category>, sortedCategories, ids)
    emit(dependencies)
}

internal suspend fun FlowCollector<Any?>.combineCase12(values: Array<List<Any?>>) {
    val merged = mutableListOf<Any?>()
    for (list in values) {
        merged.addAll(list)
    }
    emit(merged)
}

internal suspend fun FlowCollector<SeriesCategorySelectionDependencies>.combineCase13(values: Array<Any?>) {
    // The layout matches combineCase11, with history inserted at index 3, which shifts the ids and
    // the sort mode to 4 and 5.
    val favorites = values[0] as List<Any?>
    val categories = values[1] as List<Any?>
    val allCategories = values[2] as List<Any?>
    val history = values[3] as List<Any?>
    val ids = values[4] as Set<Long>
    val sortMode = values[5] as CategorySortMode
    val sortedCategories = sortCategories(allCategories as List<Category>, ids, sortMode)
    val dependencies = SeriesCategorySelectionDependencies(favorites as List<Channel>, history as List<Channel>, categories as List<Category>, sortedCategories, ids)
    emit(dependencies)
}

internal suspend fun FlowCollector<Map<Any?, Any?>>.combineCase14(values: Array<Pair<Any?, Any?>>) {
    // toMap keeps the last value for a duplicate key, the same as combineCase2.
    val map = values.toMap()
    emit(map)
}
