package app.brarevel.sync3

import F4.ProviderStatement
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.CategoryImportStageEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.domain.model.ContentType
import android.util.Log
import app.brarevel.sync2.PlaylistSyncLambda
import app.brarevel.sync3.CatalogFingerprint.Companion.normalizeWhitespace
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

/**
 * The staged refresh of a provider's categories, moved unchanged out of [CatalogSyncStore] (an R8
 * bundle): the categories are staged under a new generation, then, in one transaction, the stored
 * ones whose fingerprint changed are rewritten (the user's lock kept), the new ones added and, for a
 * complete list, the ones no longer listed removed; the staged rows go in every case.
 * [repository] is the categories DAO (browse.CategoryStore), [dao] the stage DAO
 * (browse.ChannelListStore), [database] the transaction runner, [keyset] the fingerprints' digest.
 */
class CatalogCategorySync(
    @JvmField var repository: Any?,
    @JvmField var dao: Any?,
    @JvmField var database: Any?,
    @JvmField var keyset: Any?,
    @JvmField var sequenceCounter: Any? = AtomicLong(Random.nextLong(1L, Long.MAX_VALUE / 2)),
) {
    fun nextSequence(): Long {
        var counter: AtomicLong
        var current: Long
        var next: Long
        do {
            counter = sequenceCounter as AtomicLong
            current = counter.get()
            // Restart from a random positive value instead of overflowing
            next = if (current >= Long.MAX_VALUE - 1) Random.nextLong(1L, Long.MAX_VALUE) else current + 1L
        } while (!counter.compareAndSet(current, next))
        return next
    }

    fun hashFields(vararg values: String): String = CatalogFingerprint(keyset).hashFields(*values)

    suspend fun clearProviderStages(providerId: Long) {
        val stageDao = dao as browse.ChannelListStore
        // Removes all staged rows for the provider, whatever their generation, so leftovers from
        // an interrupted earlier run cannot mix into this one.
        performSuspending(stageDao.database, false, true, ProviderStatement(providerId, 12))
        performSuspending(stageDao.database, false, true, ProviderStatement(providerId, 13))
        performSuspending(stageDao.database, false, true, ProviderStatement(providerId, 11))
        performSuspending(stageDao.database, false, true, ProviderStatement(providerId, 10))
    }

    suspend fun cleanUpStages(providerId: Long, generation: Long) {
        val stageDao = dao as browse.ChannelListStore
        // Deletes only the rows of this provider and generation. The callers run it from finally,
        // so staging tables are emptied on success and on failure alike.
        performSuspending(stageDao.database, false, true, browse.StageStatement(13, providerId, generation))
        performSuspending(stageDao.database, false, true, browse.StageStatement(2, providerId, generation))
        performSuspending(stageDao.database, false, true, browse.StageStatement(1, providerId, generation))
        performSuspending(stageDao.database, false, true, browse.StageStatement(4, providerId, generation))
    }

    suspend fun <T> insertInBatches(categories: List<T>, insert: suspend (List<T>) -> Unit) {
        // Rows are inserted 500 at a time. For example, 1201 rows go in as 500, 500 and 201. An
        // empty list makes no insert call.
        categories.chunked(500).forEach { batch ->
            if (batch.isNotEmpty()) insert(batch)
        }
    }

    suspend fun stageCategoryRows(providerId: Long, date: Long, categoriesList: List<CategoryEntity>) {
        // Categories are unique on the pair (categoryId, type), so the same id may appear once per
        // content type. The first occurrence wins.
        val staged = categoriesList.distinctBy { Pair(it.categoryId, it.type) }.map { category ->
            val hash = hashFields(
                category.categoryId.toString(),
                normalizeWhitespace(category.name),
                category.parentId?.toString().orEmpty(),
                category.type.name,
                category.isAdult.toString()
            )
            CategoryImportStageEntity(
                date,
                providerId,
                category.categoryId,
                category.name,
                category.parentId,
                category.type,
                category.isAdult,
                hash
            )
        }
        insertInBatches(staged, (dao as browse.ChannelListDao)::insertStagedCategories)
    }

    suspend fun reconcileCategories(providerId: Long, generation: Long, providersMd: String, staged: Boolean) {
        val categoryDao = repository as browse.CategoryStore
        val stageDao = dao as browse.ChannelListStore
        val stages = performSuspending(
            stageDao.database,
            true,
            false,
            browse.DaoTransactionWrapper(0, providerId, generation, stageDao, providersMd)
        ) as Iterable<CategoryImportStageEntity>
        val stagesById = stages.associateBy { it.categoryId }
        // Existing categories that have no staged row, or whose fingerprint matches, are left
        // untouched. Name, parent and adult flag are rewritten only on a fingerprint change, and
        // the user protection flag is kept.
        val existing = categoryDao.getByProviderAndType(providerId, providersMd) as Iterable<CategoryEntity>
        // Only categories whose staged fingerprint differs are rewritten
        val changed = existing.mapNotNull { entity ->
            val stage = stagesById[entity.categoryId]
            if (stage == null || entity.syncFingerprint == stage.syncFingerprint) {
                null
            } else {
                entity.copy(
                    name = stage.name,
                    parentId = stage.parentId,
                    isAdult = stage.isAdult,
                    isUserProtected = entity.isUserProtected,
                    syncFingerprint = stage.syncFingerprint
                )
            }
        }
        if (changed.isNotEmpty()) {
            categoryDao.insertAll(changed)
        }
        performSuspending(stageDao.database, false, true, browse.CategoryMergeStatement(generation, providerId, providersMd, 1))
        // The second merge statement runs only when staged is true.
        if (staged) {
            performSuspending(stageDao.database, false, true, browse.CategoryMergeStatement(providerId, providersMd, generation, 0))
        }
    }

    suspend fun refreshCategories(providerId: Long, providersMd: String, gen: ArrayList<CategoryEntity>) {
        // Each refresh takes a new generation, so its staged rows cannot collide with those of
        // another run for the same provider.
        val generation = nextSequence()
        try {
            clearProviderStages(providerId)
            stageCategoryRows(providerId, generation, gen)
            (database as u4.UserSettings).persist(
                app.brarevel.sync2.SyncCallLambda(0, this, providerId, generation, providersMd)
            )
        } finally {
            cleanUpStages(providerId, generation)
        }
    }

    // finishSync and refreshCatalog, moved unchanged out of CatalogSyncStore: a sync's stages of [clearGeneration]
    // emptied, and a provider's categories of one type refreshed without removing the unlisted ones
    // (SyncCallLambda 1); their callers are lost.
    suspend fun finishSync(providerId: Long, clearGeneration: Long) {
        cleanUpStages(providerId, clearGeneration)
    }

    suspend fun refreshCatalog(providerId: Long, providersMd: String?, gen: ArrayList<CategoryEntity>) {
        val generation = nextSequence()
        try {
            clearProviderStages(providerId)
            stageCategoryRows(providerId, generation, gen)
            (database as u4.RoomTransactionRunner).runInTransaction(
                H4.CategoryCommitBlock(this, providerId, generation, providersMd, null, 1)
            )
        } finally {
            cleanUpStages(providerId, generation)
        }
    }

    // stageAndCommitChannels, moved unchanged out of CatalogSyncStore: a whole channel list staged and committed in
    // one go (PlaylistSyncLambda's else case, the bundle's H4.StageCommitBlock 2); its caller is lost.
    suspend fun stageAndCommitChannels(providerId: Long, categories: List<CategoryEntity>?, channels: List<ChannelEntity>): Int {
        val generation = nextSequence()
        // Stages are built before the try, so the returned count is the number of distinct
        // channels after the streamId de-duplication.
        val stages = CatalogFingerprint(keyset).buildChannelStages(providerId, generation, channels)
        try {
            clearProviderStages(providerId)
            if (categories != null) {
                stageCategoryRows(providerId, generation, categories)
            }
            insertInBatches(stages, (dao as browse.ChannelListDao)::insertChannelStages)
            (database as u4.RoomTransactionRunner).runInTransaction(
                H4.StageCommitBlock(categories, this, providerId, generation, null, 2)
            )
            return stages.size
        } finally {
            cleanUpStages(providerId, generation)
        }
    }

    // stageChannelsWithLimit, moved unchanged out of CatalogSyncStore: a whole channel list staged, at most 100,000
    // rows, and committed in one transaction (F4.ChannelCommitBlock); its caller is lost.
    suspend fun stageChannelsWithLimit(providerId: Long, futureFence: List<CategoryEntity>?, channels: List<ChannelEntity>): Int {
        val gen = nextSequence()
        val rows = CatalogFingerprint(keyset).buildChannelStages(providerId, gen, channels)
        // At most 100,000 channel rows are staged. Beyond that, rows are sorted and only the first
        // 100,000 are kept. The truncated flag is passed to the commit block so the commit can
        // tell a cut-down list from a full one.
        val limit = 100_000
        val safeRows = if (rows.size <= limit) {
            rows
        } else {
            rows.sortedWith(compareBy(G3.StageFunctions(4), G3.StageFunctions(5), G3.StageFunctions(6))).take(limit).also {
                Log.w("SyncCatalogStore", "Provider $providerId channel staging exceeded limit $limit; kept ${it.size} lowest-numbered distinct rows out of ${rows.size}.")
            }
        }
        val truncated = safeRows.size < rows.size
        try {
            clearProviderStages(providerId)
            if (futureFence != null) {
                stageCategoryRows(providerId, gen, futureFence)
            }
            insertInBatches(safeRows, (dao as browse.ChannelListDao)::insertChannelStages)
            (database as u4.RoomTransactionRunner).runInTransaction(
                F4.ChannelCommitBlock(futureFence, truncated, this, providerId, gen, null)
            )
            return safeRows.size
        } finally {
            cleanUpStages(providerId, gen)
        }
    }

    // loadLiveCategorySnapshot, moved unchanged out of CatalogSyncStore: the live categories staged under [generation]
    // with the stage's counts (browse.StageStatement 11, 7, 6); its caller is lost.
    suspend fun loadLiveCategorySnapshot(providerId: Long, generation: Long): H4.LiveCategorySnapshot {
        val stageDao = dao as browse.ChannelListStore
        val stagedCategories = performSuspending(
            stageDao.database,
            true,
            false,
            browse.CategoryStageQuery(0, providerId, generation, stageDao, "LIVE")
        ) as List<CategoryImportStageEntity>
        val categoryRows = performSuspending(stageDao.database, true, false, browse.StageStatement(10, providerId, generation)) as List<browse.CategoryRow>
        val stagedCount = (performSuspending(stageDao.database, true, false, browse.StageStatement(11, providerId, generation)) as Number).toInt()
        val matchedCount = (performSuspending(stageDao.database, true, false, browse.StageStatement(7, providerId, generation)) as Number).toInt()
        val staleCount = (performSuspending(stageDao.database, true, false, browse.StageStatement(6, providerId, generation)) as Number).toInt()
        // Prefer the staged categories; fall back to the rows derived from the channel stages
        val categories = if (stagedCategories.isNotEmpty()) {
            stagedCategories.map { stage ->
                CategoryEntity(
                    categoryId = stage.categoryId,
                    name = stage.name,
                    parentId = stage.parentId,
                    type = ContentType.LIVE,
                    providerId = providerId,
                    isAdult = stage.isAdult
                )
            }
        } else {
            categoryRows.map { row ->
                CategoryEntity(
                    categoryId = row.id,
                    name = row.name,
                    parentId = 0L,
                    type = ContentType.LIVE,
                    providerId = providerId,
                    isAdult = row.isAdult
                )
            }
        }
        return H4.LiveCategorySnapshot(generation, stagedCount, matchedCount, staleCount, categories)
    }

    /** The films' TMDB identities ([TmdbIdentitySync]), which a movie commit records ([commitMovieStages]). */
    @JvmField var tmdbIdentities: TmdbIdentitySync? = null

    suspend fun syncTmdbIdentities(providerId: Long) {
        tmdbIdentities?.syncTmdbIdentities(providerId)
    }

    // The live channels' staging (ChannelCategorySync): the provider's stages cleared, a new generation, a page staged.
    suspend fun prepareChannels(providerId: Long) = clearProviderStages(providerId)

    fun nextChannelId(): Long = nextSequence()

    suspend fun insertChannels(providerId: Long, generation: Long, channels: ArrayList<ChannelEntity>) {
        insertInBatches(CatalogFingerprint(keyset).buildChannelStages(providerId, generation, channels), (dao as browse.ChannelListDao)::insertChannelStages)
    }

    suspend fun runStageCommit(providerId: Long, generation: Long, items: List<CategoryEntity>?) {
        // The stage rows are removed in finally even if the transaction throws, and the exception
        // still propagates.
        try {
            (database as u4.UserSettings).persist { PlaylistSyncLambda(0, items, this, providerId, generation).invokeSuspend() }
        } finally {
            cleanUpStages(providerId, generation)
        }
    }

    suspend fun runStageMerge(providerId: Long, generation: Long, items: List<CategoryEntity>?) {
        try {
            (database as u4.UserSettings).persist { PlaylistSyncLambda(1, items, this, providerId, generation).invokeSuspend() }
        } finally {
            cleanUpStages(providerId, generation)
        }
    }

    companion object {
        /** The staged channels of [generation] become [providerId]'s channels; the ones not staged go. */
        @JvmStatic
        suspend fun syncStreams(store: CatalogCategorySync, providerId: Long, generation: Long) {
            val stageDao = store.dao as browse.ChannelListDao
            stageDao.commitChannelStages(providerId, generation)
            stageDao.deleteUnstagedChannels(providerId, generation)
        }

        // commitMovieStages, moved unchanged out of CatalogSyncStore: the movies staged under [generation] become
        // [providerId]'s (browse.StageStatement 5, 9, 8), then their TMDB identities are recorded; its caller is lost.
        @JvmStatic
        suspend fun commitMovieStages(store: CatalogCategorySync, providerId: Long, generation: Long) {
            val stageDao = store.dao as browse.ChannelListStore
            performSuspending(stageDao.database, false, true, browse.StageStatement(5, generation, providerId))
            performSuspending(stageDao.database, false, true, browse.StageStatement(9, generation, providerId))
            performSuspending(stageDao.database, false, true, browse.StageStatement(8, providerId, generation))
            store.syncTmdbIdentities(providerId)
        }

        /** The staged channels of [generation] are written over [providerId]'s; the ones not staged stay. */
        @JvmStatic
        suspend fun syncSeries(store: CatalogCategorySync, providerId: Long, generation: Long) {
            (store.dao as browse.ChannelListDao).commitChannelStages(providerId, generation)
        }
    }
}
