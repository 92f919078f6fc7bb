package app.notice

/** A notice about the playback service's state that the player may show once (see [NoticeMode]). */
sealed interface PlaybackNotice

data object NetworkNotice : PlaybackNotice

data object RetryNotice : PlaybackNotice

data object ResumeNotice : PlaybackNotice

data object DecoderNotice : PlaybackNotice

data object ClearedNotice : PlaybackNotice

/** Which notices the player still acts on: none, only failures, or all. */
enum class NoticeMode {
    NONE,
    FAILURES_ONLY,
    ALL,
}
