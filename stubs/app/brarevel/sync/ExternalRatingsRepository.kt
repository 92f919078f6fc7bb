package app.brarevel.sync

import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.ExternalRatingsLookup
import app.brarevel.domain.model.Result

/**
 * Stand-in for the outside ratings service (IMDb, Rotten Tomatoes, Metacritic, TMDb ratings by title or TMDb id),
 * which can't be reached from here: each lookup is answered as that service's failure, naming what was looked up,
 * so the detail screens show no outside rating.
 */
class ExternalRatingsRepository {
    suspend fun getExternalRatings(lookup: ExternalRatingsLookup): Result<ExternalRatings> =
        Result.Error("No ratings service for ${lookup.contentType} \"${lookup.name}\"")
}
