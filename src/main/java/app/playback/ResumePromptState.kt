package app.playback

data class ResumePromptState(
    val show: Boolean,
    val positionMs: Long,
    val title: String,
) {
    /**
     * Hidden default: no prompt, position 0 and an empty title.
     */
    constructor() : this(false, 0L, "")

    /** The prompt at [positionMs] for [title], shown when [show] (StreamLoadAction). */
    constructor(positionMs: Long, title: String, show: Boolean) : this(show, positionMs, title)

}
