/*
 * Collects static helpers: a walk up the Context wrapper chain to the main activity, a two-level
 * cache for text line constrainers, a lenient "%s" message formatter, packed-float halving, typed
 * unwrappers for state holders, and readers for protobuf wire data. The protobuf readers share one
 * pattern. Each takes a byte array and a position, writes its decoded value into the passed B_2
 * holder (state.a for 32-bit ints, state.b for 64-bit varints, state.c for objects) and returns
 * the position just after the bytes it consumed. Callers therefore chain reads by feeding each
 * returned position into the next call, and must read the holder before the next call overwrites
 * it. The abstract members at the end form a result contract that subclasses fill in: building the
 * launch intent, parsing the returned intent and code, and receiving the outcome or a failure.
 */
package proto.parse

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewParent
import animation.AnimatedValue
import app.brarevel.domain.model.Channel
import app.brarevel.iptv.MainActivity
import callback.Outcome
import com.google.android.gms.internal.auth.B_2
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.IntArrayList
import com.google.crypto.tink.shaded.protobuf.Internal
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.Schema
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSetLite
import com.google.crypto.tink.shaded.protobuf.Utf8
import contract.ResultContract
import font.FontResolver
import java.util.logging.Level
import java.util.logging.Logger
import media.FlagBits
import media.PlayerCommands
import app.playback.PlayerSettingsState
import app.playback.PlayerTimeshiftUiState
import app.playback.Preconditions
import app.playback.ProviderUiState
import app.playback.SeekPreviewState
import result.ResultHandler
import app.brarevel.playback.ListState
import app.brarevel.playback.LoadResult
import app.brarevel.playback.PlayerStats
import state.MutableState
import state.StateHolder
import text.TextStyle
import text.TextStyles
import textlayout.LinesConstrainer
import unit.Density
import unit.DensityValues
import unit.Direction

