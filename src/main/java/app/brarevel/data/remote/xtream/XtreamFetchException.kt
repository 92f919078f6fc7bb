/*
 * IOException for fetch failures, optionally wrapping an underlying IOException cause.
 */
package app.brarevel.data.remote.xtream

import java.io.IOException

internal class XtreamFetchException(
    message: String,
    cause: IOException? = null,
) : IOException(message, cause)
