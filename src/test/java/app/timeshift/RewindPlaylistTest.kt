/*
 * Exercises the pure helpers of the two rewind workers on inline strings: HLS master and media
 * playlists, the local VOD playlist written from buffered segments, and a DASH SegmentTemplate
 * manifest. Relative URIs are expected to resolve against the playlist or manifest URL, and a
 * root-relative one replaces the whole path.
 */
package app.timeshift

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RewindPlaylistTest {
    @Test
    fun aLiveMediaPlaylistIsReadWithResolvedSegmentsAndTheBufferBecomesALocalVodPlaylist() {
        val master = HlsRewindWorker.parsePlaylist(
            "http://tv.example/live/ch1/index.m3u8",
            "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nlow.m3u8\n#EXT-X-STREAM-INF:AVERAGE-BANDWIDTH=1,BANDWIDTH=2400000\nhigh.m3u8\n",
        ) as VariantPlaylist
        // Each variant pairs its resolved URL with BANDWIDTH as a Long; on the second variant,
        // AVERAGE-BANDWIDTH=1 is not taken for it.
        assertEquals(listOf("http://tv.example/live/ch1/low.m3u8" to 800000L, "http://tv.example/live/ch1/high.m3u8" to 2400000L), master.variants)

        val media = HlsRewindWorker.parsePlaylist(
            "http://tv.example/live/ch1/high.m3u8",
            "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:41\n#EXTINF:5.5,\nseg41.ts\n#EXTINF:6.0,\n/abs/seg42.ts\n",
        ) as MediaPlaylist
        assertEquals(6, media.targetDurationSeconds)
        assertEquals(41L, media.mediaSequence)
        assertTrue(!media.endList)
        // EXTINF seconds become milliseconds, so 5.5 becomes 5500. Sequence numbers count up from
        // EXT-X-MEDIA-SEQUENCE, giving 41 and then 42.
        assertEquals(
            listOf(RemoteHlsSegment("http://tv.example/live/ch1/seg41.ts", 5500L, 41L), RemoteHlsSegment("http://tv.example/abs/seg42.ts", 6000L, 42L)),
            media.segments,
        )

        val local = HlsRewindWorker.localPlaylist(
            listOf(DashSnapshotPlaylistSegment("init.mp4", 0L, true), DashSnapshotPlaylistSegment("segment-7.m4s", 4000L, false)), 7L,
        )
        // The segment flagged true becomes EXT-X-MAP, not an EXTINF entry. The target duration of
        // 4 matches the 4000 ms segment, and the media sequence comes from the argument 7.
        assertEquals(
            "#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:7\n" +
                "#EXT-X-MAP:URI=\"init.mp4\"\n#EXTINF:4.000,\nsegment-7.m4s\n#EXT-X-ENDLIST\n",
            local,
        )
    }

    @Test
    fun aNumberedDashTemplateGivesTheLiveEdgeSegmentAndItsUrl() {
        val (start, info) = DashRewindWorker.parseManifest(
            "http://tv.example/dash/live.mpd",
            """<MPD availabilityStartTime="2024-01-01T00:00:00Z" type="dynamic"><Period>
              <AdaptationSet contentType="audio"><Representation id="a" bandwidth="128000"/></AdaptationSet>
              <AdaptationSet mimeType="video/mp4">
                <SegmentTemplate timescale="1000" duration="4000" startNumber="10" initialization="${'$'}RepresentationID${'$'}/init.mp4" media="${'$'}RepresentationID${'$'}/${'$'}Number%05d${'$'}.m4s"/>
                <Representation id="v1" bandwidth="1000000"/><Representation id="v2" bandwidth="3000000"/>
              </AdaptationSet></Period></MPD>""",
        )
        // The start is availabilityStartTime in epoch milliseconds. The higher-bandwidth video
        // representation, v2, is chosen over v1, and the audio set is not chosen.
        assertEquals(1704067200000L, start)
        assertEquals("v2", info.id)
        // 41 s after the start, ten 4 s segments are complete: numbers 10..19.
        assertEquals(19L, DashRewindWorker.liveEdgeNumber(info, start, start + 41_000L))
        // $Number%05d$ pads 19 to five digits and $RepresentationID$ becomes v2, resolved against
        // the manifest's directory.
        assertEquals("http://tv.example/dash/v2/00019.m4s", DashRewindWorker.fill(info.mediaTemplate, info, 19L))
        assertEquals("http://tv.example/dash/v2/init.mp4", DashRewindWorker.fill(info.initTemplate, info, 0L))
    }
}
