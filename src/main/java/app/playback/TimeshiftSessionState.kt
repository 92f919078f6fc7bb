package app.playback

/** Live rewind in this player session: whether it is on, and how far behind live its buffer reaches. */
data class TimeshiftSessionState(
    val enabledForSession: Boolean = false,
    val bufferedBehindLiveMs: Long = 0L,
)
