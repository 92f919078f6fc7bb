package app.brarevel.recording

import android.content.ContentResolver
import android.content.Context
import android.os.StatFs
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.R
import androidx.work.impl.CleanupCallback
import androidx.work.impl.Migration_11_12
import androidx.work.impl.Migration_12_13
import androidx.work.impl.Migration_15_16
import androidx.work.impl.Migration_16_17
import androidx.work.impl.Migration_1_2
import androidx.work.impl.Migration_3_4
import androidx.work.impl.Migration_4_5
import androidx.work.impl.Migration_6_7
import androidx.work.impl.Migration_7_8
import androidx.work.impl.Migration_8_9
import androidx.work.impl.Processor
import androidx.work.impl.RescheduleMigration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkMigration9To10
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.brarevel.data.local.entity.RecordingStorageEntity
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingStorageState
import V.TouchPoint
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.SyncMetadataRepository
import app.brarevel.util2.Clock
import app.brarevel.util2.TracedRunnable
import app.brarevel.util2.ResultHolder
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.recording3.DocumentTarget
import app.brarevel.recording3.FileTarget
import app.brarevel.recording3.RecordingError
import app.brarevel.recording3.StorageTarget
import app.live.translation.LiveTranslationSession
import app.media.route.ActionCallback
import app.pin.CompositeComparator
import app.pin.SortComparators
import app.playback.PlayerViewModel
import app.playback.Preconditions
import app.core.support.MultiHelper
import browse.CategoryDao
import browse.ChannelDao
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.ProtocolException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.first
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import okio.Buffer
import org.json.JSONObject

var sharedStore: ImageVector? = null

// resolveLiveAvailability: moved unchanged to PlayerLiveAvailability.kt

// resolveStorageTarget: moved unchanged to RecordingFiles.kt

// buildRecordingFileName: moved unchanged to RecordingFiles.kt

/**
 * Saturates instead of wrapping, so 3_000_000_000L becomes Int.MAX_VALUE.
 */
fun Long.toIntClamped(): Int = when {
    this > Int.MAX_VALUE -> Int.MAX_VALUE
    this < Int.MIN_VALUE -> Int.MIN_VALUE
    else -> toInt()
}

// updateFavoriteFlags: moved unchanged to content/FavoriteEntries.kt

inline fun ArgumentStack.storeArgument(offset: Int, value: Any?) {
    // Locals of the current frame start at top minus the top frame's base; offset indexes within
    // them.
    val localsBegin = this.top - this.frames[this.depth - 1].base
    slots[localsBegin + offset] = value
}

inline fun ArgumentStack.storeTwoArguments(
    offset0: Int, value0: Any?, offset1: Int, value1: Any?
) {
    val top = this.top
    val localsBegin = top - this.frames[this.depth - 1].base
    val slots = this.slots
    slots[localsBegin + offset0] = value0
    slots[localsBegin + offset1] = value1
}

fun newPair(a: Any?, b: Any?): Pair<Any?, Any?> {
  return Pair(a, b)
}

/**
 * An IntArrayView copies only its start..end window rather than the whole backing array.
 */
fun toIntArray(collection: Collection<out Number>): IntArray = if (collection is IntArrayView) {
  collection.array.copyOfRange(collection.start, collection.end)
} else {
  val boxed = collection.toTypedArray()
  IntArray(boxed.size) { boxed[it].toInt() }
}

// toStorageState: moved unchanged to RecordingFiles.kt

fun String.parseIntOrNull(): Int? {
  // Only ASCII digits with an optional leading minus sign are accepted.
  if (any { it == '+' || it >= '\u0080' }) return null
  return toIntOrNull()
}

fun createSampleStream(sampleSize: Int, allocationNode: AllocationNode?): SampleStream {
  return SampleStream(sampleSize, allocationNode, SampleQueue())
}

internal fun validateSpan(span: Int): Long {
  require(span > 0) { "The span value should be higher than 0" }
  return span.toLong()
}

@Composable
internal fun ProvideContentColor(contentColor: Color, textStyle: TextStyle, content: @Composable () -> Unit) {
  val mergedStyle = LocalTextStyle.current.merge(textStyle)
  CompositionLocalProvider(
    LocalContentColor provides contentColor,
    LocalTextStyle provides mergedStyle,
    content = content,
  )
}

/**
 * An empty vararg returns the shared empty list instead of a zero-length view.
 */
fun intListOf(vararg elements: Int): List<Int> {
  return if (elements.size > 0) {
  IntArrayView(0, elements.size, elements)
} else {
  Collections.emptyList()
}
}

// toPathPair: moved unchanged to RecordingFiles.kt

fun Long.toIntExact(): Int {
  val result = toInt()
  // Throws when truncation changes the value, for example 2^31 does not round-trip.
  Preconditions.checkArgument(this, "Out of range: %s", result.toLong() == this)
  return result
}

