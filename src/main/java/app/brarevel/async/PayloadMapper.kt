package app.brarevel.async

import android.content.Context
import android.content.ContextWrapper
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.LiveChannelObservedQuality
import app.brarevel.domain.model.VodVariantObservation
import app.serialization.SeriesInfo
import app.serialization.SeriesSeason
import app.serialization.XtreamEpisode

/**
 * Several single-argument callbacks sharing one class; [kind] selects the one that runs.
 */
class PayloadMapper(@JvmField val kind: Int) : b8.c_2 {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> (arg as CategoryControlItem).key
            1 -> (arg as String).trim()
            // favorites that belong to no group
            2 -> (arg as Favorite).groupId == null
            3 -> (arg as Favorite).groupId == null
            4 -> (arg as Favorite).groupId == null
            5 -> {
                val builder = arg as y8.a_2
                builder.a("JsonPrimitive", B8.p_2(DescriptorSupplier(5)), false)
                builder.a("JsonNull", B8.p_2(DescriptorSupplier(6)), false)
                builder.a("JsonLiteral", B8.p_2(DescriptorSupplier(7)), false)
                builder.a("JsonObject", B8.p_2(DescriptorSupplier(8)), false)
                builder.a("JsonArray", B8.p_2(DescriptorSupplier(9)), false)
                Unit
            }
            6 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as B8.m_2
                val builder = StringBuilder()
                C8.L_2.a(builder, key)
                builder.append(':').append(value).toString()
            }
            7 -> (arg as C.F0_2).c
            8 -> (arg as AppTopLevelDestination).storageValue
            9 -> {
                val entry = arg as Map.Entry<*, *>
                val id = (entry.key as Number).toLong()
                val value = entry.value as LiveChannelObservedQuality
                val fields = arrayOf<Any?>(
                    id,
                    value.lastObservedWidth,
                    value.lastObservedHeight,
                    value.lastObservedBitrate,
                    value.lastObservedFrameRate,
                    value.successCount,
                    value.lastSuccessfulAt
                )
                t5.p0_2.L(fields).joinToString("|")
            }
            10 -> {
                val entry = arg as Map.Entry<*, *>
                (entry.key as String) + "=" + (entry.value as Number).toLong()
            }
            11 -> {
                val entry = arg as Map.Entry<*, *>
                (entry.key as String) + "=" + (entry.value as Number).toLong()
            }
            12 -> {
                val entry = arg as Map.Entry<*, *>
                val id = (entry.key as Number).toLong()
                val value = entry.value as VodVariantObservation
                val fields = arrayOf<Any?>(
                    id,
                    value.successCount,
                    value.failureCount,
                    value.lastSuccessfulAt,
                    value.lastFailedAt
                )
                t5.p0_2.L(fields).joinToString("|")
            }
            13 -> {
                val parts = (arg as String).split(*charArrayOf())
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
                val separator = line.indexOf('=')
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
            15 -> AppHomeDashboardShelf.Companion.fromStorage((arg as String).trim())
            16 -> {
                val parts = (arg as String).split('|')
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
                if (context is ContextWrapper) context.baseContext else null
            }
            22 -> {
                val context = arg as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            23 -> D3.o_2()
            24 -> (arg as D3.v_2).o
            25 -> {
                val destination = arg as D3.v_2
                if (destination is D3.x_2) {
                    val nodes = destination.r
                    nodes.d(nodes.m)
                } else {
                    null
                }
            }
            26 -> {
                (arg as D3.E_2).b = true
                Unit
            }
            27 -> arg as String
            28 -> {
                val builder = arg as y8.a_2
                builder.a("info", H4.m_2.B(SeriesInfo.Companion.serializer()).d(), true)
                val episodeDescriptor = XtreamEpisode.Companion.serializer().d()
                builder.a("episodes", A8.D_2(A8.c0_2.b, A8.b_2(episodeDescriptor)), true)
                val seasonDescriptor = SeriesSeason.Companion.serializer().d()
                builder.a("seasons", A8.b_2(seasonDescriptor), true)
                Unit
            }
            else -> null
        }
    }
}
