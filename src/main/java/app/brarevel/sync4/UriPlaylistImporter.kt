/*
 * Copies a playlist picked by content URI into app-private storage and points the form state at
 * that copy. It opens the stream, takes a default title from the provider's display name, and
 * writes the bytes to a timestamped file. It then calls trimPlaylistFiles and, on the main thread,
 * sets the form state and clears uri_state. A missing stream hands off to LoadStringResourceJob
 * instead, and any exception stores its message in uri_state.
 */
package app.brarevel.sync4

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableIntState
import input.InputSanitizer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UriPlaylistImporter(
    context: Context,
    uri: Uri,
    uri_state: androidx.compose.runtime.MutableState<String?>,
    playlistContents: State<Set<String>>,
    playlistRepo: MutableIntState,
    sourceUrl: androidx.compose.runtime.MutableState<String>,
    playlistName: androidx.compose.runtime.MutableState<String>
) {
        try {
            val stream = context.getContentResolver().openInputStream(uri)

            if (stream == null) {
                withContext(Dispatchers.Main) {
                    LoadStringResourceJob(context, uri_state, null).invoke(this, null)
                }
                return
            }

            stream.use { wrapper ->
                var defaultName = "Local_Playlist"

                // The display name without its last extension becomes the default title, so
                // "news.m3u" gives "news"; with no row or column, "Local_Playlist" stays.
                context.getContentResolver().query(uri, null, null, null, null)?.use { index ->
                    if (index.moveToFirst()) {
                        val col = index.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                        if (col != -1) {
                            val originalName = index.getString(col)
                            defaultName = if (originalName.contains(".")) originalName.substringBeforeLast(".") else originalName
                        }
                    }
                }

                // Salva o arquivo fisicamente
                val rawName = uri.toString().substringBefore('?').lowercase()
                // Judged on the URI text without its query, so ".../List.M3U8?x=1" gives m3u8;
                // anything else is saved as m3u.
                val extension = if (rawName.endsWith(".m3u8")) "m3u8" else "m3u"
                
                val localFile = File(
                    context.getFilesDir(),
                    "m3u_" + System.currentTimeMillis() + "." + extension
                )

                localFile.outputStream().use { out ->
                    wrapper.copyTo(out, 8192)
                }
                // The trim call gets the current playlist set plus this new file URI, with a limit
                // of 20.
                val fileUriStr = "file://" + localFile.getAbsolutePath()

                // Limpa a lru
                trimPlaylistFiles(
                    context.getFilesDir(),
                    playlistContents.value + fileUriStr,
                    20
                )

                // State writes switch to Dispatchers.Main, while the copy above runs in the
                // caller's context.
                withContext(Dispatchers.Main) {
                    playlistRepo.intValue = 1
                    
                    sourceUrl.value = "file://" + localFile.getAbsolutePath()
                    
                    // Só coloca o nome padrão se for vazio
                    if (playlistName.value.isEmpty()) {
                        // A name the user already entered is kept; only a blank one is replaced by
                        // the sanitized default, passed with 80.
                        playlistName.value = InputSanitizer.sanitize(80, defaultName)
                    }
                    
                    uri_state.value = null
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // Falls back to toString when the exception has no localized message.
                uri_state.value = e.getLocalizedMessage() ?: e.toString()
            }
        }
}
