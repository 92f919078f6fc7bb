package app.brarevel.ui2

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType

suspend fun HomeViewModel.categoryLive(sourceId: Long, category: Category) {
    // Selects one live category by id for the source, passing false as the final flag.
    this.contentRepository.selectCategory(
        sourceId,
        ContentType.LIVE,
        category.id,
        false
    )
}
