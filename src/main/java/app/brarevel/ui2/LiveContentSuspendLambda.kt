package app.brarevel.ui2

import app.brarevel.domain.model.ContentType

suspend fun HomeViewModel.liveContent(sourceId: Long) {
    // Shows every hidden live category of the source again (an empty hidden set).
    this.settingsRepository.setHiddenCategoryIds(
        sourceId,
        ContentType.LIVE,
        emptySet()
    )
}
