package app.brarevel.sync4

import java.io.File
import java.io.FileFilter

/***
 * Implementing this class to filter specific file names from a directory
 */
class PlaylistFileFilter : FileFilter {
    /**
     * Accepts only regular files named like "m3u_x.m3u" or "m3u_x.m3u8". Matching is
     * case-sensitive, so "m3u_x.M3U" is rejected.
     */
    override fun accept(pathname: File): Boolean {
        return pathname.isFile
            && pathname.name.startsWith("m3u_")
            && (pathname.name.endsWith(".m3u") || pathname.name.endsWith(".m3u8"))
    }
}
