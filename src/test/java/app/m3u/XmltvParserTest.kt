/*
 * Builds an XMLTV document, gzips it and passes the compressed bytes to XmltvParser().parse with
 * source id 3, collecting channels and programmes through the two callbacks. The checks cover
 * times converted to UTC epoch milliseconds, entity decoding, the first display-name winning and a
 * programme whose stop precedes its start being left out. XmltvParser.parseTime is also checked on
 * a time with no offset.
 */
package app.m3u

import app.brarevel.data.local.entity.EpgChannelEntity
import app.brarevel.data.local.entity.EpgProgrammeEntity
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XmltvParserTest {
    @Test
    fun channelsAndProgrammesComeOutWithUtcTimes() {
        // The second programme stops before it starts, so it must not reach the programme
        // callback.
        val xml = """<?xml version="1.0" encoding="UTF-8"?>
            <tv>
              <channel id="news.uk"><display-name>News UK</display-name><display-name>N</display-name><icon src="http://logo/n.png"/></channel>
              <programme start="20240101120000 +0100" stop="20240101123000 +0100" channel="news.uk">
                <title lang="en">Midday &amp; News</title><desc>Headlines</desc><category>News</category>
              </programme>
              <programme start="202401011230" stop="202401011200" channel="news.uk"><title>Backwards</title></programme>
            </tv>"""
        // The input is gzip-compressed, so parse has to inflate it before reading the XML.
        val gz = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(xml.toByteArray()) } }.toByteArray()
        val channels = mutableListOf<EpgChannelEntity>()
        val programmes = mutableListOf<EpgProgrammeEntity>()
        // The 3L given here is stamped onto every channel as epgSourceId.
        val count = XmltvParser().parse(gz.inputStream(), 3L, { channels += it }, { programmes += it })

        assertEquals(1, count)
        // Of the two display-name elements only the first, "News UK", is kept; the icon comes from
        // its src attribute.
        assertEquals(EpgChannelEntity(epgSourceId = 3L, xmltvChannelId = "news.uk", displayName = "News UK", iconUrl = "http://logo/n.png"), channels.single())
        val p = programmes.single()
        // 12:00 at +01:00 is 11:00 UTC
        assertEquals(1704106800000L, p.startTime)
        // Stop 12:30 at the same +0100 offset gives an end exactly 30 × 60,000 ms after the start.
        assertEquals(p.startTime + 30 * 60_000L, p.endTime)
        // The &amp; entity comes out as a plain ampersand in the title.
        assertEquals("Midday & News", p.title)
        assertEquals("Headlines", p.description)
        // With no offset the time is read as UTC, giving 1704110400000, which is 3,600,000 ms (one
        // hour) after the +0100 start above.
        assertEquals(1704110400000L, XmltvParser.parseTime("20240101120000"))
    }
}
