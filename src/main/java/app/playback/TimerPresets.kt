package app.playback

/** [value] when it is one of [presets], else 0 (the timer stays off). */
fun presetOrZero(value: Int, presets: List<Int>): Int = if (value in presets) value else 0
