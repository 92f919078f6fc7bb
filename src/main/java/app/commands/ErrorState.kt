/*
 * Failure variant of PlaybackResult carrying a message and an optional throwable.
 */
package app.commands

data class ErrorState(
        val message: String,
        val exception: Throwable? = null,
) : PlaybackResult() {
    override fun toString(): String = "Error(message=$message, exception=$exception)"
}
