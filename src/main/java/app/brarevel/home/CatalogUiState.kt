package app.brarevel.home

/** The movie library's state as the first commit's FavoritesContent (variant 0) and MovieListItemContent name it: the written [LibraryUiState]. */
typealias CatalogUiState = LibraryUiState
