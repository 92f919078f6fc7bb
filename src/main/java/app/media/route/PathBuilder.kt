/*
 * Keeps one mutable list, commands, whose contents depend on use: constraint filters built from
 * trackers, TimedCues entries sorted by start time, header names and values as alternating pairs,
 * or path segments appended in call order. The cue methods keep the sort order and report which
 * cues are active and when the active set next or last changes. The header methods read and write
 * the flat name/value pairs, which buildHeaders or buildBundle wrap as they stand. Each method
 * casts every element it touches to its own type, so one instance should hold one kind of content.
 */
package app.media.route

import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import androidx.work.impl.model.WorkSpec
import app.playback.Checks
import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterables
import connectivity.NetworkTypeFilter
import constraints.ConstraintFilter
import constraints.MeteredFilter
import constraints.NetworkStateFilter
import app.brarevel.work.WorkSpecFilter
import cues.CueResolver
import http.HeaderValidator
import http.Headers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import subtitles.TimedCues
import trackers.MediaRouteSelectorImpl
import vector.AbsoluteMoveSegment
import vector.ClosePathSegment
import vector.CubicSegment
import vector.HorizontalSegment
import vector.MoveSegment
import vector.QuadSegment
import vector.RelativeCubicSegment
import vector.RelativeHorizontalSegment
import vector.RelativeMoveSegment
import vector.RelativeQuadSegment
import vector.RelativeVerticalSegment
import vector.VerticalToSegment

class PathBuilder : CueResolver {
    /**
     * Null until a constructor other than the no-argument one assigns it; every method except
     * buildBundle dereferences it with !!, so a list must be set before use.
     */
    @JvmField
    var commands: ArrayList<Any?>? = null

    /**
     * Builds one filter per tracker in a fixed order: battery, storage and idle, then five over
     * the network tracker, the last only on API 28 and above, so the list holds seven or eight
     * filters.
     */
    constructor(trackers: MediaRouteSelectorImpl) {
        val navigationCategory = ConstraintFilter(trackers.batteryTracker, 0)
        val transportCategory = ConstraintFilter(trackers.storageTracker)
        val activityCategory = ConstraintFilter(trackers.idleTracker, 4)
        val packageName = trackers.networkTracker
        val operation = ConstraintFilter(packageName, 2)
        val screenAspectRatio = ConstraintFilter(packageName, 3)
        val autoAspectRatio = NetworkStateFilter(packageName)
        val surfaceView = MeteredFilter(packageName)
        val localMediaRouteProvider =
            if (Build.VERSION.SDK_INT >= 28) {
                val connectivityManager =
                    trackers.context.getSystemService("connectivity") as ConnectivityManager
                NetworkTypeFilter(connectivityManager)
            } else {
                null
            }
        // filterNotNullTo drops the null network-type filter on older API levels.
        val listOf =
            arrayOf<WorkSpecFilter?>(
                navigationCategory,
                transportCategory,
                activityCategory,
                operation,
                screenAspectRatio,
                autoAspectRatio,
                surfaceView,
                localMediaRouteProvider,
            ).filterNotNullTo(ArrayList<Any?>())
        this.commands = listOf
    }

    constructor()

    /**
     * The argument chooses only the starting capacity: 2 gives 20, 3 gives the ArrayList default,
     * and any other value gives 32.
     */
    constructor(intialCapacity: Int) {
        this.commands =
            when (intialCapacity) {
                2 -> ArrayList<Any?>(20)
                3 -> ArrayList<Any?>()
                else -> ArrayList<Any?>(32)
            }
    }

    /**
     * Uses the insertion point of timeUs to pick the last entry starting at or before it. Example:
     * with starts 0, 100 and 200 and timeUs 150 the index is 2, so the entry starting at 100 is
     * returned unless its end time is at or before 150.
     */
    override fun cuesAt(timeUs: Long): ImmutableList<*> {
        val index = findCueIndex(timeUs)
        if (index == 0) {
            return ImmutableList.of<Any>()
        }
        val list = commands!!
        val cues = list[index - 1] as TimedCues
        val endTime = cues.endTime
        // An end time equal to this sentinel is treated as open-ended, so the entry stays active.
        if (endTime != -9223372036854775807L && timeUs >= endTime) {
            return ImmutableList.of<Any>()
        }
        return cues.cues
    }

