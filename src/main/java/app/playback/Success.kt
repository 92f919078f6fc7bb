/*
 * Result case that carries the stream source to be played.
 */
package app.playback

import stream.StreamSource

data class Success(val request: StreamSource) : Result
