/*
 * Acts as a one-argument function with two modes. Mode 0 returns whether a PlaybackHistory's
 * providerId is in keys. Any other mode reads a "key=value" string and returns the parsed
 * timestamp for wanted keys, or null otherwise.
 */
package app.brarevel.sync

import app.brarevel.data.remote.xtream.XtreamUrlCodec
import app.brarevel.data.remote.xtream.XtreamTimestampParser
import app.brarevel.domain.model.PlaybackHistory

internal class PlaybackHistoryFilter(
    private val mode: Int,
    private val keys: Set<Any?>,
) : Function1<Any, Any?> {
    override fun invoke(row: Any): Any? {
        return when (mode) {
            0 -> {
                val history = row as PlaybackHistory
                history.providerId in keys
            }

            else -> {
                // Parses "key=value" parts and decodes the value when the key is wanted.
                val part = row as String
                // The key is lowercased before the lookup, so keys must hold lowercase strings to
                // match. A part without '=' yields an empty key, which becomes null and returns
                // null.
                val accountKey = part.substringBefore('=', missingDelimiterValue = "").lowercase()
                    .ifBlank { null }
                    ?.takeIf { it in keys }
                    ?: return null

                XtreamTimestampParser.parseTimestamp(
                    XtreamUrlCodec.decode(part.substringAfter('=', missingDelimiterValue = ""))
                )
            }
        }
    }
}