// resolveRecordingOutput: moved unchanged to RecordingFiles.kt

fun createWorkDatabase(
    context: Context,
    configuration: Configuration,
): WorkManagerImpl {
  val taskExecutor = WorkManagerTaskExecutor(configuration.executorService)
  val applicationContext = context.applicationContext
  val queryExecutor = taskExecutor.serialTaskExecutor
  // The test flag switches to an in-memory database that allows main-thread queries.
  val useTestConfiguration = context.resources.getBoolean(R.bool.workmanager_test_configuration)
  val clock = configuration.clock
  val builder =
      if (useTestConfiguration) {
        Room.inMemoryDatabaseBuilder(applicationContext, WorkDatabase::class.java)
            .allowMainThreadQueries()
      } else {
        Room
            .databaseBuilder(
                applicationContext,
                WorkDatabase::class.java,
                "androidx.work.workdb",
            ).openHelperFactory(ActionCallback(13, applicationContext))
      }
  // Version steps 13 to 15 and 17 to 21 have no migration here, so such databases are recreated by
  // the destructive fallback and lose queued work.
  val database =
      builder
          .setQueryExecutor(queryExecutor)
          .addCallback(CleanupCallback(clock))
          .addMigrations(Migration_1_2)
          .addMigrations(RescheduleMigration(applicationContext, 2, 3))
          .addMigrations(Migration_3_4)
          .addMigrations(Migration_4_5)
          .addMigrations(RescheduleMigration(applicationContext, 5, 6))
          .addMigrations(Migration_6_7)
          .addMigrations(Migration_7_8)
          .addMigrations(Migration_8_9)
          .addMigrations(WorkMigration9To10(applicationContext))
          .addMigrations(RescheduleMigration(applicationContext, 10, 11))
          .addMigrations(Migration_11_12)
          .addMigrations(Migration_12_13)
          .addMigrations(Migration_15_16)
          .addMigrations(Migration_16_17)
          .addMigrations(RescheduleMigration(applicationContext, 21, 22))
          .fallbackToDestructiveMigration(true)
          .build()

  val trackers = Trackers(context.applicationContext, taskExecutor)
  val processor = Processor(context.applicationContext, configuration, taskExecutor, database)
  val schedulers = createSchedulers(context, configuration, taskExecutor, database, trackers, processor)
  return WorkManagerImpl(context.applicationContext, configuration, taskExecutor, database, schedulers, processor, trackers)
}

private const val logPrefix: String = "TransportRuntime."

fun logDebug(tag: String, msg: String, value: Any?) {
  Log.d("$logPrefix$tag", String.format(msg, value))
}

// getRecordingsDirectory: moved unchanged to RecordingFiles.kt

// deleteRecordingFiles: moved unchanged to RecordingFiles.kt

// startMetadataSync and releasePlayer: moved to PlayerLiveTranslation.kt

/**
 * Big-endian: b0 keeps its sign, the other bytes are masked, so bytes 01 02 03 04 give 0x01020304
 * and FF 00 00 00 gives -16777216.
 */
fun bytesToInt(b0: Byte, b1: Byte, b2: Byte, b3: Byte): Int {
  return b0.toInt() shl 24 or
          (b1.toInt() and 0xFF shl 16) or
          (b2.toInt() and 0xFF shl 8) or
          (b3.toInt() and 0xFF)
}

// headersToJson: moved unchanged to RecordingFiles.kt

fun indexOfInt(target: Int, start: Int, end: Int, array: IntArray): Int {
  for (i in start until end) {
    if (array[i] == target) {
      return i
    }
  }
  return -1
}

// classifyFailure: moved unchanged to RecordingFiles.kt

fun isTouchInsideBounds(
  focusedItem: TouchPoint, newBounds: Boolean
): Boolean {
  val state = focusedItem.state
  if (state != null) {
    val coordinates = state.layoutCoordinates()
    if (coordinates != null) {
      val bounds = coordinates.visibleBounds()
      val packed = focusedItem.packedPosition(newBounds)
      // The packed position holds the x float bits in the high 32 bits and y in the low 32 bits;
      // edges count as inside.
      val x = Float.fromBits((packed shr 32).toInt())
      if (bounds.left <= x && x <= bounds.right) {
        val y = Float.fromBits((packed and 4294967295L).toInt())
        if (bounds.top <= y && y <= bounds.bottom) {
          return true
        }
      }
    }
  }
  return false
}

fun wrapWithTracing(tracer: Clock, label: String, executor: Executor, action: () -> Unit): Clock {
    val result = ResultHolder(0)
    val traced = TracedRunnable(executor, tracer, label, action, result)
    dispatch(traced)
    return Clock(0)
}

