package app.brarevel.home

import kotlinx.coroutines.delay

internal class InitialContentLogger(
    private val kind: Int,
    private val logger: AppLogger,
) {
    suspend fun log() {
        // Waits 100 ms before logging; kind 0 logs the movies screen and any other value logs the
        // series screen.
        delay(100)
        if (kind == 0)
            logger.logScreenEvent("MoviesScreen", "Initial movies content")
        else
            logger.logScreenEvent("SeriesScreen", "Initial series content")
    }
}
