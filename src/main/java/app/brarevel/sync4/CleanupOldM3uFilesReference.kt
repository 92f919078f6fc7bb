package app.brarevel.sync4

import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cleanupOldImportedM3uFilesAsync(
    filesDir: File,
    activeFiles: Set<String>,
    retentionDays: Int
) {
    withContext(Dispatchers.IO) {
        // With retentionDays 20 the cutoff is 1,728,000,000 ms before now.
        val cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(retentionDays.toLong())
        filesDir.listFiles()?.forEach { file ->
            val filePath = "file://${file.absolutePath}"
            // Only old imported playlists that are no longer referenced are removed
            if (file.isFile && file.name.endsWith(".m3u", ignoreCase = true) &&
                filePath !in activeFiles && file.lastModified() < cutoff
            ) {
                file.delete()
            }
        }
    }
}
