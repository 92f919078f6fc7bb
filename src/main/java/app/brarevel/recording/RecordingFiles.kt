package app.brarevel.recording

import android.content.ContentResolver
import android.content.Context
import android.os.StatFs
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import app.brarevel.data.local.entity.RecordingStorageEntity
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.recording3.DocumentTarget
import app.brarevel.recording3.FileTarget
import app.brarevel.recording3.RecordingError
import app.brarevel.recording3.RecordingTarget as StorageTarget
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

// The recording cases of the R8-merged RecordingUtils (the bundle stays out), moved unchanged: a
// recording's file name, output target and stream, the recordings directory, deleting a recording's
// files, a failure's category, the storage target's location and the storage row's state.

fun buildRecordingFileName(channelName: String, startTime: Long, programTitle: String?, pattern: String): String {
    // Every character outside letters, digits, underscore, space and hyphen becomes an underscore,
    // so "BBC: One" becomes "BBC_ One"; an empty result falls back to "Channel".
    val safeChannel = channelName.replace(Regex("[^a-zA-Z0-9_ -]"), "_").trim().ifEmpty { "Channel" }
    val safeProgram = (programTitle ?: "Program")
        .replace(Regex("[^a-zA-Z0-9_ -]"), "_").trim().ifBlank { "Program" }
    // Locale.US keeps the digits ASCII regardless of device locale; the stamp uses the device time
    // zone.
    val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.US)
    val stamp = sdf.format(Date(startTime))
    // The pattern placeholders are literal tokens, so a pattern without them yields the same name
    // for every recording.
    val name = pattern
        .replace("ChannelName", safeChannel)
        .replace("ProgramTitle", safeProgram)
        .replace("yyyy-MM-dd_HH-mm", stamp)
    // The .ts suffix is appended only when missing, compared case-insensitively.
    return if (name.endsWith(".ts", ignoreCase = true)) name else "$name.ts"
}

internal fun StorageTarget.toPathPair(): Pair<String?, String?> = when (this) {
  is FileTarget -> Pair(null, file.absolutePath)
  is DocumentTarget -> Pair(uri.toString(), displayPath)
}

fun resolveRecordingOutput(
  context: Context,
  entity: RecordingStorageEntity,
  fileName: String,
): StorageTarget {
  if (!entity.treeUri.isNullOrBlank()) {
    val tree = DocumentFile.fromTreeUri(context, entity.treeUri.toUri())!!
    val baseName = fileName.removeSuffix(".ts")
    var suffix = 0
    // Tries name.ts, then name_1.ts, name_2.ts and so on until no existing child has that name;
    // each attempt lists the whole directory.
    while (true) {
      val nextName = if (suffix == 0) fileName else "${baseName}_$suffix.ts"
      if (tree.listFiles().none { it.name == nextName }) {
        // The extension is stripped because createFile appends one derived from the mime type.
        val created = tree.createFile("video/mp2t", nextName.removeSuffix(".ts"))
          ?: throw IllegalArgumentException("Failed to create recording file.")
        val displayPrefix = tree.name ?: "Recordings"
        return DocumentTarget(
          uri = created.uri,
          displayPath = "$displayPrefix/$nextName",
        )
      }
      suffix += 1
    }
  }

  val targetDirectory = entity.outputDirectory
    ?.takeIf { it.isNotBlank() }
    ?.let { File(it) }
    ?: getRecordingsDirectory(context)
  // Like the document-tree branch, an existing file with this name is renamed around with a
  // numeric suffix.
  var file = File(targetDirectory, fileName)
  var suffix = 0
  while (file.exists()) {
    suffix += 1
    file = File(targetDirectory, "${fileName.removeSuffix(".ts")}_$suffix.ts")
  }
  file.parentFile?.mkdirs()
  return FileTarget(file)
}

fun getRecordingsDirectory(context: Context): File {
    // Falls back to internal storage when external storage is unavailable.
    val dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES)?.let {
        File(it, "recordings")
    } ?: File(context.filesDir, "recordings")
    if (!dir.exists()) dir.mkdirs()
    return dir
}

/**
 * Failures in either deletion are swallowed; a blank directory path is ignored and only a file or
 * empty directory is removed.
 */
