/*
 * Wraps a downstream collector and reshapes each list it receives before passing it on. For groups
 * 0 and 1, movie or series browse entities are optionally filtered, mapped through EntityMappers,
 * and emitted paired with the category's id. For any other group, the list goes through the
 * HomeViewModel's applyTo and the result is cut to limit items.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity
import tokens.EntityMappers
import app.brarevel.ui2.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The category is stored as Any so both public constructors can share this one. The casts in emit
 * depend on group: groups 0 and 1 need a CategoryEntity, and any other group needs a
 * HomeViewModel.
 */
class CategoryBrowseMapper private constructor(
    private val upstream: FlowCollector<Any?>,
    private val category: Any,
    private val limit: Int,
    private val group: Int,         // 0=movie, 1=series, 2=view-model list
) : FlowCollector<Any?> {

    constructor(upstream: FlowCollector<Any?>, limit: Int, category: CategoryEntity, group: Int) :
        this(upstream, category, limit, group)

    /**
     * Group is always 2 here, so limit acts as a maximum item count instead of a filter level.
     */
    constructor(upstream: FlowCollector<Any?>, category: HomeViewModel, limit: Int) :
        this(upstream, category, limit, 2)

    override suspend fun emit(value: Any?) {
        when (group) {
            0 -> {
                val raw = value as List<MovieBrowseEntity>
                // from level 3 on, user-protected entries are left out
                val unprotected = if (limit >= 3) {
                    raw.filter { !it.isUserProtected }
                } else {
                    raw
                }
                upstream.emit(
                    Pair(
                        (category as CategoryEntity).categoryId,
                        unprotected.map { EntityMappers.toMovieFromBrowse(it) }
                    )
                )
            }
            1 -> {
                val raw = value as List<SeriesBrowseEntity>
                // Same threshold as for movies: a limit of 2 keeps every series, while a limit of
                // 3 drops protected ones.
                val unprotected = if (limit >= 3) {
                    raw.filter { !it.isUserProtected }
                } else {
                    raw
                }
                upstream.emit(
                    Pair(
                        (category as CategoryEntity).categoryId,
                        unprotected.map { EntityMappers.toSeriesFromBrowse(it) }
                    )
                )
            }
            else -> {
                val all = (category as HomeViewModel).applyTo(value as List<*>)
                // take returns the whole list when it is shorter than limit, and nothing when
                // limit is 0.
                upstream.emit(all.take(limit))
            }
        }
    }
}
