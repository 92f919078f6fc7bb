package app.brarevel.domain.model

data class Season(
    val seasonNumber: Int,
    val name: String,
    val coverUrl: String? = null,
    val episodes: List<Episode> = emptyList(),
)
