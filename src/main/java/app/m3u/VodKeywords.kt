/*
 * Reads a playlist line by line and turns it into one header callback and a stream of entry
 * callbacks. parse keeps the parts of the entry being built (the last #EXTINF, #EXTGRP and
 * #EXTVLCOPT user agent) in local variables until a URL line arrives. toEntry then merges those
 * parts with parseExtinf's result, and parse clears them for the next entry. parseAttributes
 * serves both the #EXTM3U header and the #EXTINF line. The header callback is made once per parse,
 * and always before any entry callback.
 */
package app.m3u

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Streaming M3U/M3U8 playlist parser. The header is reported once, before the first entry (an
 * empty header when the playlist has no #EXTM3U line), and each entry as soon as its URL line is
 * read, so a large playlist is never held in memory.
 */
class VodKeywords {

    suspend fun parse(
        input: InputStream,
        onHeader: suspend (M3uHeader) -> Unit,
        onEntry: suspend (M3uEntry) -> Unit,
    ) {
        val reader = BufferedReader(InputStreamReader(input, Charsets.UTF_8))
        // headerSent makes sure the header is reported once: by the first #EXTM3U line, by the
        // first URL line when no #EXTM3U came before it, or after the loop when the playlist has
        // no entries.
        var headerSent = false
        var pending: ParsedExtinf? = null
        var groupLine: String? = null
        var optionUserAgent: String? = null
        var first = true
        while (true) {
            var line = reader.readLine() ?: break
            if (first) {
                // Only the first line can start with a byte order mark; if it were left in place,
                // the #EXTM3U check below would not match on such files.
                line = line.removePrefix("\uFEFF")
                first = false
            }
            line = line.trim()
            if (line.isEmpty()) continue
            when {
                line.startsWith("#EXTM3U", ignoreCase = true) -> {
                    // A second #EXTM3U line, or one that comes after the first entry, is ignored.
                    if (!headerSent) {
                        // substring(7) drops the seven characters of "#EXTM3U", in any case, and
                        // leaves its attribute list.
                        val attributes = parseAttributes(line.substring(7))
                        // The EPG address comes from url-tvg, else x-tvg-url, else tvg-url; a
                        // blank value is reported as null.
                        val epgUrl = attributes["url-tvg"] ?: attributes["x-tvg-url"] ?: attributes["tvg-url"]
                        onHeader(M3uHeader(epgUrl?.takeIf { it.isNotBlank() }, attributes["user-agent"]?.takeIf { it.isNotBlank() }))
                        headerSent = true
                    }
                }
                line.startsWith("#EXTINF", ignoreCase = true) -> {
                    // A new #EXTINF starts a new entry, so any #EXTGRP or user-agent option read
                    // before it belongs to no entry and is dropped.
                    pending = parseExtinf(line)
                    groupLine = null
                    optionUserAgent = null
                }
                line.startsWith("#EXTGRP:", ignoreCase = true) -> groupLine = line.substring(8).trim()
                line.startsWith("#EXTVLCOPT:", ignoreCase = true) -> {
                    val option = line.substring(11).trim()
                    // Only the http-user-agent option is kept, with its 16-character
                    // "http-user-agent=" prefix removed; other VLC options are skipped.
                    if (option.startsWith("http-user-agent=", ignoreCase = true)) {
                        optionUserAgent = option.substring(16).trim()
                    }
                }
                // Any other directive or comment line is skipped.
                line.startsWith("#") -> Unit
                else -> {
                    // Any non-comment line counts as a URL and becomes an entry, even with no
                    // #EXTINF before it; pending is then null and toEntry names the entry after
                    // the URL.
                    if (!headerSent) {
                        onHeader(M3uHeader(null, null))
                        headerSent = true
                    }
                    onEntry(toEntry(pending, groupLine, optionUserAgent, line))
                    // Clearing the pending parts keeps one entry's metadata from carrying over to
                    // the next URL.
                    pending = null
                    groupLine = null
                    optionUserAgent = null
                }
            }
        }
        // An empty playlist, or one with only comments, still gets its empty header.
        if (!headerSent) onHeader(M3uHeader(null, null))
    }

    private fun toEntry(extinf: ParsedExtinf?, groupLine: String?, optionUserAgent: String?, url: String): M3uEntry {
        // The name falls back from the text after the comma, to tvg-name, to the URL itself, so an
        // entry always has a non-empty name.
        val name = extinf?.name?.takeIf { it.isNotBlank() }
            ?: extinf?.tvgName?.takeIf { it.isNotBlank() }
            ?: url
        return M3uEntry(
            name = name,
            groupTitle = extinf?.groupTitle?.takeIf { it.isNotBlank() } ?: groupLine.orEmpty(),
            tvgId = extinf?.tvgId,
            tvgName = extinf?.tvgName,
            tvgLogo = extinf?.tvgLogo,
            tvgChno = extinf?.tvgChno?.trim()?.toIntOrNull(),
            tvgLanguage = extinf?.tvgLanguage,
            tvgCountry = extinf?.tvgCountry,
            catchUp = extinf?.catchUp,
            catchUpDays = extinf?.catchUpDays?.trim()?.toIntOrNull(),
            catchUpSource = extinf?.catchUpSource,
            timeshift = extinf?.timeshift,
            url = url,
            userAgent = optionUserAgent?.takeIf { it.isNotBlank() } ?: extinf?.userAgent,
            rating = extinf?.rating,
            year = extinf?.year,
            genre = extinf?.genre,
            durationSeconds = extinf?.durationSeconds,
        )
    }

    /**
     * Reads `#EXTINF:<duration> key="value" ...,<name>`. The name starts after the first comma
     * outside quotes; a duration of 0 or below (live streams use -1) is reported as null. Blank
     * attribute values count as absent.
     */
    fun parseExtinf(line: String): ParsedExtinf {
        // A line with no colon gives an empty body, so every field comes back null or empty.
        val body = line.substringAfter(':', "")
        var inQuotes = false
        var comma = -1
        // Commas inside quotes do not end the attribute part: in `-1 tvg-id="a,b"
        // group-title="News",My Channel` the comma in "a,b" is skipped, and the name becomes "My
        // Channel".
        for (i in body.indices) {
            val c = body[i]
            if (c == '"') inQuotes = !inQuotes
            else if (c == ',' && !inQuotes) {
                comma = i
                break
            }
        }
        val head = if (comma >= 0) body.substring(0, comma) else body
        val name = if (comma >= 0) body.substring(comma + 1).trim() else ""
        val durationText = head.trimStart().takeWhile { !it.isWhitespace() }
        // "-1" becomes -1 and is dropped as null, "3600.5" becomes 3600, and a non-numeric token
        // gives null.
        val duration = durationText.toDoubleOrNull()?.toInt()?.takeIf { it > 0 }
        val attributes = parseAttributes(head.trimStart().substring(durationText.length))
        // attr returns the first of its keys whose trimmed value is not blank, so a blank tvg-logo
        // still lets logo supply the value.
        fun attr(vararg keys: String): String? =
            keys.firstNotNullOfOrNull { key -> attributes[key]?.trim()?.takeIf { it.isNotEmpty() } }
        return ParsedExtinf(
            name = name,
            durationSeconds = duration,
            tvgId = attr("tvg-id"),
            tvgName = attr("tvg-name"),
            tvgLogo = attr("tvg-logo", "logo"),
            groupTitle = attr("group-title"),
            tvgChno = attr("tvg-chno", "channel-number", "tvg-num"),
            tvgLanguage = attr("tvg-language"),
            tvgCountry = attr("tvg-country"),
            catchUp = attr("catchup", "catchup-type"),
            catchUpDays = attr("catchup-days", "tvg-rec"),
            catchUpSource = attr("catchup-source"),
            timeshift = attr("timeshift"),
            userAgent = attr("user-agent", "http-user-agent"),
            rating = attr("rating", "tvg-rating"),
            year = attr("year", "tvg-year"),
            genre = attr("genre", "tvg-genre"),
        )
    }

    /** Attributes written as key="value" (or key=value without spaces); keys are lowercased. */
    private fun parseAttributes(text: String): Map<String, String> {
        val result = HashMap<String, String>()
        var i = 0
        val n = text.length
        while (i < n) {
            // Whitespace and stray commas between attributes are skipped.
            while (i < n && (text[i].isWhitespace() || text[i] == ',')) i++
            val keyStart = i
            while (i < n && text[i] != '=' && !text[i].isWhitespace()) i++
            val key = text.substring(keyStart, i).lowercase()
            // A token with no '=' is dropped, and scanning resumes after it.
            if (i >= n || text[i] != '=') continue
            i++
            val value: String
            if (i < n && text[i] == '"') {
                // An unclosed quote makes the value run to the end of the text.
                val end = text.indexOf('"', i + 1).let { if (it < 0) n else it }
                value = text.substring(i + 1, end)
                i = end + 1
            } else {
                val start = i
                while (i < n && !text[i].isWhitespace()) i++
                value = text.substring(start, i)
            }
            // The first occurrence of a key wins, and an empty key is never stored.
            if (key.isNotEmpty() && key !in result) result[key] = value
        }
        return result
    }

    companion object {
        /** Group-title words that mark an entry as a movie rather than a live channel. */
        val keywords: List<String> = listOf("movie", "vod", "film")
    }
}