// loadFavoriteEntries: moved unchanged to content/FavoriteEntries.kt

fun findRootView(inputConnection: InputConnection?, info: EditorInfo, view: TextView) {
  if (inputConnection == null || info.hintText != null) return
  // Walks up the parent chain; nothing is collected along the way.
  var current: ViewParent? = view.parent
  while (current is View) {
    current = current.parent
  }
}

// openOutputStreamFor: moved unchanged to RecordingFiles.kt

/**
 * Accepts "HTTP/1.0 ", "HTTP/1.1 " and the Shoutcast-style "ICY " prefix, which is treated as
 * HTTP/1.0; any other shape throws ProtocolException.
 */
fun parseStatusLine(statusLine: String): StatusLine {
  val codeStart: Int
  val protocol: Protocol
  when {
    statusLine.startsWith("HTTP/1.") -> {
      // Index 8 must be the space after the version, so a line shorter than 9 characters cannot be
      // valid.
      if (statusLine.length < 9 || statusLine[8] != ' ') {
        throw ProtocolException("Unexpected status line: $statusLine")
      }
      when (statusLine[7]) {
        '0' -> {
          protocol = Protocol.HTTP_1_0
          codeStart = 9
        }
        '1' -> {
          protocol = Protocol.HTTP_1_1
          codeStart = 9
        }
        else -> throw ProtocolException("Unexpected status line: $statusLine")
      }
    }
    statusLine.startsWith("ICY ") -> {
      protocol = Protocol.HTTP_1_0
      codeStart = 4
    }
    else -> throw ProtocolException("Unexpected status line: $statusLine")
  }

  val codeEnd = codeStart + 3
  // The code is exactly three characters; a line ending right after them yields an empty message.
  if (statusLine.length < codeEnd) {
    throw ProtocolException("Unexpected status line: $statusLine")
  }
  val code = try {
    statusLine.substring(codeStart, codeEnd).toInt()
  } catch (e: NumberFormatException) {
    throw ProtocolException("Unexpected status line: $statusLine")
  }

  val message = when {
    statusLine.length > codeEnd -> {
      if (statusLine[codeEnd] != ' ') {
        throw ProtocolException("Unexpected status line: $statusLine")
      }
      // Skips the three code digits and the separating space, so "HTTP/1.1 200 OK" gives message
      // "OK".
      statusLine.substring(codeStart + 4)
    }
    else -> ""
  }
  return StatusLine(protocol, code, message)
}

suspend fun collectFlowToList(source: SourceHolder): Buffer {
 val buffer = Buffer()
 source.use { source.writer.writeTo(buffer) }
 return buffer
}

/**
 * Reads one 188-byte transport stream packet header at position and returns its 33-bit PCR base in
 * 90 kHz units, or C.TIME_UNSET when the packet is short, flagged in error, on another PID, or
 * carries no PCR; the codeStart argument is compared as the PID.
 */
fun readTimestamp(packet: ParsableByteArray, position: Int, codeStart: Int): Long {
  packet.setPosition(position)
  // Four header bytes plus the adaptation_field_length byte must be present before anything is
  // read.
  if (packet.bytesLeft() < 5) {
    return C.TIME_UNSET
  }
  val ptsDtsFlags = packet.readInt()
  if ((ptsDtsFlags and 0x800000) != 0) { // transport_error_indicator
    return C.TIME_UNSET
  }
  if (((ptsDtsFlags shr 8) and 0x1FFF) != codeStart) { // PID
    return C.TIME_UNSET
  }
  if (ptsDtsFlags and 0x20 != 0) { // adaptation_field_control
    val adaptationLength = packet.readUnsignedByte()
    // An adaptation field with a PCR needs at least the flags byte plus six PCR bytes, hence the
    // two checks against 7.
    if (adaptationLength >= 7 && packet.bytesLeft() >= 7) {
      if ((packet.readUnsignedByte() and 0x10) == 0x10) { // PCR_flag
        val pcrBytes = ByteArray(6)
        packet.readBytes(pcrBytes, /* offset= */ 0, pcrBytes.size)
        // The PCR base spans the first 33 bits of the six bytes: 8+8+8+8 bits shifted into place
        // plus the top bit of the fifth byte, e.g. bytes 00 00 00 01 80 give (1 shl 1) or 1 = 3;
        // the 6-bit reserved field and 9-bit extension are dropped.
        return ((pcrBytes[0].toLong() and 0xFFL) shl 25) or
            ((pcrBytes[1].toLong() and 0xFFL) shl 17) or
            ((pcrBytes[2].toLong() and 0xFFL) shl 9) or
            ((pcrBytes[3].toLong() and 0xFFL) shl 1) or
            ((pcrBytes[4].toLong() and 0xFFL) shr 7)
      }
    }
  }
  return C.TIME_UNSET
}
