/*
 * Stages a provider's channel and category rows into import tables tagged with a generation
 * number, fingerprints each row with a digest of its normalized fields, then commits or merges the
 * staged rows inside a database transaction. The refresh methods share one order: take a new
 * generation from nextSequence, clear the provider's older stages, insert the new stages in
 * batches of 500, run a commit block in a transaction, and remove that generation's stages in a
 * finally block. The fields are untyped, and each method casts them to the type it needs, so a
 * field's meaning depends on which methods are called. The keyset methods read a keyset stored as
 * a string in SharedPreferences or generate and store one, optionally encrypted with a master key
 * obtained under an alias.
 */
package app.brarevel.sync3

import F4.ProviderStatement
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.CategoryImportStageEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ChannelImportStageEntity
import app.brarevel.data.local.entity.TmdbIdentityEntity
import app.brarevel.data.remote.xtream.XtreamStreamKind
import app.brarevel.data.remote.xtream.XtreamUrlParser
import app.brarevel.domain.model.ContentType
import browse.TmdbCandidate
import browse.TmdbIdentityDaoImpl
import java.io.ByteArrayInputStream
import java.io.CharConversionException
import java.io.IOException
import java.net.URI
import java.security.GeneralSecurityException
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.ProviderException
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

/**
 * Every field is Any?, so a wrong assignment surfaces only as a ClassCastException inside the
 * method that casts it.
 */
class CatalogSyncStore {
    /**
     * The full constructor sets this to the application context; syncAndNotify and
     * syncTmdbIdentities cast it to browse.MovieDaoImpl, while the keyset methods cast it to
     * Context.
     */
    @JvmField
    var appContext: Any? = null

    /**
     * Cast to browse.CategoryDaoImpl by reconcileCategories and to String? as the keyset name by
     * build and generateKeyset, which both throw IllegalArgumentException when it is null.
     */
    @JvmField
    var repository: Any? = null

    /**
     * The staging methods cast it to the stage DAO; the keyset methods use it as the
     * SharedPreferences file name, where null selects the default preferences.
     */
    @JvmField
    var dao: Any? = null

    /**
     * Cast to TmdbIdentityDaoImpl by syncTmdbIdentities; in the keyset methods it is the master
     * key alias, and when it is null build neither creates nor loads a master key.
     */
    @JvmField
    var foregroundProcessor: Any? = null

    /**
     * Used as the transaction runner by every commit method; the keyset methods overwrite it with
     * the master key, and generateKeyset encrypts the stored keyset only when it is non-null.
     */
    @JvmField
    var database: Any? = null

    /**
     * nextSequence requires an AtomicLong here; generateKeyset instead reads it as an m7.g_2 whose
     * field a is added to the new keyset, and throws if it is null.
     */
    @JvmField
    var sequenceCounter: Any? = null

    /**
     * hashFields casts it to H4.DigestThreadLocal, and build replaces it with the parsed or
     * generated keyset, so the two uses cannot run on the same instance.
     */
    @JvmField
    var keyset: Any? = null

    /**
     * Leaves every field null; callers must assign whatever fields a method casts before calling
     * it.
     */
    constructor()

    /**
     * The given context is not stored directly; appContext is assigned last from
     * applicationContext, and h4.z() runs only after all fields are set.
     */
    constructor(
        context: Context,
        repository: h4.b_2?,
        dao: r4.a_2?,
        foregroundProcessor: o4.a_2,
        database: WorkDatabase?,
        sequenceCounter: WorkSpec?,
        keyset: ArrayList<*>?
    ) {
        this.repository = repository
        this.dao = dao
        this.foregroundProcessor = foregroundProcessor
        this.database = database
        this.sequenceCounter = sequenceCounter
        this.keyset = keyset
        appContext = context.applicationContext
        h4.z()
    }

    /**
     * The marker argument is ignored and every field stays null.
     */
    constructor(marker: Int)

    /**
     * Lock-free increment: the loop retries whenever another thread changed the counter between
     * get and compareAndSet, so each caller gets a distinct value, for example 41 becomes 42. At
     * Long.MAX_VALUE - 1 or above it jumps to a random value in [1, Long.MAX_VALUE) instead.
     */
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