// Byte-level protobuf readers, state accessors and small helpers.
abstract class ChannelUtils : ResultContract {
    companion object {
        /**
         * Returns the MainActivity wrapped somewhere inside ctx, or null when the wrapper chain
         * ends without one.
         */
        @JvmStatic
        fun findMainActivity(ctx: Context): MainActivity? {
            // Peels one ContextWrapper layer per step through baseContext. A context that is
            // neither MainActivity nor a wrapper ends the chain, so the loop cannot run past the
            // innermost base context.
            var c = ctx
            while (c !is MainActivity) {
                if (c !is ContextWrapper) return null
                c = c.baseContext
            }
            return c as MainActivity
        }

        // Reuses the given or the last created constrainer when direction, resolved style,
        // density and font resolver all match; otherwise creates and remembers a new one.
        @JvmStatic
        fun getCachedMatrix(cached: LinesConstrainer?, dir: Direction, style: TextStyle, density: Density, fontFamily: FontResolver): LinesConstrainer {
            // Direction and font resolver are compared by identity, while the resolved style and
            // the density factor are compared by value. An equal but distinct resolver object
            // therefore misses the cache.
            val cachedNonNull = (
                cached != null &&
                dir === cached.layoutDirection &&
                TextStyles.resolveDefaults(style, dir) == cached.textStyle &&
                density.densityFactor() == cached.densityValues.density && fontFamily === cached.fontResolver
            )
            if (cachedNonNull) {
                return cached!!
            }

            // Second-level cache: the single static instance from the last miss. It lets callers
            // whose own cached value is null or stale share one constrainer.
            val cacheField = LinesConstrainer.last
            if (cacheField != null) {
                val isSame = (
                    dir === cacheField.layoutDirection &&
                    TextStyles.resolveDefaults(style, dir) == cacheField.textStyle &&
                    density.densityFactor() == cacheField.densityValues.density && fontFamily === cacheField.fontResolver
                )
                if (isSame) {
                    return cacheField
                }
            }

            // Cache miss: style defaults are resolved for the direction, and density and font
            // scale are captured together, so later comparisons only check the density factor.
            val constraints = TextStyles.resolveDefaults(style, dir)
            val densityValue = density.densityFactor()
            val fontScale = density.fontScaleFactor()
            val densityValues = DensityValues(densityValue, fontScale)
            val computed = LinesConstrainer(dir, constraints, densityValues, fontFamily)
            // Remembering the new instance here is what makes the shared-cache check above hit on
            // the next call with the same inputs.
            LinesConstrainer.last = computed
            return computed
        }

        /**
         * Replaces each "%s" in order with the next argument and supports no other specifiers. For
         * example, "a %s b %s" with (1, 2, 3) gives "a 1 b 2 [3]", and "x %s" with no arguments
         * stays "x %s". A null template becomes the text "null" through valueOf.
         */
        @JvmStatic
        fun formatMessage(template: String?, vararg args: Any?): String {
            val templateStr = java.lang.String.valueOf(template)
            // The vararg array is overwritten in place with each argument's string form, so the
            // append loop below only ever sees strings.
            @Suppress("UNCHECKED_CAST")
            val currentArgs = args as Array<Any?>

            for (i in currentArgs.indices) {
                val arg = currentArgs[i]
                val strArg = if (arg == null) {
                    "null"
                } else {
                    // A toString that throws does not abort formatting. The exception is logged
                    // and the argument is rendered as "<ClassName@hexIdentityHash threw
                    // ExceptionClass>".
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val defaultToString = "${arg.javaClass.name}@${Integer.toHexString(System.identityHashCode(arg))}"
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $defaultToString", e)
                        "<" + defaultToString + " threw " + e.javaClass.name + ">"
                    }
                }
                currentArgs[i] = strArg
            }

            // Capacity guess of 16 characters per argument plus the template length. It only
            // avoids regrowth and does not limit the output.
            val builder = StringBuilder(currentArgs.size * 16 + templateStr.length)
            var currentSearchPos = 0
            var nextArgIndex = 0

            while (nextArgIndex < currentArgs.size) {
                val placeholderIndex = templateStr.indexOf("%s", currentSearchPos)
                if (placeholderIndex == -1) {
                    break
                }

                builder.append(templateStr, currentSearchPos, placeholderIndex)
                builder.append(currentArgs[nextArgIndex])

                // Skips the two characters of the placeholder just replaced, so the next search
                // starts after it.
                currentSearchPos = placeholderIndex + 2
                nextArgIndex++
            }

            builder.append(templateStr, currentSearchPos, templateStr.length)

            // Arguments left over once the template runs out of placeholders are appended in
            // square brackets, comma-separated.
            if (nextArgIndex < currentArgs.size) {
                builder.append(" [").append(currentArgs[nextArgIndex])
                for (j in (nextArgIndex + 1) until currentArgs.size) {
                    builder.append(", ").append(currentArgs[j])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Treats the Long as two floats stored as raw bits in its upper and lower 32 bits and
         * halves each one. For example, the pair (4.0f, 10.0f) becomes (2.0f, 5.0f).
         */
        @JvmStatic
        fun halveFloatPair(packed: Long): Long {
            val high = (packed shr 32).toInt()
            val floatHigh = Float.fromBits(high) / 2.0f

            val low = (packed and 0xFFFFFFFFL).toInt()
            val floatLow = Float.fromBits(low) / 2.0f

            val packedHigh = floatHigh.toRawBits().toLong() shl 32
            // The mask is required because toLong sign-extends. A negative float has its sign bit
            // set, so without the mask the low half would fill the upper 32 bits with ones.
            val packedLow = floatLow.toRawBits().toLong() and 0xFFFFFFFFL

            return packedHigh or packedLow
        }

        /**
         * Each of these accessors casts the holder's current value directly. It throws if the
         * value is null or not a Boolean.
         */
        @JvmStatic
        fun isEnabledFlag(s: StateHolder<*>): Boolean = s.value as Boolean

        @JvmStatic
        fun isReadyFlag(s: StateHolder<*>): Boolean = s.value as Boolean

        @JvmStatic
        fun isLoadingFlag(s: StateHolder<*>): Boolean = s.value as Boolean

        @JvmStatic
        fun isSelectedFlag(s: StateHolder<*>): Boolean = s.value as Boolean

        @JvmStatic
        fun isVisibleFlag(s: StateHolder<*>): Boolean = s.value as Boolean

        @JvmStatic
        fun isPlayingFlag(s: StateHolder<*>): Boolean = s.value as Boolean

        @JvmStatic
        fun isActiveFlag(s: StateHolder<*>): Boolean = s.value as Boolean

        /**
         * Same direct-cast pattern for mutable states. The caller must know which type each state
         * holds, because a mismatch throws at the cast.
         */
        @JvmStatic
        fun getTrackState(s: MutableState<*>): SeekPreviewState = s.value as SeekPreviewState
        @JvmStatic
        fun getDeviceState(s: MutableState<*>): PlayerTimeshiftUiState = s.value as PlayerTimeshiftUiState
        @JvmStatic
        fun getSettingsState(s: MutableState<*>): ListState = s.value as ListState
        @JvmStatic
        fun getPageState(s: MutableState<*>): LoadResult = s.value as LoadResult
        @JvmStatic
        fun getMediaState(s: MutableState<*>): PlayerStats = s.value as PlayerStats
        @JvmStatic
        fun getPlaybackState(s: MutableState<*>): ProviderUiState = s.value as ProviderUiState
        @JvmStatic
        fun getPlayerState(s: MutableState<*>): PlayerSettingsState = s.value as PlayerSettingsState
        @JvmStatic
        fun isOpenFlag(s: MutableState<*>): Boolean = s.value as Boolean
        @JvmStatic
        fun isConnectedFlag(s: MutableState<*>): Boolean = s.value as Boolean
        @JvmStatic
        fun getList(s: MutableState<*>): List<*> = s.value as List<*>
        @JvmStatic
        fun getChannel(s: MutableState<*>): Channel = s.value as Channel
        @JvmStatic
        fun getStringValue(s: MutableState<*>): String = s.value as String
        @JvmStatic
        fun getBoolean(s: MutableState<*>): Boolean = s.value as Boolean
        /**
         * The animated value's state is read as any Number and converted, so integer- and
         * double-valued states also work.
         */
        @JvmStatic
        fun getFloatValue(s: AnimatedValue): Float = (s.state.value as Number).toFloat()

        /**
         * Prefers the view's real parent. When the view is detached, it falls back to a ViewParent
         * stored as a tag under a fixed resource id, and any other tag value yields null.
         */
        @JvmStatic
        fun findViewParent(v: View): ViewParent? {
            val p = v.parent
            if (p != null) return p
            val t = v.getTag(2131362199)
            return if (t is ViewParent) t else null
        }

        // Keeps only the commands of the first set that the second set also contains.
        @JvmStatic
        fun intersectCommands(first: PlayerCommands?, second: PlayerCommands?): PlayerCommands {
            // A null on either side yields the shared empty command set.
            if (first != null && second != null) {
                val array = SparseBooleanArray()
                var index = 0
                while (true) {
                    val flags = first.flags
                    // Iterates by index over the first set's flags and keeps each flag the second
                    // set contains. For example, first {1, 3, 5} and second {3, 5, 7} give {3, 5}.
                    if (index >= flags.bits.size()) {
                        break
                    }
                    if (second.contains(flags.flagAt(index))) {
                        val command = flags.flagAt(index)
                        Preconditions.checkState(!false)
                        array.append(command, true)
                    }
                    index++
                }
                PlayerCommands.EMPTY
                Preconditions.checkState(!false)
                val bits = FlagBits(array)
                return PlayerCommands(bits)
            }
            return PlayerCommands.EMPTY
        }

        /**
         * Little-endian: the byte at p is least significant, so bytes 78 56 34 12 give 0x12345678.
         * Masking with 0xFF undoes the sign extension of Byte.toInt. Four bytes must exist from p.
         */
        @JvmStatic
        fun readFixed32(p: Int, buffer: ByteArray): Int {
            val b0 = buffer[p].toInt() and 0xFF
            val b1 = (buffer[p + 1].toInt() and 0xFF) shl 8
            val b2 = (buffer[p + 2].toInt() and 0xFF) shl 16
            val b3 = (buffer[p + 3].toInt() and 0xFF) shl 24
            return b0 or b1 or b2 or b3
        }

        /**
         * 64-bit little-endian counterpart of readFixed32. It needs eight bytes from p and masks
         * each byte as a Long before shifting, so high bytes do not sign-extend.
         */
        @JvmStatic
        fun readFixed64(p: Int, buffer: ByteArray): Long {
            val b0 = buffer[p].toLong() and 0xFFL
            val b1 = (buffer[p + 1].toLong() and 0xFFL) shl 8
            val b2 = (buffer[p + 2].toLong() and 0xFFL) shl 16
            val b3 = (buffer[p + 3].toLong() and 0xFFL) shl 24
            val b4 = (buffer[p + 4].toLong() and 0xFFL) shl 32
            val b5 = (buffer[p + 5].toLong() and 0xFFL) shl 40
            val b6 = (buffer[p + 6].toLong() and 0xFFL) shl 48
            val b7 = (buffer[p + 7].toLong() and 0xFFL) shl 56
            return b0 or b1 or b2 or b3 or b4 or b5 or b6 or b7
        }

        /**
         * Fast path: a non-negative byte has its continuation bit clear, so values 0 to 127 take
         * one byte. For example, 05 sets state.a to 5 and returns p + 1.
         */
        @JvmStatic
        fun readVarint32(buffer: ByteArray, p: Int, state: B_2): Int {
            val idx = p + 1
            val b0 = buffer[p].toInt()
            if (b0 >= 0) {
                state.a = b0
                return idx
            }
            return readVarint32Slow(b0, buffer, idx, state)
        }

        // Continues a varint whose first byte b0 had its continuation bit set.
        @JvmStatic
        fun readVarint32Slow(b0: Int, buffer: ByteArray, p: Int, state: B_2): Int {
            // Accumulates 7 bits per byte, lowest group first. p points at the second byte. For
            // example, AC 02 gives 44 from the first byte, then 44 | (2 shl 7) = 300, returning p
            // + 1.
            var x = b0 and 127

            val b1 = buffer[p].toInt()
            if (b1 >= 0) {
                state.a = x or (b1 shl 7)
                return p + 1
            }
            x = x or ((b1 and 127) shl 7)

            val b2 = buffer[p + 1].toInt()
            if (b2 >= 0) {
                state.a = x or (b2 shl 14)
                return p + 2
            }
            x = x or ((b2 and 127) shl 14)

            val b3 = buffer[p + 2].toInt()
            if (b3 >= 0) {
                state.a = x or (b3 shl 21)
                return p + 3
            }
            x = x or ((b3 and 127) shl 21)

            val b4 = buffer[p + 3].toInt()
            if (b4 >= 0) {
                // The fifth byte is shifted by 28, so only its low four bits fit in the Int.
                // Anything above them drops out, which can also make the result negative.
                state.a = x or (b4 shl 28)
                return p + 4
            }
            x = x or ((b4 and 127) shl 28)

            // Skip the remaining continuation bytes; only the low 32 bits are kept.
            var currentIdx = p + 4
            // Negative int32 values are written as ten-byte varints, so this loop skips the
            // trailing bytes until one has its top bit clear.
            var nextIdx: Int
            while (true) {
                nextIdx = currentIdx + 1
                if (buffer[currentIdx] >= 0) {
                    break
                }
                currentIdx = nextIdx
            }
            state.a = x
            return nextIdx
        }

        /**
         * Single-byte values are stored in state.b directly. Longer ones add 7 bits per byte at a
         * growing shift. For example, 80 80 01 gives 1 shl 14 = 16384 and returns p + 3.
         */
        @JvmStatic
        fun readVarint64(buffer: ByteArray, p: Int, state: B_2): Int {
            val length = p + 1
            val first = buffer[p].toLong()
            if (first >= 0L) {
                state.b = first
                return length
            }
            var i = p + 2
            var b = buffer[length].toInt()
            var v = (first and 127L) or ((b and 127).toLong() shl 7)
            var shift = 7

            while (b < 0) {
                b = buffer[i].toInt()
                shift += 7
                v = v or ((b and 127).toLong() shl shift)
                i++
            }

            state.b = v
            return i
        }

        /**
         * Reads a varint length followed by that many bytes. For example, 03 'a' 'b' 'c' stores a
         * three-byte ByteString in state.c and returns p + 4.
         */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun readBytes(buffer: ByteArray, position: Int, state: B_2): Int {
            val nextOffset = readVarint32(buffer, position, state)
            val length = state.a
            // A length whose fifth varint byte set the sign bit arrives here as negative and is
            // rejected before any copy.
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            // The length is checked against the bytes remaining after the prefix, so the copy
            // below stays within the array.
            if (length > buffer.size - nextOffset) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }
            // Empty fields share the library's EMPTY instance instead of allocating a new one.
            if (length == 0) {
                state.c = ByteString.EMPTY
                return nextOffset
            } else {
                state.c = ByteString.copyFrom(buffer, nextOffset, length)
                return nextOffset + length
            }
        }

        /**
         * Same length-prefix layout as readBytes. The bytes are decoded with the JDK String
         * constructor, which replaces malformed UTF-8 with replacement characters rather than
         * failing.
         */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun readString(buffer: ByteArray, pos: Int, state: B_2): Int {
            val currentPos = readVarint32(buffer, pos, state)
            val size = state.a

            if (size < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }

            if (size == 0) {
                state.c = ""
                return currentPos
            }

            val b = String(buffer, currentPos, size, Internal.UTF_8)
            state.c = b
            return currentPos + size
        }

        /**
         * Strict variant: decoding goes through the protobuf Utf8 processor, which validates the
         * bytes instead of substituting replacement characters.
         */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun readStringUtf8(buffer: ByteArray, position: Int, state: B_2): Int {
            val nextPosition = readVarint32(buffer, position, state)
            val size = state.a

            if (size < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }

            if (size == 0) {
                state.c = ""
                return nextPosition
            }

            val decoded = Utf8.processor.decodeUtf8(buffer, nextPosition, size)
            state.c = decoded
            return nextPosition + size
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun readMessageField(instance: Any, parser: Schema<Any>, buffer: ByteArray, currentPos: Int, messageLimit: Int, state: B_2
        ): Int {
            var position = currentPos
            // The length prefix is read inline. A one-byte length is used as is, and a longer one
            // continues through the slow varint path.
            val v = buffer[position++].toInt()
            val length = if (v < 0) {
                position = readVarint32Slow(v, buffer, position, state)
                state.a
            } else v

            // The bound is messageLimit, not the array size, so a nested message cannot extend
            // past the message that encloses it.
            if (length < 0 || length > messageLimit - position) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }

            val parsedSize = position + length
            // Merges the bytes from position up to parsedSize into the existing instance. For
            // example, a length byte 0A at 20 merges 21 to 31 and returns 31.
            parser.mergeFrom(instance, buffer, position, parsedSize, state)
            state.c = instance
            return parsedSize
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun readMessageList(parser: Schema<Any>, tag: Int, buf: ByteArray, pos: Int, limit: Int, dest: Internal.ProtobufList<Any?>, state: B_2
        ): Int {
            // Called with pos just after the first element's tag. Each element is a fresh
            // instance, made immutable before it is added to dest.
            val first = parser.newInstance()
            var nextPos = readMessageField(first, parser, buf, pos, limit, state)
            parser.makeImmutable(first)
            state.c = first
            dest.add(first)

            // Keeps reading while the next tag equals tag. On a different tag it returns the
            // position before that tag, so the caller reads it again.
            while (nextPos < limit) {
                val nextPos1 = readVarint32(buf, nextPos, state)
                val nextTag = state.a
                if (tag != nextTag) {
                    break
                }
                val message = parser.newInstance()
                nextPos = readMessageField(message, parser, buf, nextPos1, limit, state)
                parser.makeImmutable(message)
                state.c = message
                dest.add(message)
            }
            return nextPos
        }

        /**
         * The container must be an IntArrayList, or the cast fails. Repeated tag-value pairs with
         * the same tag are read until length. For example, value 5, tag 8, value 7, tag 16 with
         * tag 8 adds 5 and 7 and returns the position of tag 16.
         */
        @JvmStatic
        fun readPackedInt32List(tag: Int, data: ByteArray, nextPos: Int, length: Int, container: Internal.ProtobufList<*>, state: B_2): Int {
            val ints = container as IntArrayList
            var cursor = readVarint32(data, nextPos, state)
            ints.addInt(state.a)

            while (cursor < length) {
                val afterTag = readVarint32(data, cursor, state)
                if (tag != state.a) {
                    break
                }
                cursor = readVarint32(data, afterTag, state)
                ints.addInt(state.a)
            }
            return cursor
        }

        // Stores one unknown field according to its wire type and returns the position after it.
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun readUnknownField(tag: Int, data: ByteArray, startPos: Int, endPos: Int, unknownFields: UnknownFieldSetLite, state: B_2): Int {
            // The field number is tag ushr 3 and the wire type is tag and 7. For example, tag 0A
            // is field 1 with wire type 2. Field number 0 is invalid.
            if (tag ushr 3 == 0) {
                throw InvalidProtocolBufferException.invalidTag()
            }

            return when (tag and 7) {
                0 -> {
                    val valuePos = readVarint64(data, startPos, state)
                    unknownFields.storeField(tag, state.b)
                    valuePos
                }
                // Wire type 1 is a fixed 8-byte value, and wire type 5 below is a fixed 4-byte
                // value. Both advance by exactly that size.
                1 -> {
                    unknownFields.storeField(tag, readFixed64(startPos, data))
                    startPos + 8
                }
                // Length-delimited values get the same negative and truncation checks as readBytes
                // before the copy.
                2 -> {
                    val pos = readVarint32(data, startPos, state)
                    val len = state.a
                    if (len < 0) {
                        throw InvalidProtocolBufferException.negativeSize()
                    }
                    if (len > data.size - pos) {
                        throw InvalidProtocolBufferException.truncatedMessage()
                    }
                    if (len == 0) {
                        unknownFields.storeField(tag, ByteString.EMPTY)
                    } else {
                        unknownFields.storeField(tag, ByteString.copyFrom(data, pos, len))
                    }
                    pos + len
                }
                3 -> {
                    // A group runs until the matching end-group tag.
                    val sub = UnknownFieldSetLite.newInstance()
                    // The end tag keeps the field number and sets wire type 4. For example, start
                    // tag 0B gives end tag 0C. Nested fields are read recursively into sub.
                    val endTag = (tag and 7.inv()) or 4
                    var lastTag = 0
                    var currentPos = startPos

                    while (currentPos < endPos) {
                        currentPos = readVarint32(data, currentPos, state)
                        lastTag = state.a
                        if (lastTag == endTag) {
                            break
                        }
                        currentPos = readUnknownField(lastTag, data, currentPos, endPos, sub, state)
                    }

                    // Reaching endPos without the matching end tag, or overrunning it, fails the
                    // parse instead of storing a partial group.
                    if (currentPos > endPos || lastTag != endTag) {
                        throw InvalidProtocolBufferException.parseFailure()
                    }
                    unknownFields.storeField(tag, sub)
                    currentPos
                }
                5 -> {
                    unknownFields.storeField(tag, readFixed32(startPos, data))
                    startPos + 4
                }
                else -> throw InvalidProtocolBufferException.invalidTag()
            }
        }
    }

    /**
     * Subclasses build the Intent to launch for a context and an input of any type. The return may
     * be null.
     */
    abstract fun buildIntent(path: Context, dispatcher: Any?): Intent?

    open fun createHandler(owner: Context, last: Any?): ResultHandler? = null

    abstract fun onFailure(v: Throwable)

    abstract fun onResult(result: Outcome)

    /**
     * Subclasses turn the returned Intent, possibly null, and its integer result code into their
     * own result value.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?
}
