/*
 * Checks two companion functions of Media3PlayerEngine on StreamInfo values alone. mediaItemFor
 * turns stream type, title and DRM details into a Media3 MediaItem. resolveStreamType classifies a
 * stream from its URL or its containerExtension.
 */
package app.brarevel.playback

import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import app.brarevel.domain.model.DrmInfo
import app.brarevel.domain.model.DrmScheme
import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import app.timeshift.StreamType2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Media3PlayerEngineMediaItemTest {
    @Test
    fun streamTypeAndDrmBecomeTheItemsMimeTypeAndDrmConfiguration() {
        val hls = Media3PlayerEngine.mediaItemFor(StreamInfo(url = "http://host/live.m3u8", title = "News", streamType = StreamType.HLS))
        assertEquals(MimeTypes.APPLICATION_M3U8, hls.localConfiguration!!.mimeType)
        assertEquals("News", hls.mediaMetadata.title)
        // With no stream type given, the item gets no MIME type.
        assertNull(Media3PlayerEngine.mediaItemFor(StreamInfo(url = "http://host/film.mp4")).localConfiguration!!.mimeType)
        // Widevine DRM info becomes the item's DRM configuration: the Widevine UUID, the license
        // URI and the request headers, unchanged.
        val drm = Media3PlayerEngine.mediaItemFor(
            StreamInfo(url = "http://host/a.mpd", streamType = StreamType.DASH, drmInfo = DrmInfo(DrmScheme.WIDEVINE, "http://lic", mapOf("X-Key" to "1")))
        ).localConfiguration!!.drmConfiguration!!
        assertEquals(C.WIDEVINE_UUID, drm.scheme)
        assertEquals("http://lic", drm.licenseUri.toString())
        assertEquals(mapOf("X-Key" to "1"), drm.licenseRequestHeaders)
        // A ".ts" path followed by a query string still resolves to MPEG_TS_LIVE, so the query is
        // ignored. The uppercase ".MKV" resolves to a container file, and containerExtension
        // decides when the URL has no extension.
        assertEquals(StreamType2.MPEG_TS_LIVE, Media3PlayerEngine.resolveStreamType(StreamInfo(url = "http://host/live/u/p/1.ts?token=x")))
        assertEquals(StreamType2.CONTAINER_FILE, Media3PlayerEngine.resolveStreamType(StreamInfo(url = "http://host/movie/u/p/7.MKV")))
        assertEquals(StreamType2.HLS, Media3PlayerEngine.resolveStreamType(StreamInfo(url = "http://host/x", containerExtension = "m3u8")))
    }
}
