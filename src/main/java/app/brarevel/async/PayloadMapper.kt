/*
 * Bundles many unrelated one-argument callbacks behind one function object, with kind choosing the
 * branch on each call and any unknown kind returning null. Most branches are small selectors or
 * converters: several write map entries as delimited text lines and others parse such lines back
 * into pairs, returning null for any line they cannot read. The rest add serial descriptor
 * elements, step once through a Context or navigation graph, or set a navigation option. No branch
 * keeps state between calls, so an instance for a given kind can be reused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.async

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.PopUpToBuilder
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.LiveChannelObservedQuality
import app.brarevel.domain.model.VodVariantObservation
import app.serialization.SeriesInfo
import app.serialization.XtreamSeason as SeriesSeason
import app.serialization.XtreamEpisode
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Several single-argument callbacks sharing one class; [kind] selects the one that runs.
 */
class PayloadMapper(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg to the type it expects; a value of another type throws
     * ClassCastException rather than falling through to else.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> (arg as CategoryControlItem).key
            1 -> (arg as String).trim()
            // favorites that belong to no group
            2 -> (arg as Favorite).groupId == null
            // Kinds 3 and 4 return the same answer as kind 2 for the same favorite.
            3 -> (arg as Favorite).groupId == null
            4 -> (arg as Favorite).groupId == null
            5 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                // Elements get indices in the order they are added, so JsonPrimitive is index 0
                // and JsonArray index 4.
                builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                builder.element("JsonNull", JsonNull.serializer().descriptor)
                builder.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
                builder.element("JsonObject", JsonObject.serializer().descriptor)
                builder.element("JsonArray", JsonArray.serializer().descriptor)
                Unit
            }
            6 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                // JsonPrimitive(key).toString() emits the key as a quoted, escaped JSON string and
                // the value's toString gives its JSON text, so key a with value 1 yields "a":1 as
                // a String.
                builder.append(JsonPrimitive(key).toString())
                builder.append(':').append(value).toString()
            }
            7 -> (arg as WindowInsetsHolder).ime
            8 -> (arg as AppTopLevelDestination).storageValue
            9 -> {
                val entry = arg as Map.Entry<*, *>
                val id = (entry.key as Number).toLong()
                val value = entry.value as LiveChannelObservedQuality
                // Seven fields in this order joined with '|' form the line kind 19 reads; for
                // example id 5 with 1920, 1080, 4000, 25.0, 2 and 100 gives
                // 5|1920|1080|4000|25.0|2|100.
                val fields = arrayOf<Any?>(
                    id,
                    value.lastObservedWidth,
                    value.lastObservedHeight,
                    value.lastObservedBitrate,
                    value.lastObservedFrameRate,
                    value.successCount,
                    value.lastSuccessfulAt
                )
                fields.asList().joinToString("|")
            }
            // Writes key=value with the value as a Long, the form kinds 14 and 18 read back; key
            // speed with value 12.7 yields speed=12 because toLong truncates.
            10 -> {
                val entry = arg as Map.Entry<*, *>
                (entry.key as String) + "=" + (entry.value as Number).toLong()
            }
            // Same text form as kind 10.
            11 -> {
                val entry = arg as Map.Entry<*, *>
                (entry.key as String) + "=" + (entry.value as Number).toLong()
            }
            12 -> {
                val entry = arg as Map.Entry<*, *>
                val id = (entry.key as Number).toLong()
                val value = entry.value as VodVariantObservation
                // Five fields in the order kind 16 parses; id 9 with counts 3 and 1 and times 100
                // and 200 gives 9|3|1|100|200.
                val fields = arrayOf<Any?>(
                    id,
                    value.successCount,
                    value.failureCount,
                    value.lastSuccessfulAt,
                    value.lastFailedAt
                )
                fields.asList().joinToString("|")
            }
            13 -> {
                // Needs at least two parts whose first two are Longs; extra parts are ignored, so
                // 3|7|x gives Pair(3, 7) while 3|x or a lone 7 gives null.
                val parts = (arg as String).split(*charArrayOf('|'))
                if (parts.size >= 2) {
                    val first = parts[0].toLongOrNull()
                    if (first != null) {
                        val second = parts[1].toLongOrNull()
                        if (second != null) {
                            return Pair(first, second)
                        }
                    }
                }
                null
            }
            14 -> {
                val line = arg as String
                // Splits at the first '='; separator > 0 rejects a line with no '=' (index -1) and
                // one starting with it (index 0).
                val separator = line.indexOf('=')
                if (separator > 0) {
                    var key: String? = line.substring(0, separator).trim()
                    val value = line.substring(separator + 1).trim().toLongOrNull()
                    if (value != null) {
                        // A key of only spaces trims to blank and the line is dropped, so " = 5"
                        // gives null while "a = 5" gives Pair("a", 5).
                        if (key!!.isBlank()) {
                            key = null
                        }
                        if (key != null) {
                            return Pair(key, value)
                        }
                    }
                }
                null
            }
            // The text is trimmed first, so surrounding whitespace in stored text does not reach
            // fromStorage.
            15 -> AppHomeDashboardShelf.Companion.fromStorage((arg as String).trim())
            16 -> {
                val parts = (arg as String).split('|')
                // Exactly five parts are required and only the id must parse; any other unreadable
                // field falls back to zero, so 9|x|1|2|3 is kept with successCount 0.
                if (parts.size == 5) {
                    val id = parts[0].toLongOrNull()
                    if (id != null) {
                        val successCount = parts[1].toIntOrNull() ?: 0
                        val failureCount = parts[2].toIntOrNull() ?: 0
                        val lastSuccessfulAt = parts[3].toLongOrNull() ?: 0L
                        val lastFailedAt = parts[4].toLongOrNull() ?: 0L
                        val observation = VodVariantObservation(successCount, failureCount, lastSuccessfulAt, lastFailedAt)
                        return Pair(id, observation)
                    }
                }
                null
            }
            17 -> AppTopLevelDestination.Companion.fromStorage((arg as String).trim())
            18 -> {
                val line = arg as String
                val separator = line.indexOf('=')
                // Same parsing and results as kind 14.
                if (separator > 0) {
                    var key: String? = line.substring(0, separator).trim()
                    val value = line.substring(separator + 1).trim().toLongOrNull()
                    if (value != null) {
                        if (key!!.isBlank()) {
                            key = null
                        }
                        if (key != null) {
                            return Pair(key, value)
                        }
                    }
                }
                null
            }
            19 -> {
                val parts = (arg as String).split('|')
                // Exactly seven parts, matching what kind 9 writes; only the id must parse and the
                // rest default to zero, so an unreadable frame rate becomes 0.0.
                if (parts.size == 7) {
                    val id = parts[0].toLongOrNull()
                    if (id != null) {
                        val width = parts[1].toIntOrNull() ?: 0
                        val height = parts[2].toIntOrNull() ?: 0
                        val bitrate = parts[3].toIntOrNull() ?: 0
                        val frameRate = parts[4].toFloatOrNull() ?: 0.0f
                        val successCount = parts[5].toIntOrNull() ?: 0
                        val lastSuccessfulAt = parts[6].toLongOrNull() ?: 0L
                        val quality = LiveChannelObservedQuality(width, height, bitrate, frameRate, successCount, lastSuccessfulAt)
                        return Pair(id, quality)
                    }
                }
                null
            }
            20 -> (arg as AppHomeDashboardShelf).storageValue
            21 -> {
                val context = arg as Context
                // Unwraps one ContextWrapper layer; a Context that is not a wrapper yields null.
                if (context is ContextWrapper) context.baseContext else null
            }
            22 -> {
                val context = arg as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            // Ignores arg and builds a new NavControllerViewModel on every call.
            23 -> NavControllerViewModel()
            24 -> (arg as NavDestination).parent
            25 -> {
                val destination = arg as NavDestination
                if (destination is NavGraph) {
                    // For a graph, looks up its start destination among its nodes; a destination
                    // that is not a graph gives null.
                    destination.findNode(destination.startDestinationId)
                } else {
                    null
                }
            }
            // Sets inclusive on the builder, so the popUpTo target is popped as well; the branch
            // itself returns Unit.
            26 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }
            27 -> arg as String
            28 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                // All three elements are optional, so input may leave out info, episodes or
                // seasons, and info may also be null; episodes maps a string key to a list of
                // episodes.
                builder.element("info", SeriesInfo.serializer().nullable.descriptor, isOptional = true)
                val episodeSerializer = XtreamEpisode.serializer()
                builder.element("episodes", MapSerializer(String.serializer(), ListSerializer(episodeSerializer)).descriptor, isOptional = true)
                val seasonSerializer = SeriesSeason.serializer()
                builder.element("seasons", ListSerializer(seasonSerializer).descriptor, isOptional = true)
                Unit
            }
            else -> null
        }
    }
}
