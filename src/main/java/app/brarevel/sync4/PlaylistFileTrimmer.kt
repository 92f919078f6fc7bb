package app.brarevel.sync4

import java.io.File

/**
 * Trims the playlists imported into [directory] (files named m3u_*.m3u or m3u_*.m3u8): the
 * [maxFiles] most recently modified stay, and so does every file whose file:// URL is in [keep];
 * the older unreferenced ones are deleted. A missing or unreadable directory is left alone, and a
 * file that fails to delete stays without an error.
 */
fun trimPlaylistFiles(directory: File, keep: Set<String>, maxFiles: Int) {
    val files = directory.listFiles(PlaylistFileFilter()) ?: return
    files.sortedWith(FileLastModifiedComparator())
        .drop(maxFiles.coerceAtLeast(0))
        .filter { file -> "file://" + file.absolutePath !in keep }
        .forEach { file -> file.delete() }
}