    /**
     * Inserts the cues after the last entry whose start is not later and returns whether they are
     * the active entry at currentTime. Example: with starts 0, 100 and 300, a new start of 200 and
     * currentTime 350, the entry at 300 has already started, so the result is false and the new
     * cues go in at index 2.
     */
    override fun addCues(cues: TimedCues, currentTime: Long): Boolean {
        val startTime = cues.startTime
        // A start time equal to the sentinel is rejected, since the ordering compares start times.
        Checks.checkArgument(startTime != -9223372036854775807L)
        // Whether the new cues are active at the current time.
        var activeNow =
            if (startTime <= currentTime) {
                val endTime = cues.endTime
                endTime == -9223372036854775807L || currentTime < endTime
            } else {
                false
            }
        val list = commands!!
        // The list stays ordered by start time; an entry that starts later but has
        // already started takes over from the new cues.
        for (i in list.size - 1 downTo 0) {
            if (startTime >= (list[i] as TimedCues).startTime) {
                list.add(i + 1, cues)
                return activeNow
            }
            if ((list[i] as TimedCues).startTime <= currentTime) {
                activeNow = false
            }
        }
        list.add(0, cues)
        return activeNow
    }

    /**
     * Returns the nearest start or end time after timeUs, or Long.MIN_VALUE when nothing changes
     * later.
     */
    override fun nextCueChangeTime(timeUs: Long): Long {
        val list = commands!!
        if (list.isEmpty()) {
            return Long.MIN_VALUE
        }
        if (timeUs < (list[0] as TimedCues).startTime) {
            return (list[0] as TimedCues).startTime
        }
        for (i in 1 until list.size) {
            val cues = list[i] as TimedCues
            if (timeUs < cues.startTime) {
                val previousEnd = (list[i - 1] as TimedCues).endTime
                val start = cues.startTime
                // An earlier entry that ends before the next start leaves a gap, and its end is
                // the nearer change.
                if (previousEnd != -9223372036854775807L && previousEnd > timeUs && previousEnd < start) {
                    return previousEnd
                }
                return start
            }
        }
        val lastEnd = (Iterables.getLast(list) as TimedCues).endTime
        if (lastEnd != -9223372036854775807L && timeUs < lastEnd) {
            return lastEnd
        }
        return Long.MIN_VALUE
    }

    override fun clear() {
        commands!!.clear()
    }

    /**
     * Mirrors nextCueChangeTime backwards: an exact start match wins, otherwise the preceding
     * entry's end if already reached, else its start; before the first entry or on an empty list
     * it returns the sentinel.
     */
    override fun previousCueChangeTime(timeUs: Long): Long {
        val list = commands!!
        if (!list.isEmpty() && timeUs >= (list[0] as TimedCues).startTime) {
            for (i in 1 until list.size) {
                val start = (list[i] as TimedCues).startTime
                if (timeUs == start) {
                    return start
                }
                if (timeUs < start) {
                    val previous = list[i - 1] as TimedCues
                    val end = previous.endTime
                    if (end != -9223372036854775807L && end <= timeUs) {
                        return end
                    }
                    return previous.startTime
                }
            }
            val last = Iterables.getLast(list) as TimedCues
            val end = last.endTime
            if (end != -9223372036854775807L && timeUs >= end) {
                return end
            }
            return last.startTime
        }
        return -9223372036854775807L
    }

    /**
     * Removes entries wholly before timeUs but keeps the one covering it. Example: with starts 0,
     * 100 and 200 and timeUs 150 the index is 2; if the entry at 100 ends at 180 or is open-ended
     * only the first is removed, and if it ends at 120 both go.
     */
    override fun discardCuesBefore(timeUs: Long) {
        val index = findCueIndex(timeUs)
        if (index == 0) {
            return
        }
        val list = commands!!
        val end = (list[index - 1] as TimedCues).endTime
        list.subList(0, if (end == -9223372036854775807L || end >= timeUs) index - 1 else index).clear()
    }

    fun addHeader(name: String, value: String) {
        HeaderValidator.checkName(name)
        HeaderValidator.checkValue(value, name)
        appendHeader(name, value)
    }

    /**
     * Searching from index 1 lets a line such as ':x:y' keep its leading colon in the name; a line
     * with no colon past the first character gets an empty name, and a single leading colon is
     * dropped.
     */
    fun addHeaderLine(headerLine: String) {
        var pos = headerLine.indexOf(':', 1)
        if (pos != -1) {
            appendHeader(headerLine.substring(0, pos), headerLine.substring(pos + 1))
        } else if (headerLine[0] == ':') {
            appendHeader("", headerLine.substring(1))
        } else {
            appendHeader("", headerLine)
        }
    }

