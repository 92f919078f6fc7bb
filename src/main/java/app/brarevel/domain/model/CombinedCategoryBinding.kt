package app.brarevel.domain.model

/** One provider's category inside a [CombinedCategory]. */
data class CombinedCategoryBinding(
    val providerId: Long,
    val categoryId: Long,
)
