package saveable

import androidx.compose.runtime.Composer
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.LiveChannelVariant
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series
import colors.ChannelColors
import frames.ChunkedField
import frames.SuspendFrame
import heading.HeadingText
import kotlin.coroutines.CoroutineContext
import label.LabelText
import resources.StringResources
import app.brarevel.sync4.StalkerRequestRuleUiState
import app.brarevel.util.StalkerUtils
import theme.AppColorsKt
import util.StringUtils

/**
 * Two-argument callback whose behaviour is chosen by kind; argument types depend on kind and a
 * wrong type throws ClassCastException.
 */
class LambdaDispatcher(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // Kind 0 walks an open-addressing table in groups of eight one-byte control entries packed
        // into a Long.
        0 -> {
            // Collects each slot's snapshot into the saved map, dropping empty ones
            first as ParsedData?
            val profile = second as XtreamProfile
            val slots = profile.slots
            val keys = slots.keys
            val values = slots.values
            val metadata = slots.metadata
            // metadata holds one trailing sentinel word, so the last real group is size - 2; an
            // empty table gives -1 and the loop is skipped.
            val lastGroup = metadata.size - 2
            @Suppress("UNCHECKED_CAST")
            val target = profile.savedValues as MutableMap<Any?, Any?>
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var word = metadata[group]
                    // Skip groups with no occupied slot
                    if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                        // Evaluates to 8 for every group except the last, where it yields 7, so
                        // the final group scans one fewer slot.
                        val slotsInGroup = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotsInGroup) {
                            // A control byte below 128 has its high bit clear and marks an
                            // occupied slot.
                            if ((word and 0xFFL) < 128L) {
                                val index = (group shl 3) + slot
                                val key = keys[index]
                                val saved = (values[index] as StateSlot).snapshot()
                                // An empty snapshot removes the key, so the saved map never holds
                                // empty entries.
                                if (saved.isEmpty()) {
                                    target.remove(key)
                                } else {
                                    target[key] = saved
                                }
                            }
                            // Shifting by 8 moves the next slot's control byte into the low bits.
                            word = word shr 8
                        }
                        // Only the shorter last group ends the scan here; full groups continue to
                        // the next.
                        if (slotsInGroup != 8) break
                    }
                    if (group == lastGroup) break
                    group++
                }
            }
            // An empty map is reported as null rather than an empty map.
            if (target.isEmpty()) null else target
        }
        1 -> {
            first as ParsedData?
            second
        }
        2 -> {
            val composer = first as Composer
            val changed = second as Int
            // Bit 0 of changed is forwarded as flags; the second check is false only when the low
            // two bits equal 2, letting an unchanged call skip to the group end.
            if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                LabelText.render(
                    StringResources.load(2131755405, composer), null, AppColorsKt.highlightColor, 0L, null, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 384, 0, 131066
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val channel = second as Channel
            val index = first as Int
            // A channel without a key contributes an empty segment, so the key keeps the same
            // number of separators.
            val channelKey = StalkerUtils.getChannelKey(channel) ?: ""
            val channelId = channel.id
            val streamId = channel.streamId
            val normalizedName = channel.name.trim()

            // Builds "channel:id:streamId:key:name:index"; the trailing index keeps keys distinct
            // for channels that share every other field.
            val sb = StringUtils.newKeyBuilder("channel:", channelId, ":")
            StringUtils.appendKey(sb, streamId, ":", channelKey)
            sb.append(":")
            sb.append(normalizedName)
            sb.append(":")
            sb.append(index)
            sb.toString()
        }
        4 -> {
            val category = second as Category
            val index = first!! as Int
            // Builds "category:id:name:index" with the name trimmed, e.g. id 5, name " News ",
            // index 2 gives "category:5:News:2".
            StringUtils.newKeyBuilderWithStrings("category:", category.id, ":", category.name.trim()).apply {
                append(":")
                append(index)
            }.toString()
        }
        5 -> {
            val request = first
            val signature = second
            request == signature
        }
        6 -> {
            val left = first as Pair<*, *>
            val right = second as Pair<*, *>
            // Pairs match on equal first values and equal provider ids; two null providers also
            // match.
            left.first == right.first && (left.second as Provider?)?.id == (right.second as Provider?)?.id
        }
        7 -> {
            // Counts context elements: each fold step adds one regardless of the element.
            val count = first as Int
            second as CoroutineContext.Element?
            count + 1
        }
        8 -> {
            val movie = first as Movie
            val isFavorite = second!! as Boolean
            movie.copy(isFavorite = isFavorite)
        }
        9 -> {
            val movie = first as Movie
            val isFavorite = second!! as Boolean
            movie.copy(isFavorite = isFavorite)
        }
        10 -> {
            // Counts ChunkedField elements; a zero count gives back the element itself
            val element = second as CoroutineContext.Element?
            if (element is ChunkedField) {
                val count = (first as? Int) ?: 1
                // A zero count returns the element itself instead of a number, so the accumulator
                // type changes.
                if (count != 0) Integer.valueOf(count + 1) else element
            } else first
        }
        11 -> {
            // Keeps the first ChunkedField found
            val found = first as ChunkedField?
            val element = second as CoroutineContext.Element?
            found ?: if (element is ChunkedField) element else null
        }
        12 -> {
            // Records each ChunkedField's state into the frame
            val frame = first as SuspendFrame?
            val element = second as CoroutineContext.Element?
            if (element is ChunkedField) {
                // The frame must be non-null whenever a ChunkedField is met; each one fills the
                // next index in values and elements in step.
                val state = element.updateContext(frame!!.context)
                val nextIdx = frame.index
                frame.values[nextIdx] = state
                frame.index = nextIdx + 1
                frame.elements[nextIdx] = element
            }
            frame
        }
        13 -> {
            val channel = second as Channel
            val index = first as Int
            // A channel without an EPG id contributes an empty segment to the "recent:" key.
            val sourceKey = channel.epgChannelId ?: ""
            val sb = StringUtils.newKeyBuilder("recent:", channel.id, ":")
            StringUtils.appendKey(sb, channel.streamId, ":", sourceKey)
            sb.append(":")
            sb.append(index)
            sb.toString()
        }
        14 -> {
            val variant = second as LiveChannelVariant
            val index = first as Int
            // index is unused; the key is the variant's raw channel id alone.
            variant.rawChannelId
        }
        15 -> {
            @Suppress("UNUSED_VARIABLE") val seasonId = first!! as Int
            val episode = second as Episode
            episode.id
        }
        16 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                LabelText.render(
                    "Plugin APK URL", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                    131070
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        17 -> {
            first as ParsedData?
            val channelColors = second as ChannelColors
            // The ParsedData argument is ignored; only the colours' current state value is
            // returned.
            channelColors.valueState.current()
        }
        18 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                HeadingText.render(
                    "Add Playlist To Combined M3U?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        19 -> {
            first as Int
            second as StalkerRequestRuleUiState
            Unit
        }
        20 -> {
            val series = first as Series
            val isFavorite = second!! as Boolean
            series.copy(isFavorite = isFavorite)
        }
        21 -> {
            val seriesItem = first as Series
            val isFavorite = second!! as Boolean
            seriesItem.copy(isFavorite = isFavorite)
        }
        22 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                LabelText.render(
                    StringResources.load(2131757022, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        23 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                LabelText.render(
                    StringResources.load(2131757015, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        24 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                HeadingText.render(
                    StringResources.load(2131756291, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        25 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                HeadingText.render(
                    StringResources.load(2131756290, composer), null, AppColorsKt.highlightColor, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        26 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                HeadingText.render(
                    StringResources.load(2131756307, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
                LabelText.render(
                    StringResources.load(2131756205, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
