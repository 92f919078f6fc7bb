package app.download

/**
 * The first commit's `PlayerUiUtils.presetOrZero` (resetCounter in the R8-merged [PlayerUiUtils] companion), moved out
 * unchanged: a timer setting's value when it is one of the presets, else 0 (the timer stays off). The player's
 * ItemCountRefresh reads the sleep and idle timer settings through it.
 */
object TimerPresetCounter {
        @JvmStatic
        fun resetCounter(candidate: Int, allowedPresets: Set<Int>): Int {
            return if (candidate in allowedPresets) candidate else 0
        }
}
