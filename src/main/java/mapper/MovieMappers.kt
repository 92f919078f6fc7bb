package mapper

import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.domain.model.Movie
import tokens.EntityMappers

/** The stored movie row as the domain movie. */
fun MovieEntity.toMovie(): Movie = Movie(
    id = id,
    name = name,
    posterUrl = posterUrl,
    backdropUrl = backdropUrl,
    categoryId = categoryId,
    categoryName = categoryName,
    streamUrl = streamUrl,
    containerExtension = containerExtension,
    plot = plot,
    cast = cast,
    director = director,
    genre = genre,
    releaseDate = releaseDate,
    year = year,
    duration = duration,
    durationSeconds = durationSeconds,
    rating = rating,
    tmdbId = tmdbId,
    youtubeTrailer = youtubeTrailer,
    providerId = providerId,
    streamId = streamId,
    isAdult = isAdult,
    isUserProtected = isUserProtected,
    watchProgress = watchProgress,
    lastWatchedAt = lastWatchedAt,
    addedAt = addedAt,
)

/** The browse row (the columns a list shows) as the domain movie. */
fun MovieBrowseEntity.toBrowseMovie(): Movie = EntityMappers.toMovieFromBrowse(this)

/**
 * The domain movie as a row to store; a fetched movie carries only its summary, so it is stored as
 * SUMMARY_ONLY with a fingerprint of the fields it came with.
 */
fun Movie.toMovieEntity(): MovieEntity = MovieEntity(
    streamId = streamId,
    name = name,
    posterUrl = posterUrl,
    backdropUrl = backdropUrl,
    categoryId = categoryId,
    categoryName = categoryName,
    streamUrl = streamUrl,
    containerExtension = containerExtension,
    plot = plot,
    cast = cast,
    director = director,
    genre = genre,
    releaseDate = releaseDate,
    duration = duration,
    durationSeconds = durationSeconds,
    rating = rating,
    year = year,
    tmdbId = tmdbId,
    youtubeTrailer = youtubeTrailer,
    providerId = providerId,
    watchProgress = watchProgress,
    lastWatchedAt = lastWatchedAt,
    isAdult = isAdult,
    isUserProtected = isUserProtected,
    syncFingerprint = listOf(name, posterUrl, categoryId, streamUrl, containerExtension, rating, year).joinToString("|"),
    addedAt = addedAt,
    cacheState = "SUMMARY_ONLY",
)
