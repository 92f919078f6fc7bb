/*
 * What a download holds: a movie or a series episode.
 */
package app.brarevel.domain.model

enum class DownloadContentType {
    MOVIE,
    SERIES_EPISODE,
}
