package app.timeshift

import android.content.Context
import java.io.File

/**
 * The timeshift cache's size rule, split out of the merged app.brarevel.sync2.PlayerBridge (its
 * kind 13 role, whose target is the timeshift folder of the app cache): at most 2 GiB of regular
 * files; trimming drops the oldest session folders until the total is under 80 % of that.
 */
class TimeshiftStorageProbe(val target: File) {

    constructor(source: Context) : this(File(source.cacheDir, "timeshift"))

    fun cacheSize(): Long {
        var total = 0L
        for (file in target.walk(FileWalkDirection.TOP_DOWN).filter { it.isFile }) {
            total += file.length()
        }
        return total
    }

    fun trimCache(current: File) {
        val files = target.listFiles() ?: return
        val directories = ArrayList<File>()
        // The directory in use is never deleted, and loose files are not counted as candidates.
        for (file in files) {
            if (file.isDirectory && file != current) {
                directories.add(file)
            }
        }
        val oldestFirst = directories.sortedWith(compareBy { it.lastModified() })
        val limit = (MAX_CACHE_BYTES * 0.8).toLong()
        for (directory in oldestFirst) {
            // The size is walked again after each deletion, so each pass sees what is left.
            if (cacheSize() >= limit) {
                directory.deleteRecursively()
                continue
            }
            return
        }
    }

    fun hasCacheSpace(): Boolean = cacheSize() < MAX_CACHE_BYTES

    companion object {
        const val MAX_CACHE_BYTES = 2147483648L
    }
}
