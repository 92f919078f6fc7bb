package app.brarevel.util

import app.brarevel.R

/** The message shown for a stream that can't be played. */
object ErrorMessages {
    /** A stream with no address says it wasn't found; any other failure that it couldn't be loaded. */
    fun messageRes(error: Throwable): Int =
        if (error is NoSuchElementException) R.string.error_stream_not_found else R.string.error_stream_load
}
