package content

import app.brarevel.domain.model.Series

/** The series loaded for the library (SeriesCatalogStateUpdater 3 keeps them): some, or none. */
sealed interface ContentResult {
    data class Loaded(val items: List<Series>) : ContentResult

    data object Empty : ContentResult
}
