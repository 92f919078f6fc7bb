/*
 * Queues movie and episode downloads as rows and streams each one over HTTP into a document of the
 * picked tree or a file under the app's external files folder. Enqueueing or resuming writes the
 * row first and then starts the foreground service. The service calls runDownload, which launches
 * transfer in the injected scope and keeps the job in running by id, so pause, cancel and remove
 * can stop it. The output address is stored in the row from the first progress report on, so a
 * later transfer of the same id reopens that output and can append to it.
 */
package manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.documentfile.provider.DocumentFile
import app.brarevel.data.local.entity.DownloadEntity
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.DownloadContentType
import app.brarevel.domain.model.DownloadItem
import app.brarevel.domain.model.DownloadStatus
import app.brarevel.domain.model.DownloadStorageConfig
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Movie
import app.brarevel.iptv.service.DownloadForegroundService
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.dataStore
import app.plugin.PluginManager
import browse.DownloadDao
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Movie and episode downloads: a request is queued as a row of the downloads table and written by
 * [DownloadForegroundService] to the folder the user picked (a SAF tree) or, when none is set, to
 * the app's own downloads folder. Progress, completion and failure are kept in the row, which the
 * downloads screen observes.
 */
@Singleton
class DownloadManager @Inject constructor(
    private val context: Context,
    private val downloadDao: DownloadDao,
    private val parentalControlRepository: ParentalControlRepository,
    private val okHttpClient: OkHttpClient,
    private val xtreamClient: XtreamClient,
    @JvmField val scope: CoroutineScope,
) {

    /** The download settings: where files are written. */
    val settings = Settings()

    /** Running transfers by download id, so a cancel or removal stops the transfer too. */
    private val running = ConcurrentHashMap<Long, Job>()

    /**
     * Read again on every DataStore change; a null treeUri means no folder was picked, and
     * openOutput then writes to the app's folder.
     */
    inner class Settings {
        val storageConfig: Flow<DownloadStorageConfig> = context.dataStore.data.map { prefs ->
            DownloadStorageConfig(treeUri = prefs[TREE_URI_KEY], displayName = prefs[TREE_NAME_KEY])
        }
    }

    /** Every download, newest first, again whenever one changes. */
    fun observeDownloads(): Flow<List<DownloadItem>> =
        downloadDao.observeDownloads().map { rows -> rows.map { row -> toItem(row).let { it.copy(outputUri = sharedUri(it.outputUri)) } } }

    /**
     * The address a viewer opens a download by: a file of the app's own folder through the
     * FileProvider (a file:// address may not leave the app), a picked folder's document as it is.
     */
    private fun sharedUri(outputUri: String?): String? {
        val uri = outputUri?.let(Uri::parse)?.takeIf { it.scheme == "file" } ?: return outputUri
        return runCatching { FileProvider.getUriForFile(context, PluginManager.FILE_PROVIDER_AUTHORITY, File(uri.path!!)).toString() }.getOrDefault(outputUri)
    }

    /** Downloads started from now on are written under [treeUri]; [displayName] is what the screen shows for it. */
    suspend fun updateStorageLocation(treeUri: String, displayName: String?) {
        // edit applies both keys in one atomic read-modify-write, so a reader never sees a new
        // tree with the old name.
        context.dataStore.edit { prefs ->
            prefs[TREE_URI_KEY] = treeUri
            // The name is removed when none is given, so a name left from an earlier folder is not
            // shown beside the new tree.
            if (displayName != null) prefs[TREE_NAME_KEY] = displayName else prefs.remove(TREE_NAME_KEY)
        }
    }

    /**
     * The row is marked cancelled before the job is cancelled, and the job is not awaited. The
     * partial output is kept until resumeDownload or removeDownload deletes it.
     */
    suspend fun cancelDownload(id: Long) {
        downloadDao.cancelDownload(id, System.currentTimeMillis())
        running.remove(id)?.cancel()
    }

    /** Stops a running or queued download where it is; [resumeDownload] carries on from there. */
    suspend fun pauseDownload(id: Long) {
        // Joining first means the transfer has made its last progress write, so the row read next
        // holds its final byte count and nothing overwrites PAUSED afterwards.
        running.remove(id)?.cancelAndJoin()
        val entity = downloadDao.getDownload(id) ?: return
        // Completed, failed, cancelled or already paused rows are left as they are.
        if (entity.status != DownloadStatus.DOWNLOADING && entity.status != DownloadStatus.PENDING) return
        // Bytes, supportsResume and the output address are kept, so the next transfer reopens the
        // same output and can send a Range header.
        downloadDao.updateProgress(id, DownloadStatus.PAUSED, entity.bytesWritten, entity.totalBytes, entity.progress, entity.supportsResume, entity.outputUri, entity.outputDisplayPath, System.currentTimeMillis())
    }

    /**
     * Queues a paused or failed download again; it continues from its written bytes when the
     * server allows. A cancelled one starts over as a new download in its place.
     */
    suspend fun resumeDownload(id: Long) {
        val entity = downloadDao.getDownload(id) ?: return
        // A cancelled download is not continued: its partial output and row are dropped, and a
        // copy is inserted with its progress, output and error fields cleared, so transfer creates
        // a fresh output and starts at byte 0.
        if (entity.status == DownloadStatus.CANCELLED) {
            deleteOutput(entity.outputUri)
            downloadDao.removeDownload(id)
            val now = System.currentTimeMillis()
            enqueue(
                entity.copy(
                    id = 0L, status = DownloadStatus.PENDING, bytesWritten = 0L, downloadedBytes = 0L, progress = 0,
                    outputUri = null, outputDisplayPath = null, failureReason = null, errorMessage = null,
                    completedAt = null, createdAt = now, updatedAt = now,
                )
            )
            return
        }
        // Any other status, such as COMPLETED, DOWNLOADING or PENDING, makes this a no-op.
        if (entity.status != DownloadStatus.PAUSED && entity.status != DownloadStatus.FAILED) return
        // The row must be PENDING before the service runs, because transfer only proceeds for
        // PENDING or DOWNLOADING rows.
        downloadDao.updateProgress(id, DownloadStatus.PENDING, entity.bytesWritten, entity.totalBytes, entity.progress, entity.supportsResume, entity.outputUri, entity.outputDisplayPath, System.currentTimeMillis())
        startService(id)
    }

    /**
     * Brings the rows in line with this process (launched when a finished download is opened): a
     * download marked running that no transfer here writes any more is paused, so it can be
     * resumed. Failures are ignored.
     */
    suspend fun reconcile() {
        // Any failure of the queries or updates is swallowed, so this call does not fail.
        runCatching {
            for (row in downloadDao.findByStatus(DownloadStatus.DOWNLOADING.name)) {
                // A row with a job in running belongs to a transfer still live in this process, so
                // it is not touched.
                if (running.containsKey(row.id)) continue
                // The full row is read again so that its progress fields carry over into the
                // PAUSED update.
                val entity = downloadDao.getDownload(row.id) ?: continue
                downloadDao.updateProgress(entity.id, DownloadStatus.PAUSED, entity.bytesWritten, entity.totalBytes, entity.progress, entity.supportsResume, entity.outputUri, entity.outputDisplayPath, System.currentTimeMillis())
            }
        }
    }

    /** Stops the download if it runs, deletes its file when it did not complete, and drops its row. */
    suspend fun removeDownload(id: Long) {
        // Waiting for the transfer to end keeps it from writing to the output after it has been
        // deleted.
        running.remove(id)?.cancelAndJoin()
        val entity = downloadDao.getDownload(id)
        // A completed download keeps its file; only partial or failed outputs are deleted.
        if (entity != null && entity.status != DownloadStatus.COMPLETED) deleteOutput(entity.outputUri)
        downloadDao.removeDownload(id)
    }

    /** Queues [movie] for download; null when it is protected and protected content is locked. */
    suspend fun enqueueMovie(movie: Movie): Long? {
        // The lock state is read from the repository's current value at the moment of the call.
        if ((movie.isAdult || movie.isUserProtected) && !parentalControlRepository.protectedContentUnlocked.value) return null
        val now = System.currentTimeMillis()
        // A blank stream URL is stored as a null source URL and a non-positive stream id as null,
        // so transfer falls back to streamUrl and stream id 0.
        return enqueue(
            DownloadEntity(
                providerId = movie.providerId,
                contentType = DownloadContentType.MOVIE,
                contentId = movie.id,
                contentName = movie.name,
                title = movie.name,
                streamUrl = movie.streamUrl,
                sourceStreamUrl = movie.streamUrl.ifBlank { null },
                sourceStreamId = movie.streamId.takeIf { it > 0L },
                containerExtension = movie.containerExtension,
                posterUrl = movie.posterUrl,
                status = DownloadStatus.PENDING,
                createdAt = now,
                updatedAt = now,
            )
        )
    }

    /** Queues [episode] of the series named [seriesName] for download. */
    suspend fun enqueueEpisode(episode: Episode, seriesName: String, posterUrl: String? = null): Long {
        val now = System.currentTimeMillis()
        // Season 1, episode 2 of "Show" titled "Pilot" gives "Show S01E02 Pilot". A blank title
        // leaves a trailing space, which trim removes, giving "Show S01E02".
        val name = "%s S%02dE%02d %s".format(seriesName, episode.seasonNumber, episode.episodeNumber, episode.title).trim()
        // The episode's own cover is preferred over the series poster passed in.
        return enqueue(
            DownloadEntity(
                providerId = episode.providerId,
                contentType = DownloadContentType.SERIES_EPISODE,
                contentId = episode.id,
                contentName = name,
                title = name,
                streamUrl = episode.streamUrl,
                sourceStreamUrl = episode.streamUrl.ifBlank { null },
                sourceStreamId = episode.episodeId.takeIf { it > 0L },
                containerExtension = episode.containerExtension,
                posterUrl = episode.coverUrl ?: posterUrl,
                status = DownloadStatus.PENDING,
                seriesId = episode.seriesId,
                seasonNumber = episode.seasonNumber,
                episodeNumber = episode.episodeNumber,
                createdAt = now,
                updatedAt = now,
            )
        )
    }

    private suspend fun enqueue(entity: DownloadEntity): Long {
        // The row is inserted before the service starts, because the service looks the download up
        // by this id.
        val id = downloadDao.addDownload(entity)
        startService(id)
        return id
    }

    private fun startService(id: Long) {
        val intent = Intent(context, DownloadForegroundService::class.java)
            .setAction(DownloadForegroundService.ACTION_START)
            .putExtra(DownloadForegroundService.EXTRA_DOWNLOAD_ID, id)
        // On newer Android versions startForegroundService is needed to start a service that must
        // show a notification; the service receives the id through the extra.
        ContextCompat.startForegroundService(context, intent)
    }

    /**
     * Writes download [id] to storage; run by [DownloadForegroundService]. Returns when the
     * transfer ended (completed, failed or cancelled).
     */
    suspend fun runDownload(id: Long) {
        // The transfer runs in the manager's scope rather than the caller's, so it can be found
        // and cancelled by id while the caller only waits on it.
        val job = scope.launch(Dispatchers.IO) { transfer(id) }
        running[id] = job
        try {
            job.join()
        } finally {
            // The two-argument remove only drops the entry while it still maps to this job, so a
            // newer transfer registered under the same id stays tracked.
            running.remove(id, job)
        }
    }

    private suspend fun transfer(id: Long) {
        val entity = downloadDao.getDownload(id) ?: return
        // A row paused, cancelled or finished before the service got to it is skipped.
        if (entity.status != DownloadStatus.PENDING && entity.status != DownloadStatus.DOWNLOADING) return
        try {
            val type = if (entity.contentType == DownloadContentType.MOVIE) ContentType.MOVIE else ContentType.SERIES_EPISODE
            // The stored source URL and stream id are preferred; a null answer fails the download
            // through the catch below.
            val stream = xtreamClient.getStreamInfo(entity.sourceStreamUrl ?: entity.streamUrl, entity.providerId, entity.sourceStreamId ?: 0L, type, entity.containerExtension)
                ?: throw IOException("No stream address")
            // The server's extension is normalised: " .mkv " becomes "mkv", and an empty or
            // missing extension becomes "mp4".
            val extension = stream.containerExtension?.trim()?.removePrefix(".")?.ifEmpty { null } ?: "mp4"
            val output = openOutput(entity, extension)
            // A transfer resumes only when an earlier response allowed ranges and the output
            // already holds bytes; otherwise it starts at 0 and the output is truncated.
            val resumeFrom = if (entity.supportsResume && output.existingBytes > 0L) output.existingBytes else 0L
            val request = Request.Builder().url(stream.url).apply {
                stream.userAgent?.let { header("User-Agent", it) }
                // For example, 5,000,000 bytes already written gives "bytes=5000000-".
                if (resumeFrom > 0L) header("Range", "bytes=$resumeFrom-")
            }.build()
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val body = response.body ?: throw IOException("Empty response")
                // Only a 206 Partial Content reply counts as resumed. A 200 reply to a Range
                // request carries the whole file, so counting restarts at 0 and the output is
                // opened without append.
                val resumed = resumeFrom > 0L && response.code == 206
                val supportsResume = response.header("Accept-Ranges")?.contains("bytes") == true || resumed
                val length = body.contentLength().takeIf { it >= 0L }
                // contentLength is -1 when unknown, which leaves total null. When resuming from
                // 5,000,000 bytes with a 3,000,000-byte body, the total is 8,000,000.
                val total = length?.let { if (resumed) it + resumeFrom else it }
                var written = if (resumed) resumeFrom else 0L
                output.open(append = resumed).use { out ->
                    val buffer = ByteArray(64 * 1024)
                    // Starting at 0 makes the first chunk report at once, which also stores the
                    // output address in the row.
                    var lastReport = 0L
                    body.byteStream().use { input ->
                        while (true) {
                            // A pause, cancel or remove stops the loop between chunks with a
                            // CancellationException, which is rethrown below so the row is not
                            // marked FAILED.
                            currentCoroutineContext().ensureActive()
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            written += read
                            val now = System.currentTimeMillis()
                            // The row is written at most once per PROGRESS_INTERVAL_MS rather than
                            // on every 64 KiB chunk.
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now
                                downloadDao.updateProgress(id, DownloadStatus.DOWNLOADING, written, total, percent(written, total), supportsResume, output.uri, output.displayPath, now)
                            }
                        }
                    }
                }
                val now = System.currentTimeMillis()
                // When the size was unknown, the total becomes the bytes written, and progress is
                // set to 100 before the row is marked COMPLETED.
                downloadDao.updateProgress(id, DownloadStatus.DOWNLOADING, written, total ?: written, 100, supportsResume, output.uri, output.displayPath, now)
                downloadDao.finishDownload(id, DownloadStatus.COMPLETED, now, null, 0, now)
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation must propagate unchanged. Otherwise the generic catch would turn a
            // pause or cancel into FAILED.
            throw e
        } catch (e: Exception) {
            val now = System.currentTimeMillis()
            // A message-less exception is recorded by its class name, for example
            // "SocketTimeoutException". The row keeps its bytes and output, so resumeDownload can
            // continue it.
            downloadDao.finishDownload(id, DownloadStatus.FAILED, null, e.message ?: e.javaClass.simpleName, 1, now)
        }
    }

    /** Where a download is written: a document in the picked tree, or a file in the app's folder. */
    private class Output(val uri: String, val displayPath: String, val existingBytes: Long, private val opener: (Boolean) -> OutputStream) {
        /**
         * Called once per transfer; append is true only when the server answered a Range request
         * with 206.
         */
        fun open(append: Boolean): OutputStream = opener(append)
    }

    private suspend fun openOutput(entity: DownloadEntity, extension: String): Output {
        // A stored output is reused. For a file, its current length is the resume point, and a
        // missing file counts as 0 bytes and is created again on open.
        entity.outputUri?.let { existing ->
            val uri = Uri.parse(existing)
            if (uri.scheme == "file") {
                val file = File(uri.path!!)
                return Output(existing, entity.outputDisplayPath ?: file.path, if (file.exists()) file.length() else 0L) { append -> java.io.FileOutputStream(file, append) }
            }
            val document = DocumentFile.fromSingleUri(context, uri)
            // A document that was deleted or can no longer be found falls through to creating a
            // new output.
            if (document != null && document.exists()) {
                // Mode "wa" appends to the document and "w" writes it from the start.
                return Output(existing, entity.outputDisplayPath ?: (document.name ?: existing), document.length()) { append ->
                    context.contentResolver.openOutputStream(uri, if (append) "wa" else "w") ?: throw IOException("Can't write $existing")
                }
            }
        }
        val fileName = fileNameFor(entity, extension)
        // The folder setting is read at the moment a new output is created, so changing it affects
        // only downloads that have no output yet.
        val config = settings.storageConfig.first()
        val treeUri = config.treeUri
        if (treeUri != null) {
            val tree = DocumentFile.fromTreeUri(context, Uri.parse(treeUri))
            // A tree that can no longer be written, for example after its permission was revoked,
            // falls back to the app's folder.
            if (tree != null && tree.canWrite()) {
                val document = tree.createFile(mimeTypeFor(extension), fileName) ?: throw IOException("Can't create $fileName")
                // A display name "Movies" and a document "Film.mp4" give "Movies/Film.mp4";
                // without a display name, only the file name is shown.
                val path = listOfNotNull(config.displayName, document.name ?: fileName).joinToString("/")
                return Output(document.uri.toString(), path, 0L) { append ->
                    context.contentResolver.openOutputStream(document.uri, if (append) "wa" else "w") ?: throw IOException("Can't write $fileName")
                }
            }
        }
        // getExternalFilesDir returns null when external storage is unavailable, and internal
        // filesDir is used then; mkdirs runs on IO because it touches the disk.
        val dir = withContext(Dispatchers.IO) {
            File(context.getExternalFilesDir(null) ?: context.filesDir, "downloads").apply { mkdirs() }
        }
        val file = File(dir, fileName)
        return Output(Uri.fromFile(file).toString(), file.path, 0L) { append -> java.io.FileOutputStream(file, append) }
    }

    private fun deleteOutput(outputUri: String?) {
        // A row without an output address has nothing to delete.
        val uri = outputUri?.let(Uri::parse) ?: return
        // Delete failures are ignored, so removal of the row still goes ahead.
        runCatching {
            if (uri.scheme == "file") File(uri.path!!).delete()
            else DocumentFile.fromSingleUri(context, uri)?.delete()
        }
    }

    companion object {
        private val TREE_URI_KEY = stringPreferencesKey("download_tree_uri")
        private val TREE_NAME_KEY = stringPreferencesKey("download_tree_name")
        private const val PROGRESS_INTERVAL_MS = 1_000L

        /**
         * The item shows the larger of the two byte counters, falls back to the title when
         * contentName is blank, and prefers failureReason over errorMessage.
         */
        fun toItem(entity: DownloadEntity): DownloadItem = DownloadItem(
            id = entity.id,
            contentType = entity.contentType,
            contentId = entity.contentId,
            providerId = entity.providerId,
            contentName = entity.contentName.ifBlank { entity.title },
            posterUrl = entity.posterUrl,
            streamUrl = entity.streamUrl,
            status = entity.status,
            downloadedBytes = maxOf(entity.bytesWritten, entity.downloadedBytes),
            totalBytes = entity.totalBytes,
            outputUri = entity.outputUri,
            outputDisplayPath = entity.outputDisplayPath,
            errorMessage = entity.failureReason ?: entity.errorMessage,
            createdAt = entity.createdAt,
        )

        /** Whole percent of [written] out of [total]; 0 while the size is unknown. */
        fun percent(written: Long, total: Long?): Int =
            if (total == null || total <= 0L) 0 else ((written * 100) / total).toInt().coerceIn(0, 100)

        /** A file name from the content name with characters storage providers refuse replaced. */
        fun fileNameFor(entity: DownloadEntity, extension: String): String {
            // "Show: Part 1/2" becomes "Show_ Part 1_2", and the base is cut to 120 characters
            // before the extension is added. A row with neither a name nor a title is named by its
            // id.
            val base = entity.contentName.ifBlank { entity.title }.ifBlank { "download-${entity.id}" }
                .replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_").trim().take(120)
            return "$base.$extension"
        }

        /**
         * Unknown extensions, including "mp4" itself, are given the video/mp4 type.
         */
        private fun mimeTypeFor(extension: String): String = when (extension.lowercase()) {
            "mkv" -> "video/x-matroska"
            "avi" -> "video/x-msvideo"
            "ts" -> "video/mp2t"
            "webm" -> "video/webm"
            "mov" -> "video/quicktime"
            else -> "video/mp4"
        }
    }
}
