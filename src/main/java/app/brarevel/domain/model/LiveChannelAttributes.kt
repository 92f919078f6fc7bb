package app.brarevel.domain.model

/** Quality and origin hints read from a live variant's name and stream (shown as badges). */
data class LiveChannelAttributes(
    val resolutionLabel: String? = null,
    val codecLabel: String? = null,
    val frameRate: Float? = null,
    val isHdr: Boolean = false,
    val transportLabel: String? = null,
    val sourceHint: String? = null,
    val regionHint: String? = null,
    val languageHint: String? = null,
    val rawTags: List<String> = emptyList(),
)
