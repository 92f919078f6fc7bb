package app.brarevel.sync

/** The movie repository's cached Xtream client of one provider (XtreamSourceProvider's name for it). */
typealias XtreamSource = XtreamProviderKey

/** The series repository's cached Xtream client of one provider (LibraryXtreamSourceProvider's name for it). */
typealias LibraryXtreamSource = XtreamProviderEntry
