package recorder

/** The wall clock the recordings manager reads; schedules, alarms and run timestamps use epoch milliseconds. */
class RecordingClock {
    fun now(): Long = System.currentTimeMillis()
}
