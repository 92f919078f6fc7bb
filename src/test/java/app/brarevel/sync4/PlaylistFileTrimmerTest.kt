/*
 * Checks trimPlaylistFiles on a temporary folder of four m3u_ playlists with rising modification
 * times, plus notes.m3u, which is older than all of them.
 */
package app.brarevel.sync4

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test

/** Imported playlists beyond the newest ones are deleted unless a provider still points at them. */
class PlaylistFileTrimmerTest {
    @Test
    fun keepsNewestAndReferencedPlaylists() {
        val dir = Files.createTempDirectory("playlists").toFile()
        val names = listOf("m3u_1.m3u", "m3u_2.m3u8", "m3u_3.m3u", "m3u_4.m3u")
        names.forEachIndexed { i, name -> File(dir, name).apply { writeText("#EXTM3U") }.setLastModified(1_000_000L * (i + 1)) }
        File(dir, "notes.m3u").apply { writeText("x") }.setLastModified(1L)

        trimPlaylistFiles(dir, setOf("file://" + File(dir, "m3u_1.m3u").absolutePath), 2)

        assertEquals(setOf("m3u_1.m3u", "m3u_3.m3u", "m3u_4.m3u", "notes.m3u"), dir.list()!!.toSet())
        dir.deleteRecursively()
    }
}
