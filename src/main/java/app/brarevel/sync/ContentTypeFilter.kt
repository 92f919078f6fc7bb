/*
 * Filters each emitted item list to the enabled content types, then forwards it to the upstream
 * collector.
 */
package app.brarevel.sync

import browse.ContentTypeItem
import kotlinx.coroutines.flow.FlowCollector

class ContentTypeFilter(val upstream: FlowCollector<List<ContentTypeItem>>, val includeLive: Boolean, val includeMovies: Boolean, val includeSeries: Boolean) : FlowCollector<Any?> {

	override suspend fun emit(value: Any?) {
		@Suppress("UNCHECKED_CAST")
		val items = (value as List<ContentTypeItem>)

		// Types other than LIVE, MOVIE and SERIES never pass; with all flags false, an empty list
		// is emitted.
		val filteredContent = items.filter {
			(includeLive && it.type == "LIVE") ||
				(includeMovies  && it.type == "MOVIE") ||
				(includeSeries && it.type == "SERIES")
		}

		upstream.emit(filteredContent)
	}
}