    /**
     * Names and values go in as adjacent pairs, so the list length stays even; only the value is
     * trimmed.
     */
    fun appendHeader(name: String, value: String) {
        commands!!.add(name)
        commands!!.add(value.trim())
    }

    /**
     * With no list it returns the EMPTY selector; otherwise the same list is placed in the bundle
     * under controlCategories and also passed to the selector.
     */
    fun buildBundle(): MediaRouteSelector {
        if (commands == null) {
            return MediaRouteSelector.EMPTY
        }
        val builtBundle = Bundle()
        builtBundle.putStringArrayList("controlCategories", commands as ArrayList<String>)
        return MediaRouteSelector(builtBundle, commands as ArrayList<String>)
    }

    /**
     * The array keeps the alternating name, value order of the list.
     */
    fun buildHeaders(): Headers {
        val array = (commands as ArrayList<String>).toTypedArray()
        return Headers(array)
    }

    /**
     * Each path method appends one segment, so the order of calls is the order of the path.
     */
    fun addClose() {
        commands!!.add(ClosePathSegment)
    }

    fun addCubicTo(
        firstControlX: Float,
        firstControlY: Float,
        secondControlX: Float,
        secondControlY: Float,
        endX: Float,
        endY: Float,
    ) {
        commands!!.add(CubicSegment(firstControlX, firstControlY, secondControlX, secondControlY, endX, endY))
    }

    fun addRelativeCubicTo(
        dx1: Float,
        dy1: Float,
        dx2: Float,
        dy2: Float,
        dx3: Float,
        dy3: Float,
    ) {
        commands!!.add(RelativeCubicSegment(dx1, dy1, dx2, dy2, dx3, dy3))
    }

    fun addHorizontalSegment(width: Float) {
        commands!!.add(HorizontalSegment(width))
    }

    fun addVerticalSegment(y: Float) {
        commands!!.add(VerticalToSegment(y))
    }

    fun addMoveTo(x: Float, y: Float) {
        commands!!.add(AbsoluteMoveSegment(x, y))
    }

    fun addRelativeMoveTo(x: Float, y: Float) {
        commands!!.add(RelativeMoveSegment(x, y))
    }

    fun addLineTo(x: Float, y: Float) {
        commands!!.add(MoveSegment(x, y))
    }

    fun addQuadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        commands!!.add(QuadSegment(x1, y1, x2, y2))
    }

    fun addRelativeQuadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        commands!!.add(RelativeQuadSegment(x1, y1, x2, y2))
    }

    /**
     * Checks names at even indexes, case-insensitively; removing a match also drops its value, and
     * stepping back two keeps the index on the pair that slid into place.
     */
    fun removeHeader(headerName: String) {
        var index = 0
        while (index < commands!!.size) {
            if (headerName.equals(commands!![index] as String, ignoreCase = true)) {
                commands!!.removeAt(index)
                commands!!.removeAt(index)
                index -= 2
            }
            index += 2
        }
    }

    /**
     * Linear scan for the first entry starting after positionMillis; the result is the count of
     * entries starting at or before it, up to the list size.
     */
    fun findCueIndex(positionMillis: Long): Int {
        for (x in commands!!.indices) {
            if (positionMillis < (commands!![x] as TimedCues).startTime) {
                return x
            }
        }
        return commands!!.size
    }

    /**
     * Keeps only filters whose isExpired returns true for spec and observes each with spec.j; the
     * combined flow emits arrays of the latest values and skips an array equal in content to the
     * previous one.
     */
    fun getMatchingTrackers(spec: WorkSpec): Flow<*> {
        val mappedFilters =
            commands!!
                .map { it as WorkSpecFilter }
                .filter { it.isExpired(spec) }
                .map { filter ->
                    filter.observe(spec.j)
                }

        // Emits whenever any one of the matching trackers has an update.
        return combine(mappedFilters) { it }.distinctUntilChanged { old, new -> old.contentEquals(new) }
    }

    fun addRelativeHorizontalTo(dx: Float) {
        commands!!.add(RelativeHorizontalSegment(dx))
    }

    fun addRelativeVerticalTo(dy: Float) {
        commands!!.add(RelativeVerticalSegment(dy))
    }

    /**
     * Scans pairs from the end, so the most recently added value for the name wins; names compare
     * case-insensitively, and no match gives null.
     */
    fun getLastHeaderValue(name: String): String? {
        var index = commands!!.size - 2
        while (index >= 0) {
            if (name.equals(commands!![index] as String, ignoreCase = true)) {
                return commands!![index + 1] as String
            }
            index -= 2
        }
        return null
    }
}
