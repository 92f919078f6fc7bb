package app.brarevel.sync2

import app.brarevel.data.local.entity.CategoryEntity

/**
 * A page of channels staged by [ChannelCategorySync]: the import stage's generation ([firstChannelId], null while
 * nothing was staged), how many channels it staged and the categories collected so far (null when none).
 */
internal data class SyncSuccess(val firstChannelId: Long?, val count: Int, val categories: List<CategoryEntity>?)
