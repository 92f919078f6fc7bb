/*
 * Turns an XMLTV document into channel and programme rows for one EPG source. First, decompressed
 * picks between the raw bytes and a gzip reader, and parse then drives a pull parser over the
 * result. At each <channel> or <programme> start tag, parse hands the parser to readChannel or
 * readProgramme. Each of these consumes its element through readChildren and returns null when the
 * element is incomplete. parseTime converts guide times into epoch milliseconds, and rows reach
 * the callbacks in document order, each tagged with epgSourceId.
 */
package app.m3u

import android.util.Xml
import app.brarevel.data.local.entity.EpgChannelEntity
import app.brarevel.data.local.entity.EpgProgrammeEntity
import java.io.BufferedInputStream
import java.io.InputStream
import java.util.zip.GZIPInputStream
import org.xmlpull.v1.XmlPullParser

/**
 * Streams an XMLTV guide (plain or gzip-compressed) of an external EPG source: each <channel> and
 * each complete <programme> is handed on as it is read, so a large guide is never held in memory.
 */
class XmltvParser {

    /** Returns the number of programmes handed to [onProgramme]. */
    fun parse(
        input: InputStream,
        epgSourceId: Long,
        onChannel: (EpgChannelEntity) -> Unit,
        onProgramme: (EpgProgrammeEntity) -> Unit,
    ): Int {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        // A null encoding lets the parser take the encoding from the XML declaration or the input
        // itself.
        parser.setInput(decompressed(input), null)
        var programmes = 0
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                // Tags are matched by name at any depth; the readers leave the parser on the
                // element's end tag, so the next() below moves past it.
                when (parser.name) {
                    "channel" -> readChannel(parser, epgSourceId)?.let(onChannel)
                    "programme" -> readProgramme(parser, epgSourceId)?.let {
                        onProgramme(it)
                        // Only programmes that pass readProgramme's checks are counted.
                        programmes++
                    }
                }
            }
            event = parser.next()
        }
        return programmes
    }

    private fun readChannel(parser: XmlPullParser, epgSourceId: Long): EpgChannelEntity? {
        // Attributes must be read before readChildren moves the parser off the start tag.
        val id = parser.getAttributeValue(null, "id")?.trim()
        var displayName: String? = null
        var icon: String? = null
        readChildren(parser, "channel") { name ->
            when (name) {
                // The first display-name is the main one; later ones are alternatives.
                "display-name" -> parser.nextText().trim().let { if (displayName == null) displayName = it }
                "icon" -> icon = icon ?: parser.getAttributeValue(null, "src")
            }
        }
        // A channel with no id is skipped; a missing display name falls back to the id.
        if (id.isNullOrEmpty()) return null
        return EpgChannelEntity(epgSourceId = epgSourceId, xmltvChannelId = id, displayName = displayName ?: id, iconUrl = icon)
    }

    private fun readProgramme(parser: XmlPullParser, epgSourceId: Long): EpgProgrammeEntity? {
        val channel = parser.getAttributeValue(null, "channel")?.trim()
        val start = parser.getAttributeValue(null, "start")?.let(::parseTime)
        val stop = parser.getAttributeValue(null, "stop")?.let(::parseTime)
        var title: String? = null
        var description: String? = null
        var category: String? = null
        var icon: String? = null
        // Only the first title, desc and category are kept, along with only the src of the first
        // icon.
        readChildren(parser, "programme") { name ->
            when (name) {
                "title" -> parser.nextText().trim().let { if (title == null) title = it }
                "desc" -> parser.nextText().trim().let { if (description == null) description = it }
                "category" -> parser.nextText().trim().let { if (category == null) category = it }
                "icon" -> icon = icon ?: parser.getAttributeValue(null, "src")
            }
        }
        // A programme needs its channel, a title and a non-empty time span to be placed in the guide.
        if (channel.isNullOrEmpty() || title.isNullOrEmpty() || start == null || stop == null || stop <= start) return null
        // title cannot be null here, because the check above returned for a null or empty title; a
        // blank description or category becomes null.
        return EpgProgrammeEntity(
            epgSourceId = epgSourceId,
            xmltvChannelId = channel,
            title = title!!,
            description = description?.takeIf { it.isNotEmpty() },
            startTime = start,
            endTime = stop,
            category = category?.takeIf { it.isNotEmpty() },
            iconUrl = icon,
        )
    }

    /** Calls [onChild] at each start tag inside [tag], up to its end tag. */
    private inline fun readChildren(parser: XmlPullParser, tag: String, onChild: (String) -> Unit) {
        // An empty element has no children; next() moves to its end tag, so the caller finds the
        // parser where it would be after a non-empty element.
        if (parser.isEmptyElementTag) {
            parser.next()
            return
        }
        // Direct children are at depth + 1 and the element's own end tag is at depth, so deeper
        // tags never reach onChild.
        val depth = parser.depth
        while (true) {
            val event = parser.next()
            // A truncated document ends the scan without an error.
            if (event == XmlPullParser.END_DOCUMENT) return
            if (event == XmlPullParser.END_TAG && parser.depth == depth && parser.name == tag) return
            if (event == XmlPullParser.START_TAG && parser.depth == depth + 1) onChild(parser.name)
        }
    }

    private fun decompressed(input: InputStream): InputStream {
        val buffered = BufferedInputStream(input)
        // mark and reset put the two peeked bytes back; 0x1f 0x8b is the gzip signature, and any
        // other start is read as plain XML.
        buffered.mark(2)
        val first = buffered.read()
        val second = buffered.read()
        buffered.reset()
        return if (first == 0x1f && second == 0x8b) GZIPInputStream(buffered) else buffered
    }

    companion object {
        /**
         * Reads an XMLTV time, "yyyyMMddHHmmss +hhmm": seconds may be left out, and a missing
         * offset means UTC. Returns epoch milliseconds, or null when the digits are not there.
         */
        @JvmStatic
        fun parseTime(value: String): Long? {
            val text = value.trim()
            val digits = text.takeWhile { it.isDigit() }
            // Twelve digits are needed for year, month, day, hour and minute; with fewer, there is
            // no usable time.
            if (digits.length < 12) return null
            val year = digits.substring(0, 4).toInt()
            val month = digits.substring(4, 6).toInt()
            val day = digits.substring(6, 8).toInt()
            val hour = digits.substring(8, 10).toInt()
            val minute = digits.substring(10, 12).toInt()
            // Seconds are read only when there are at least 14 digits; 13 digits leave them at
            // zero.
            val second = if (digits.length >= 14) digits.substring(12, 14).toInt() else 0
            val rest = text.substring(digits.length).trim()
            var offsetMinutes = 0
            // The offset counts only as a sign followed by four digits; "Z", "+01" or nothing at
            // all leave it at zero, which means UTC.
            if (rest.length >= 5 && (rest[0] == '+' || rest[0] == '-') && rest.substring(1, 5).all { it.isDigit() }) {
                val sign = if (rest[0] == '-') -1 else 1
                offsetMinutes = sign * (rest.substring(1, 3).toInt() * 60 + rest.substring(3, 5).toInt())
            }
            val epochDay = java.time.LocalDate.of(year, month, day).toEpochDay()
            // The offset is subtracted to get UTC: a local 12:00:00 at "+0130" is 90 minutes
            // ahead, so 5400 seconds come off and the result is 10:30:00 UTC.
            val seconds = epochDay * 86_400L + hour * 3_600L + minute * 60L + second - offsetMinutes * 60L
            return seconds * 1000L
        }
    }
}
