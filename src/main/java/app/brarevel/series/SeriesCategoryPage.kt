package app.brarevel.series

import app.brarevel.domain.model.Series

/** One page of a category's series (SeriesCatalogStateUpdater 2): the series shown, the page, the total and whether more follow. */
data class SeriesCategoryPage(
    val items: List<Series>,
    val page: Int,
    val total: Int,
    val hasMore: Boolean
)
