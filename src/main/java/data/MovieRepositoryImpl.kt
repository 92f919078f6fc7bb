package data

/** The movie repository the movie library casts to for its DAOs and cache: the app's one, LibraryBrowseRepository. */
typealias MovieRepositoryImpl = app.brarevel.sync.LibraryBrowseRepository