fun deleteRecordingFiles(context: Context, treeUri: String?, outDir: String?) {
    treeUri?.let {
        runCatching {
            val uri = it.toUri()
            if (DocumentFile.fromSingleUri(context, uri)?.exists() == true) {
                runCatching { android.provider.DocumentsContract.deleteDocument(context.contentResolver, uri) }
            }
        }
    }
    outDir?.takeIf { it.isNotBlank() }?.let {
        runCatching {
            val f = File(it)
            if (f.exists()) f.delete()
        }
    }
}

fun Throwable?.classifyFailure(): RecordingFailureCategory {
    (this as? RecordingError)?.let { return it.category }
    // Only one level of cause is inspected; a network error wrapped twice falls through to message
    // matching on the outer throwable.
    val root = this?.cause ?: this
    return when {
        root is java.net.SocketTimeoutException ||
            root is java.net.SocketException ||
            root is java.net.UnknownHostException ||
            root is java.net.ConnectException -> RecordingFailureCategory.NETWORK
        root is javax.net.ssl.SSLException -> RecordingFailureCategory.NETWORK
        else -> {
            // Matching uses the outer throwable's message, not the root's, and the first matching
            // rule wins, so "token timeout" is classified as TOKEN_EXPIRED rather than NETWORK.
            val message = this?.message.orEmpty().lowercase()
            when {
                message.isBlank() -> RecordingFailureCategory.UNKNOWN
                "drm" in message -> RecordingFailureCategory.DRM_UNSUPPORTED
                "storage" in message || "space" in message || "writable" in message -> RecordingFailureCategory.STORAGE
                "conflict" in message -> RecordingFailureCategory.SCHEDULE_CONFLICT
                "http 401" in message || "http 403" in message || "forbidden" in message -> RecordingFailureCategory.AUTH
                "token" in message || "expired" in message -> RecordingFailureCategory.TOKEN_EXPIRED
                "dash" in message || "unsupported" in message -> RecordingFailureCategory.FORMAT_UNSUPPORTED
                "network" in message || "timeout" in message || "http" in message || "connection" in message -> RecordingFailureCategory.NETWORK
                else -> RecordingFailureCategory.UNKNOWN
            }
        }
    }
}

@Throws(FileNotFoundException::class)
fun openOutputStreamFor(
  target: StorageTarget,
  contentResolver: ContentResolver,
): OutputStream? = when (target) {
  is FileTarget -> FileOutputStream(target.file, false).buffered()
  is DocumentTarget -> contentResolver.openOutputStream(target.uri, "w")
}

/**
 * Returns display location, free bytes and writability; free bytes are always null for a document
 * tree because StatFs cannot query a content URI.
 */
fun resolveStorageTarget(context: Context, treeUri: String?, outputDirectory: String?): Triple<String?, Long?, Boolean> {
    if (!treeUri.isNullOrBlank()) {
        val uri = runCatching { treeUri.toUri() }.getOrNull()
        if (uri == null) return Triple(null, null, false)
        val file = DocumentFile.fromTreeUri(context, uri)!!
        val writable = file.canWrite()
        return Triple(
            file.name ?: treeUri,
            null,
            writable
        )
    }

    val dir = when {
        !outputDirectory.isNullOrBlank() -> File(outputDirectory).apply { runCatching { mkdirs() } }
        else -> getRecordingsDirectory(context)
    }
    // StatFs is tried first; a zero or failing result falls back to File.usableSpace, and null is
    // reported when both give zero.
    val availableBytes = runCatching {
        StatFs(dir.absolutePath).availableBytes
    }.getOrNull()?.takeIf { it > 0L } ?: dir.usableSpace.takeIf { it > 0L }
    return Triple(
        dir.absolutePath,
        availableBytes,
        dir.canWrite()
    )
}

internal fun RecordingStorageEntity.toStorageState(): RecordingStorageState {
    return RecordingStorageState(
        treeUri = treeUri,
        displayName = displayName,
        displayPath = if (treeUri.isNullOrBlank()) outputDirectory else null,
        localDirectory = outputDirectory,
        availableBytes = availableBytes,
        isWritable = isWritable,
        fileNamePattern = fileNamePattern,
        retentionDays = retentionDays,
        maxSimultaneousRecordings = maxSimultaneousRecordings,
    )
}

fun headersToJson(headers: Map<String, String>): String {
    val array = JSONObject()
    for (entry in headers) {
        array.put(entry.key, entry.value)
    }
    // An empty map serializes to "{}"; a duplicate key in iteration keeps the last value.
    return array.toString() ?: "{}"
}
