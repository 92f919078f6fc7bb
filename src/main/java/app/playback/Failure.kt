/*
 * Result case that carries only an error message string.
 */
package app.playback

data class Failure(val message: String) : Result
