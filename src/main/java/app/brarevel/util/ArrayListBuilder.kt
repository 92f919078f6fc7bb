package app.brarevel.util

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series

/** The list step the first commit's shelf collectors call (dashboard.FilteringCollector). */
object ArrayListBuilder {
    /** The [items] found for [ids], in the order of [ids] (an item is known by its id); an id with no item is dropped. */
    @JvmStatic
    fun <T> filterItems(items: List<T>, ids: List<Any?>): List<T> {
        val byId = items.associateBy { item ->
            when (item) {
                is Channel -> item.id
                is Movie -> item.id
                is Series -> item.id
                is Category -> item.id
                else -> item
            }
        }
        return ids.mapNotNull { byId[it] }
    }
}
