package app.guide

import java.time.Instant
import java.time.ZoneId

/**
 * The guide's time jumps, on [LiveChannelsViewModel.currentTime]: [mode] 12 a day back, 13 seven hours back, 14 thirty
 * minutes back, 15 three hours back (each clamped at 0), 16 now, 17 thirty minutes ahead, 18 three hours ahead, 19
 * seven hours ahead, 20 to 20:00 of the selected day, 21 tomorrow from now, 22 a day ahead. Cases 12-22 of the R8-merged
 * async/ActionDispatcher, moved unchanged; the guide's time jump buttons run them.
 */
class GuideTimeJump(private val receiver: LiveChannelsViewModel, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            12 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // Stepping back a day is clamped at 0, so the guide time never goes before the
                // epoch.
                val shifted = GuideTime.shiftDays(receiver.currentTime.value, -1L)
                receiver.setCurrentTime(if (shifted < 0L) 0L else shifted)
                return Unit
            }
            13 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // 25200000 ms is 7 hours; the result is clamped at 0.
                val newTime = receiver.currentTime.value - 25200000L
                receiver.setCurrentTime(if (newTime < 0L) 0L else newTime)
                return Unit
            }
            14 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // 1800000 ms is 30 minutes; the result is clamped at 0.
                val newTime = receiver.currentTime.value - 1800000L
                receiver.setCurrentTime(if (newTime < 0L) 0L else newTime)
                return Unit
            }
            15 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // 10800000 ms is 3 hours; the result is clamped at 0.
                val newTime = receiver.currentTime.value - 10800000L
                receiver.setCurrentTime(if (newTime < 0L) 0L else newTime)
                return Unit
            }
            16 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                receiver.setCurrentTime(System.currentTimeMillis())
                return Unit
            }
            17 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // Forward steps are not clamped; this one adds 30 minutes.
                receiver.setCurrentTime(receiver.currentTime.value + 1800000L)
                return Unit
            }
            18 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // Adds 3 hours (10800000 ms).
                receiver.setCurrentTime(receiver.currentTime.value + 10800000L)
                return Unit
            }
            19 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // Adds 7 hours (25200000 ms).
                receiver.setCurrentTime(receiver.currentTime.value + 25200000L)
                return Unit
            }
            20 -> {
                // Jump to 20:00 local time on the currently selected day.
                val receiver = this.receiver as LiveChannelsViewModel
                val current = receiver.currentTime.value
                // The zone is read once and used both ways, so the day and 20:00 are resolved in
                // the same zone.
                val zone = ZoneId.systemDefault()
                receiver.setCurrentTime(
                    Instant.ofEpochMilli(current).atZone(zone).toLocalDate().atTime(20, 0).atZone(zone)
                        .toInstant().toEpochMilli()
                )
                return Unit
            }
            21 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // Counts from the current clock, not the selected time, so the result is always
                // tomorrow relative to now.
                receiver.setCurrentTime(GuideTime.shiftDays(System.currentTimeMillis(), 1L))
                return Unit
            }
            22 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                receiver.setCurrentTime(GuideTime.shiftDays(receiver.currentTime.value, 1L))
                return Unit
            }
        }
        return Unit
    }
}
