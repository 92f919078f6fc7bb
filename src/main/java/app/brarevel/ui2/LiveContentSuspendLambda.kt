package app.brarevel.ui2

import app.brarevel.domain.model.ContentType

suspend fun HomeViewModel.liveContent(sourceId: Long) {
    // An empty list is passed as the third argument for live content.
    this.contentRepository.selectCategories(
        sourceId,
        ContentType.LIVE,
        emptyList()
    )
}
