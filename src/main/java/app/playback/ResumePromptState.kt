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

}
