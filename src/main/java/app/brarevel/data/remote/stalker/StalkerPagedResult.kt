/*
 * One page of converted items; isLastPage is true once page reaches totalPages.
 */
package app.brarevel.data.remote.stalker

internal data class StalkerPagedResult<T>(
    val items: List<T>,
    val page: Int,
    val totalPages: Int,
    val pageSize: Int
) {
	val isLastPage: Boolean
		get() = page >= totalPages
}
