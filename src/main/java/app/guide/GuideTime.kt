package app.guide

import java.time.Instant
import java.time.ZoneId

/** The guide's day steps (the time jumps of [GuideTimeJump]). */
object GuideTime {
    /** [time] moved by [days] calendar days in the device's zone, at the same time of day. */
    fun shiftDays(time: Long, days: Long): Long {
        val zone = ZoneId.systemDefault()
        return Instant.ofEpochMilli(time).atZone(zone).plusDays(days).toInstant().toEpochMilli()
    }
}
