package browse

/** R8's name for the episodes' DAO on the database as EpisodeHistoryLoader casts it (its [LibraryCollection.database]). */
typealias DatabaseOperation = LibraryCollection
