package app.brarevel.home

/** The library's shelves, as HomeSectionsLoader keys them. */
enum class InsertEntityBlock { FAVORITES, CONTINUE, TOP_RATED, FRESH }
