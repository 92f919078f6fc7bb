/*
 * Implements one function object whose caseId picks among unrelated conversions: text-offset
 * distances, an orientation pair, filtering text-processing activities, checking HTTP responses
 * and reading their bodies, file and string checks, row collection, favorite checks, map-entry
 * formatting and redacted strings. The argument must already have the type the chosen case casts
 * to, or a ClassCastException is thrown. Instances hold no state besides caseId.
 */
package app.brarevel.playback2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.brarevel.domain.model.Favorite
import java.io.File
import java.io.IOException

class MultiCaseFunction(val caseId: Int) : (Any?) -> Any? {
    /**
     * Ignores database and always selects case 15, which throws.
     */
    constructor(database: M3.C_2) : this(15)

    override fun invoke(value: Any?): Any? = when (caseId) {
        0 -> {
            val value = value as V.Y
            val paragraph = value.g
            // Only the low 32 bits of f are used as the offset, so f = 0x1_00000005 gives 5.
            val leftOffset = (value.f and 0xffffffffL).toInt()
            val leftBound = if (leftOffset > 0) {
                val iterator = K.m_2.q()
                if (iterator != null) {
                    // A negative result from b falls back to stepping back one code point, so a
                    // surrogate pair just before offset 5 gives a bound of 3.
                    iterator.b(paragraph.n, leftOffset - 1).takeIf { it >= 0 } ?: if (leftOffset > 0) {
                        Character.offsetByCodePoints(paragraph.n, leftOffset, -1)
                    } else {
                        -1
                    }
                } else if (leftOffset > 0) {
                    Character.offsetByCodePoints(paragraph.n, leftOffset, -1)
                } else {
                    -1
                }
            } else {
                -1
            }
            // The backward distance goes in the first argument: offset 5 with bound 3 gives e_2(2,
            // 0), and an offset of 0 gives null.
            if (leftBound == -1) null else h1.e_2((value.f and 0xffffffffL).toInt() - leftBound, 0)
        }
        1 -> {
            val value = value as V.Y
            val paragraph = value.g
            val end = K.m_2.m((value.f and 0xffffffffL).toInt(), paragraph.n)
            // The forward distance goes in the second argument: offset 5 with end 9 gives e_2(0,
            // 4).
            if (end == -1) null else h1.e_2(0, end - (value.f and 0xffffffffL).toInt())
        }
        // Cases 2 to 5 return null when their lookup does; even cases put a backward distance in
        // the first argument, odd cases a forward distance in the second.
        2 -> {
            (value as V.Y).e()?.let { h1.e_2((value.f and 0xffffffffL).toInt() - it, 0) }
        }
        3 -> {
            (value as V.Y).d()?.let { h1.e_2(0, it - (value.f and 0xffffffffL).toInt()) }
        }
        4 -> {
            (value as V.Y).c()?.let { h1.e_2((value.f and 0xffffffffL).toInt() - it, 0) }
        }
        5 -> {
            (value as V.Y).b()?.let { h1.e_2(0, it - (value.f and 0xffffffffL).toInt()) }
        }
        6 -> {
            // Expects a two-element list of a Float and a Boolean, where true selects Vertical.
            val items = value as List<*>
            K.t0_2(
                if (items[1] as Boolean) y.t0_2.Vertical else y.t0_2.Horizontal,
                items[0] as Float
            )
        }
        7 -> {
            val context = value as Context
            val activities = context.packageManager.queryIntentActivities(
                Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"),
                0
            )
            // Keeps this app's own handlers, and other apps' handlers only when they are exported
            // and either have no permission or one this app holds.
            MutableList(activities.size) { activities[it] }.filter { activity ->
                if (context.packageName == activity.activityInfo.packageName) {
                    true
                } else {
                    val activityInfo = activity.activityInfo
                    if (!activityInfo.exported) {
                        false
                    } else {
                        val permission = activityInfo.permission
                        permission == null || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                    }
                }
            }
        }
        8 -> {
            val response = value as E8.M_2
            // Cases 8 to 11 throw IOException carrying status p on failure, and return an empty
            // string or empty array when s is null.
            if (!response.n()) {
                throw IOException("MPD fetch failed: HTTP ${response.p}")
            }
            response.s?.o() ?: ""
        }
        9 -> {
            val response = value as E8.M_2
            if (!response.n()) {
                throw IOException("DASH segment fetch failed: HTTP ${response.p}")
            }
            response.s?.h() ?: ByteArray(0)
        }
        10 -> {
            val response = value as E8.M_2
            if (!response.n()) {
                throw IOException("Timeshift segment failed with HTTP ${response.p}")
            }
            response.s?.h() ?: ByteArray(0)
        }
        11 -> {
            val response = value as E8.M_2
            if (!response.n()) {
                throw IOException("Timeshift playlist failed with HTTP ${response.p}")
            }
            response.s?.o() ?: ""
        }
        12 -> (value as String).length > 0
        13 -> (value as File).isFile
        // canonicalFile can throw IOException when the path cannot be resolved.
        14 -> M1.d0_2((value as File).canonicalFile.absolutePath)
        15 -> {
            value as M3.a_2
            throw M7.j_2()
        }
        16 -> (value as W3.c_2).i0()
        17 -> {
            val statement = value as W3.c_2
            val ids = O7.i()
            // Reads column 0 of each row until i0 returns false, so a result with no rows gives an
            // empty collection.
            while (statement.i0()) {
                ids.add(statement.N(0).toInt())
            }
            C6.e_2.Z(ids)
        }
        18 -> N7.v_2.m
        19 -> (value as Favorite).groupId == null
        // Returns null when groupId is null, the same condition case 19 tests.
        20 -> (value as Favorite).groupId?.toLong()?.let {
            M7.k_2(it, (value as Favorite).contentId)
        }
        21 -> {
            val entry = value as Map.Entry<*, *>
            // Arrays are joined explicitly because their toString shows no contents, so bytes 1
            // and 2 render as [1, 2].
            val rendered = if (entry.value is ByteArray) {
                (entry.value as ByteArray).joinToString(prefix = "[", postfix = "]")
            } else {
                entry.value.toString()
            }
            "  ${(entry.key as P1.c_2).a} = $rendered"
        }
        // Only checks the type, and a mismatch throws ClassCastException.
        22 -> value as P5.h_2
        23 -> {
            value as List<*>
            Unit
        }
        24 -> {
            value as h1.i
            Unit
        }
        25 -> {
            val `$this$Json` = value as B8.h_2
            `$this$Json`.c = true
            `$this$Json`.d = true
            `$this$Json`.b = false
            `$this$Json`.f = true
            Unit
        }
        26 -> {
            val entry = value as T8.h_2
            N3.a_2.c(entry.a)
        }
        27 -> {
            value as T8.h_2
            true
        }
        // Keeps the second element of a() and hides what follows it.
        28 -> "${(value as j8.g_2).a()[1]}=<redacted>"
        else -> {
            "${j8.k_2.p1((value as j8.g_2).c(), "://", "https")}://<redacted-url>"
        }
    }
}
