package app.brarevel.search

/**
 * What runs and cancels the query of a search screen whose composables are lost, as
 * `tasks/SearchQueryToggle` calls it (not the built `sync.SearchRepository`, which has no such query).
 */
interface SearchRepository {
    fun runQuery()

    fun cancelQuery()
}