    /**
     * Each thread draws its own MessageDigest from the thread-local, and reset discards state left
     * by an earlier call that failed mid-hash; the argument order is part of the fingerprint.
     */
    fun hashFields(vararg values: String): String {
        val digest = requireNotNull((keyset as H4.DigestThreadLocal).get()) as MessageDigest
        digest.reset()
        values.forEach { value ->
            digest.update(value.toByteArray(Charsets.UTF_8))
            // The zero byte ends every field, so ("ab", "c") and ("a", "bc") feed different bytes
            // into the digest.
            digest.update(0.toByte())
        }
        // Each byte of the digest is turned into text by G3.StageFunctions(3) and the pieces are
        // joined without a separator.
        return digest.digest().joinToString("", transform = G3.StageFunctions(3))
    }

    /**
     * distinctBy keeps the first channel for each streamId, so with two channels of streamId 7
     * only the earlier one is staged and fingerprinted.
     */
    fun buildChannelStages(providerId: Long, generation: Long, channels: List<ChannelEntity>): ArrayList<ChannelImportStageEntity> {
        return channels.distinctBy { it.streamId }.mapTo(ArrayList()) { channel ->
            val live = XtreamUrlParser.parse(channel.streamUrl)?.takeIf { it.kind == XtreamStreamKind.LIVE }
            // Live streams are fingerprinted without the credential-bearing stream URL
            val hash = if (live != null) {
                // This fingerprint includes streamId and the parsed stream key but not
                // categoryName, the stream URL or catchUpSource, so changes to those alone leave a
                // live channel's hash unchanged.
                hashFields(
                    channel.streamId.toString(),
                    normalizeWhitespace(channel.name),
                    normalizeUrl(channel.logoUrl),
                    normalizeWhitespace(channel.groupTitle),
                    channel.categoryId?.toString().orEmpty(),
                    normalizeWhitespace(channel.epgChannelId),
                    channel.number.toString(),
                    channel.catchUpSupported.toString(),
                    channel.catchUpDays.toString(),
                    channel.isAdult.toString(),
                    normalizeWhitespace(live.streamKey)
                )
            } else {
                // Used when the URL does not parse as a live stream; it covers the normalized full
                // URL, category name and catch-up source, but omits streamId.
                hashFields(
                    normalizeWhitespace(channel.name),
                    normalizeUrl(channel.logoUrl),
                    normalizeWhitespace(channel.groupTitle),
                    channel.categoryId?.toString().orEmpty(),
                    normalizeWhitespace(channel.categoryName),
                    normalizeUrl(channel.streamUrl),
                    normalizeWhitespace(channel.epgChannelId),
                    channel.number.toString(),
                    channel.catchUpSupported.toString(),
                    channel.catchUpDays.toString(),
                    normalizeUrl(channel.catchUpSource),
                    channel.isAdult.toString()
                )
            }
            // The stage stores the raw, unnormalized values; only the hash uses the normalized
            // forms. The arguments are positional, with generation first and providerId second.
            ChannelImportStageEntity(
                generation,
                providerId,
                channel.streamId,
                channel.name,
                channel.logoUrl,
                channel.groupTitle,
                channel.categoryId,
                channel.categoryName,
                channel.streamUrl,
                channel.epgChannelId,
                channel.number,
                channel.catchUpSupported,
                channel.catchUpDays,
                channel.catchUpSource,
                channel.isAdult,
                channel.logicalGroupId,
                channel.errorCount,
                hash
            )
        }
    }

