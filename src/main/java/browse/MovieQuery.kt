package browse

/** The movie library's queries by index (23: the movies of a provider counted by category), DatabaseQueryAction's. */
typealias MovieQuery = DatabaseQueryAction
