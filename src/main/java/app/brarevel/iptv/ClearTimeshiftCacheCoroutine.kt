/*
 * Deletes every entry in the cache folder's timeshift directory, including subfolders, and does
 * nothing if that directory is absent.
 */
package app.brarevel.iptv

import java.io.File

class ClearTimeshiftCacheCoroutine(private val app: StreamVaultApp) {
    suspend operator fun invoke() {
        val context = app.applicationContext
        File(context.cacheDir, "timeshift").listFiles()?.forEach { file ->
            file?.deleteRecursively()
        }
    }
}
