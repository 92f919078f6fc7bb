package app.brarevel.mappers

/** The series grid's content type: the same as the movie grid's. */
typealias SeriesContentType = app.brarevel.adapters.MovieContentType
