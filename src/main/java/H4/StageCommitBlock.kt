package H4

import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.sync2.PlaylistSyncLambda
import app.brarevel.sync3.CatalogCategorySync

/**
 * The name the first commit's whole-list channel staging (CatalogSyncStore.stageAndCommitChannels, now in
 * CatalogCategorySync) gives its transaction block, the bundle's StageCommitBlock(categories, store, providerId,
 * generation, continuation, mode): the first commit's sync2/PlaylistSyncLambda of that mode.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun StageCommitBlock(categories: List<CategoryEntity>?, store: CatalogCategorySync, providerId: Long, generation: Long, continuation: Any?, mode: Int): suspend () -> Unit =
    { PlaylistSyncLambda(mode, categories, store, providerId, generation).invokeSuspend() }