    /**
     * Runs under this instance's lock and under s7.a_2.b. With no stored keyset it generates one,
     * first creating a master key if an alias is set; a stored keyset is read through the master
     * key when an alias is set, otherwise it is parsed as plain bytes.
     */
    @Synchronized
    @Throws(IOException::class, GeneralSecurityException::class)
    fun build(): s7.a_2 {
        if (repository as String? == null) throw IllegalArgumentException("keysetName cannot be null")
        val manager: s7.a_2
        // s7.a_2.b is reached through the class rather than this instance, so builds on different
        // stores also take turns reading and writing the preference.
        synchronized(s7.a_2.b) {
            val bytes = readKeysetBytes(appContext as Context, repository as String?, dao as String?)
            if (bytes == null) {
                if (foregroundProcessor as String? != null) {
                    // createMasterKey returns null when the key cannot be used, which leads
                    // generateKeyset to store the keyset unencrypted.
                    database = createMasterKey()
                }
                keyset = generateKeyset()
            } else if (foregroundProcessor as String? != null) {
                keyset = parseKeysetWithKeystore(bytes)
            } else {
                keyset = parseKeyset(bytes)
            }
            // s7.a_2 receives this store after keyset has been assigned.
            manager = s7.a_2(this)
        }
        return manager
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateKeyset(): m7.f_2 {
        if (sequenceCounter as m7.g_2? == null) throw GeneralSecurityException("cannot read or generate keyset")
        val manager = m7.f_2(3, y7.g0_2.C())
        val template = sequenceCounter as m7.g_2
        synchronized(manager) {
            manager.a(template.a)
        }
        val keyId = m7.o_2.a(manager.c().n as y7.g0_2).y().A()
        // Make the freshly added key the primary one
        synchronized(manager) {
            // Linear search over the keys by id; reaching the key count without a match throws
            // "key not found", and a match that is not ENABLED is rejected rather than made
            // primary.
            var index = 0
            while (true) {
                val keysetProto = (manager.b as y7.d0_2).n as y7.g0_2
                if (index >= keysetProto.z()) throw GeneralSecurityException("key not found: $keyId")
                val key = keysetProto.y(index)
                if (key.B() == keyId) {
                    if (key.D() != y7.Z_2.ENABLED) {
                        throw GeneralSecurityException("cannot set key as primary because it's not enabled: $keyId")
                    }
                    val builder: com.google.crypto.tink.shaded.protobuf.t_2 = manager.b as y7.d0_2
                    builder.e()
                    y7.g0_2.w(builder.n as y7.g0_2, keyId)
                    break
                }
                index++
            }
        }
        val context = appContext as Context
        // The name and file are re-read from the fields rather than passed in, so build's earlier
        // null check does not cover direct calls.
        val keysetName = repository as String?
        val prefFileName = dao as String?
        if (keysetName == null) throw IllegalArgumentException("keysetName cannot be null")
        val applicationContext = context.applicationContext
        // A null file name writes to the default preferences; otherwise the named file opens with
        // mode 0, the same choice readKeysetBytes makes when reading.
        val editor = if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
        } else {
            applicationContext.getSharedPreferences(prefFileName, 0).edit()
        }
        if (database as s7.b_2? != null) {
            val handle = manager.c()
            val masterKey = database as s7.b_2
            // Encryption and the decryption check below both use this same empty associated data.
            val associatedData = ByteArray(0)
            val keysetProto = handle.n as y7.g0_2
            val encrypted = masterKey.a(keysetProto.e(), associatedData)
            try {
                // Round-trip check: the ciphertext is decrypted and parsed again, and anything not
                // equal to the original keyset aborts before storage; a parse failure is reported
                // as corrupted key material.
                if (y7.g0_2.E(masterKey.b(encrypted, associatedData), com.google.crypto.tink.shaded.protobuf.n_2.a()) != keysetProto) {
                    throw GeneralSecurityException("cannot encrypt keyset")
                }
            } catch (error: com.google.crypto.tink.shaded.protobuf.B_2) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            // The stored message holds the ciphertext together with the keyset info from m7.o_2.a.
            val builder = y7.N_2.z()
            val encryptedBytes = com.google.crypto.tink.shaded.protobuf.h_2.e(encrypted, 0, encrypted.size)
            builder.e()
            y7.N_2.w(builder.n as y7.N_2, encryptedBytes)
            val keysetInfo = m7.o_2.a(keysetProto)
            builder.e()
            y7.N_2.x(builder.n as y7.N_2, keysetInfo)
            // The serialized message is encoded by R6.a_2.v, the counterpart of R6.a_2.t in
            // readKeysetBytes; commit returns false on a failed write, which becomes an
            // IOException.
            if (!editor.putString(keysetName, R6.a_2.v((builder.b() as y7.N_2).e())).commit()) {
                throw IOException("Failed to write to SharedPreferences")
            }
        } else if (!editor.putString(keysetName, R6.a_2.v((manager.c().n as y7.g0_2).e())).commit()) {
            throw IOException("Failed to write to SharedPreferences")
        }
        return manager
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun parseKeysetWithKeystore(keysetMaterial: ByteArray): m7.f_2 {
        try {
            // The loaded master key stays in database even if a later decryption failure falls
            // back to the plain parse.
            database = s7.c_2().c(foregroundProcessor as String?)
        } catch (error: GeneralSecurityException) {
            try {
                val manager = parseKeyset(keysetMaterial)
                Log.w("a", "cannot use Android Keystore, it'll be disabled", error)
                return manager
            } catch (readError: IOException) {
                throw error
            }
        } catch (error: ProviderException) {
            try {
                val manager = parseKeyset(keysetMaterial)
                Log.w("a", "cannot use Android Keystore, it'll be disabled", error)
                return manager
            } catch (readError: IOException) {
                throw error
            }
        }
        try {
            val handle = g1.f_2.A(m7.f_2(1, ByteArrayInputStream(keysetMaterial)), database as s7.b_2?)
            return m7.f_2(3, (handle.n as y7.g0_2).v() as y7.d0_2)
        } catch (error: IOException) {
            try {
                return parseKeyset(keysetMaterial)
            } catch (readError: IOException) {
                throw error
            }
        } catch (error: GeneralSecurityException) {
            try {
                return parseKeyset(keysetMaterial)
            } catch (readError: IOException) {
                throw error
            }
        }
    }

    @Throws(KeyStoreException::class)
    fun createMasterKey(): s7.b_2? {
        val keystore = s7.c_2()
        val generated: Boolean
        try {
            generated = s7.c_2.a(foregroundProcessor as String?)
        } catch (error: GeneralSecurityException) {
            Log.w("a", "cannot use Android Keystore, it'll be disabled", error)
            return null
        } catch (error: ProviderException) {
            Log.w("a", "cannot use Android Keystore, it'll be disabled", error)
            return null
        }
        return try {
            keystore.c(foregroundProcessor as String?)
        } catch (error: GeneralSecurityException) {
            if (!generated) {
                throw KeyStoreException("the master key ${foregroundProcessor as String?} exists but is unusable", error)
            }
            Log.w("a", "cannot use Android Keystore, it'll be disabled", error)
            null
        } catch (error: ProviderException) {
            if (!generated) {
                throw KeyStoreException("the master key ${foregroundProcessor as String?} exists but is unusable", error)
            }
            Log.w("a", "cannot use Android Keystore, it'll be disabled", error)
            null
        }
    }

    /**
     * Every write in this class passes false, true to R3.q_2.o and every read passes true, false;
     * these four writes take only the provider, so stages of any generation are affected.
     */
    suspend fun clearProviderStages(providerId: Long) {
        val stageDao = dao as browse.ImportStageDaoImpl
        R3.q_2.o(stageDao.db, ProviderStatement(providerId, 12), false, true)
        R3.q_2.o(stageDao.db, ProviderStatement(providerId, 13), false, true)
        R3.q_2.o(stageDao.db, ProviderStatement(providerId, 11), false, true)
        R3.q_2.o(stageDao.db, ProviderStatement(providerId, 10), false, true)
    }

    /**
     * Scoped to one provider and generation; the refresh and commit methods call it from finally,
     * so the stages go away whether the transaction succeeded or threw.
     */
    suspend fun cleanUpStages(providerId: Long, generation: Long) {
        val stageDao = dao as browse.ImportStageDaoImpl
        R3.q_2.o(stageDao.db, browse.StageStatement(13, providerId, generation), false, true)
        R3.q_2.o(stageDao.db, browse.StageStatement(2, providerId, generation), false, true)
        R3.q_2.o(stageDao.db, browse.StageStatement(1, providerId, generation), false, true)
        R3.q_2.o(stageDao.db, browse.StageStatement(4, providerId, generation), false, true)
    }

    /**
     * Only delegates to cleanUpStages; nothing is committed here.
     */
    suspend fun finishSync(providerId: Long, clearGeneration: Long) {
        cleanUpStages(providerId, clearGeneration)
    }

    /**
     * Example: 1,201 rows become inserts of 500, 500 and 201, and an empty list makes no insert
     * call.
     */
    suspend fun <T> insertInBatches(categories: List<T>, insert: suspend (List<T>) -> Unit) {
        categories.chunked(500).forEach { batch ->
            if (batch.isNotEmpty()) insert(batch)
        }
    }

    /**
     * Stages only; it neither clears older stages nor commits.
     */
    suspend fun stageChannels(providerId: Long, generation: Long, channels: ArrayList<ChannelEntity>) {
        insertInBatches(buildChannelStages(providerId, generation, channels), (dao as browse.ImportStageDao)::insertChannelStages)
    }

    /**
     * The date argument is stored as the row's generation. Duplicates are keyed by categoryId
     * together with type, first one kept, so the same id may appear once per content type.
     */
    suspend fun stageCategoryRows(providerId: Long, date: Long, categoriesList: List<CategoryEntity>) {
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
        insertInBatches(staged, (dao as browse.ImportStageDao)::insertCategoryStages)
    }

    /**
     * Reads the LIVE category stages, the category rows and three counts for one generation, and
     * returns them as a snapshot carrying that generation.
     */
    suspend fun loadLiveCategorySnapshot(providerId: Long, generation: Long): H4.LiveCategorySnapshot {
        val stageDao = dao as browse.ImportStageDaoImpl
        val stagedCategories = R3.q_2.o(
            stageDao.db,
            browse.CategoryStageQuery(0, providerId, generation, stageDao, "LIVE"),
            true,
            false
        ) as List<CategoryImportStageEntity>
        val categoryRows = R3.q_2.o(stageDao.db, browse.StageStatement(10, providerId, generation), true, false) as List<browse.CategoryRow>
        // The counts come from statement codes 11, 7 and 6 and are passed to the snapshot in that
        // order as staged, matched and stale.
        val stagedCount = (R3.q_2.o(stageDao.db, browse.StageStatement(11, providerId, generation), true, false) as Number).toInt()
        val matchedCount = (R3.q_2.o(stageDao.db, browse.StageStatement(7, providerId, generation), true, false) as Number).toInt()
        val staleCount = (R3.q_2.o(stageDao.db, browse.StageStatement(6, providerId, generation), true, false) as Number).toInt()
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
            // These rows carry no parent, so parentId is fixed at 0.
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

    /**
     * Rewrites only existing categories whose staged fingerprint differs, keeping isUserProtected.
     * Example: existing ids 1, 2 and 3 with stages for 2 (same fingerprint), 3 (changed) and 4
     * rewrites only 3; id 4 is not written by this update, and existing ids without a stage are
     * left alone.
     */
    suspend fun reconcileCategories(providerId: Long, generation: Long, providersMd: String?, retriedAt: Boolean) {
        val categoryDao = repository as browse.CategoryDaoImpl
        val stageDao = dao as browse.ImportStageDaoImpl
        val stages = R3.q_2.o(
            stageDao.db,
            browse.CategoryStageQuery(0, providerId, generation, stageDao, providersMd),
            true,
            false
        ) as Iterable<CategoryImportStageEntity>
        // associateBy keeps the last stage for a repeated categoryId.
        val stagesById = stages.associateBy { it.categoryId }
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
            R3.q_2.o(categoryDao.db, browse2.CategoryWriteStatement(26, categoryDao, changed), false, true)
        }
        // The first merge always runs, even when nothing changed; the second runs only when
        // retriedAt is set and takes its arguments in a different order, with mode 0.
        R3.q_2.o(stageDao.db, browse.CategoryMergeStatement(generation, providerId, providersMd, 1), false, true)
        if (retriedAt) {
            R3.q_2.o(stageDao.db, browse.CategoryMergeStatement(providerId, providersMd, generation, 0), false, true)
        }
    }

    /**
     * Uses the caller's generation without clearing older stages first; the block runs with mode
     * 0.
     */
    suspend fun runStageCommit(providerId: Long, generation: Long, items: List<*>) {
        try {
            (database as u4.RoomTransactionRunner).runInTransaction(H4.StageCommitBlock(items, this, providerId, generation, null, 0))
        } finally {
            cleanUpStages(providerId, generation)
        }
    }

    /**
     * Identical to runStageCommit except that the block runs with mode 1.
     */
    suspend fun runStageMerge(providerId: Long, generation: Long, items: List<*>) {
        try {
            (database as u4.RoomTransactionRunner).runInTransaction(H4.StageCommitBlock(items, this, providerId, generation, null, 1))
        } finally {
            cleanUpStages(providerId, generation)
        }
    }

    /**
     * Differs from refreshCatalog only in the commit block's mode, 0 here and 1 there.
     */
    suspend fun refreshCategories(providerId: Long, providersMd: String?, gen: ArrayList<CategoryEntity>) {
        // A fresh generation keeps this run's stages apart from any other run's, so the finally
        // cleanup removes only its own rows.
        val generation = nextSequence()
        try {
            clearProviderStages(providerId)
            stageCategoryRows(providerId, generation, gen)
            (database as u4.RoomTransactionRunner).runInTransaction(
                H4.CategoryCommitBlock(this, providerId, generation, providersMd, null, 0)
            )
        } finally {
            cleanUpStages(providerId, generation)
        }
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

    suspend fun stageAndCommitChannels(providerId: Long, categories: List<CategoryEntity>?, channels: List<ChannelEntity>): Int {
        val generation = nextSequence()
        // Stages are built before the try, so a failure while hashing skips both the clearing and
        // the cleanup.
        val stages = buildChannelStages(providerId, generation, channels)
        try {
            clearProviderStages(providerId)
            if (categories != null) {
                stageCategoryRows(providerId, generation, categories)
            }
            insertInBatches(stages, (dao as browse.ImportStageDao)::insertChannelStages)
            (database as u4.RoomTransactionRunner).runInTransaction(
                H4.StageCommitBlock(categories, this, providerId, generation, null, 2)
            )
            // Counts distinct channels by streamId, not the input size.
            return stages.size
        } finally {
            cleanUpStages(providerId, generation)
        }
    }

    /**
     * Works like stageAndCommitChannels but stages at most 100,000 channels. Example: 120,000
     * distinct rows are sorted by the three G3.StageFunctions keys, the first 100,000 are kept,
     * and truncated is true in the commit block.
     */
    suspend fun stageChannelsWithLimit(providerId: Long, futureFence: List<CategoryEntity>?, channels: List<ChannelEntity>): Int {
        val gen = nextSequence()
        val rows = buildChannelStages(providerId, gen, channels)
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
            insertInBatches(safeRows, (dao as browse.ImportStageDao)::insertChannelStages)
            (database as u4.RoomTransactionRunner).runInTransaction(
                F4.ChannelCommitBlock(futureFence, truncated, this, providerId, gen, null)
            )
            return safeRows.size
        } finally {
            cleanUpStages(providerId, gen)
        }
    }

    /**
     * The provider refresh runs only after the transaction has returned, so it happens outside the
     * transaction; this method does not clean up stages.
     */
    suspend fun syncAndNotify(
        providerId: Long,
        clearGeneration: Long,
        categoryIds: ArrayList<*>,
        streamIds: ArrayList<*>,
        retriedAt: Boolean,
        notifyTmdb: Boolean
    ) {
        (database as u4.RoomTransactionRunner).runInTransaction(
            H4.SyncCommitBlock(retriedAt, this, providerId, clearGeneration, categoryIds, notifyTmdb, streamIds, null)
        )
        if (notifyTmdb) {
            (appContext as browse.MovieDaoImpl).refreshProvider(providerId)
        }
    }

    /**
     * Identities are unique by contentId and always typed MOVIE; the timestamp is read per entity,
     * so entries may differ by a few milliseconds.
     */
    suspend fun syncTmdbIdentities(providerId: Long) {
        val identityDao = foregroundProcessor as TmdbIdentityDaoImpl
        val movieDao = appContext as browse.MovieDaoImpl
        val candidates = R3.q_2.o(movieDao.db, browse.ProviderQuery(providerId, 25), true, false) as Iterable<TmdbCandidate>
        val identities = candidates.distinctBy { it.contentId }.map { candidate ->
            TmdbIdentityEntity(candidate.contentId, ContentType.MOVIE, providerId, System.currentTimeMillis())
        }
        if (identities.isNotEmpty()) {
            // The write is skipped when there are no candidates, but DaoStatement(11) runs in
            // every case.
            R3.q_2.o(identityDao.db, browse.DaoWriteStatement(25, identityDao, identities), false, true)
        }
        R3.q_2.o(identityDao.db, browse.DaoStatement(11), false, true)
    }

    companion object {
        @JvmStatic
        suspend fun commitChannelStages(store: CatalogSyncStore, providerId: Long, generation: Long) {
            val stageDao = store.dao as browse.ImportStageDaoImpl
            R3.q_2.o(stageDao.db, browse.StageStatement(0, generation, providerId), false, true)
            R3.q_2.o(stageDao.db, browse.StageStatement(3, generation, providerId), false, true)
            R3.q_2.o(stageDao.db, browse.StageStatement(12, providerId, generation), false, true)
        }

        @JvmStatic
        suspend fun commitMovieStages(store: CatalogSyncStore, providerId: Long, generation: Long) {
            val stageDao = store.dao as browse.ImportStageDaoImpl
            R3.q_2.o(stageDao.db, browse.StageStatement(5, generation, providerId), false, true)
            R3.q_2.o(stageDao.db, browse.StageStatement(9, generation, providerId), false, true)
            R3.q_2.o(stageDao.db, browse.StageStatement(8, providerId, generation), false, true)
            store.syncTmdbIdentities(providerId)
        }

        @JvmStatic
        suspend fun mergeChannelStages(store: CatalogSyncStore, providerId: Long, generation: Long) {
            val stageDao = store.dao as browse.ImportStageDaoImpl
            R3.q_2.o(stageDao.db, browse.StageStatement(0, generation, providerId), false, true)
            R3.q_2.o(stageDao.db, browse.StageStatement(3, generation, providerId), false, true)
        }

        @JvmStatic
        fun normalizeWhitespace(value: String?): String {
            // Null becomes empty; example: "  BBC   One " becomes "bbc one", and lowercase() does
            // not depend on the device locale.
            return value.orEmpty().trim().replace("\\s+".toRegex(), " ").lowercase()
        }

        // Reduces a URL to scheme|host|path|sorted query, dropping credential parameters
        @JvmStatic
        fun normalizeUrl(value: String?): String {
            val rawValue = value?.trim().orEmpty()
            if (rawValue.isEmpty()) return ""
            val uri = runCatching { URI(rawValue) }.getOrNull()

            fun queryPairs(): List<String> {
                val raw = uri?.query ?: return emptyList()
                return raw.split("&").mapNotNull { part ->
                    val key = part.substringBefore("=").lowercase()
                    // A pair without "=" keeps its key with an empty value, so "flag" becomes
                    // "flag="; values keep their case.
                    val value = part.substringAfter("=", "")
                    when (key) {
                        "username", "password", "auth", "token" -> null
                        else -> "$key=${value}"
                    }
                }.sorted()
            }
            val normalized = listOf(
                uri?.scheme?.lowercase().orEmpty(),
                uri?.host?.lowercase().orEmpty(),
                uri?.path.orEmpty().trimEnd('/'),
                queryPairs().joinToString("&")
            ).joinToString("|")
            return if (normalized.replace("|", "").isBlank()) rawValue.lowercase() else normalized
        }

        @JvmStatic
        @Throws(CharConversionException::class)
        fun readKeysetBytes(context: Context, key: String?, bytes: String?): ByteArray? {
            if (key == null) throw IllegalArgumentException("keysetName cannot be null")
            val applicationContext = context.applicationContext
            val prefs = if (bytes == null) PreferenceManager.getDefaultSharedPreferences(applicationContext) else applicationContext.getSharedPreferences(bytes, 0)
            return try {
                val hex = prefs.getString(key, null) ?: return null
                R6.a_2.t(hex)
            } catch (error: ClassCastException) {
                throw CharConversionException("can't read keyset; the pref value ${key} is not a valid hex string")
            } catch (error: IllegalArgumentException) {
                throw CharConversionException("can't read keyset; the pref value ${key} is not a valid hex string")
            }
        }

        @JvmStatic
        @Throws(IOException::class, GeneralSecurityException::class)
        fun parseKeyset(value: ByteArray): m7.f_2 {
            val keysetProto = ByteArrayInputStream(value).use { stream ->
                y7.g0_2.D(stream, com.google.crypto.tink.shaded.protobuf.n_2.a())
            }
            val handle = g1.f_2.p(keysetProto)
            return m7.f_2(3, (handle.n as y7.g0_2).v() as y7.d0_2)
        }
    }
}
