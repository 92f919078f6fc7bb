/*
 * Success variant of MoviesResult holding a typed list, which toString prints as Success.
 */
package app.commands

data class MoviesSuccess<T>(val movies: List<T>) : MoviesResult<T>() {
    override fun toString(): String = "Success(movies=$movies)"
}
