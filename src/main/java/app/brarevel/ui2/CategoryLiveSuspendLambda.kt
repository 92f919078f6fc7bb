package app.brarevel.ui2

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType

suspend fun HomeViewModel.categoryLive(sourceId: Long, category: Category) {
    // Shows the hidden live category of the source again (its hidden flag set to false).
    this.settingsRepository.setCategoryHidden(
        sourceId,
        ContentType.LIVE,
        category.id,
        false
    )
}
