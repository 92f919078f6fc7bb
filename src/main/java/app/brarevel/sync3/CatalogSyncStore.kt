package app.brarevel.sync3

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
import app.brarevel.sync3.CatalogFingerprint.Companion.normalizeUrl

class CatalogSyncStore {
    @JvmField
    var appContext: Any? = null

    @JvmField
    var repository: Any? = null

    @JvmField
    var dao: Any? = null

    @JvmField
    var foregroundProcessor: Any? = null

    @JvmField
    var database: Any? = null

    @JvmField
    var sequenceCounter: Any? = null

    @JvmField
    var keyset: Any? = null

    constructor()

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

    constructor(marker: Int)

    // nextSequence, hashFields: moved to CatalogCategorySync

    fun buildChannelStages(providerId: Long, generation: Long, channels: List<ChannelEntity>): ArrayList<ChannelImportStageEntity> =
        CatalogFingerprint(keyset).buildChannelStages(providerId, generation, channels)

    /**
     * The whole load-or-create sequence runs under the instance lock and a shared lock, so two
     * builders never both generate and write a keyset for the same name.
     */
    @Synchronized
    @Throws(IOException::class, GeneralSecurityException::class)
    fun build(): s7.a_2 {
        // Here repository holds the keyset name, dao the preference file name (null means the
        // default preferences), and foregroundProcessor the master key alias (null means the
        // keyset is stored unencrypted).
        if (repository as String? == null) throw IllegalArgumentException("keysetName cannot be null")
        val manager: s7.a_2
        synchronized(s7.a_2.b) {
            val bytes = readKeysetBytes(appContext as Context, repository as String?, dao as String?)
            // No stored keyset: a master key is created first when an alias is set, and
            // generateKeyset encrypts with it if that succeeded.
            if (bytes == null) {
                if (foregroundProcessor as String? != null) {
                    database = createMasterKey()
                }
                keyset = generateKeyset()
            } else if (foregroundProcessor as String? != null) {
                keyset = parseKeysetWithKeystore(bytes)
            } else {
                keyset = parseKeyset(bytes)
            }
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
            var index = 0
            while (true) {
                val keysetProto = (manager.b as y7.d0_2).n as y7.g0_2
                // The loop ends by throwing if it reaches the end of the key list without finding
                // the id that was just added.
                if (index >= keysetProto.z()) throw GeneralSecurityException("key not found: $keyId")
                val key = keysetProto.y(index)
                if (key.B() == keyId) {
                    // Only an enabled key may become primary.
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
        val keysetName = repository as String?
        val prefFileName = dao as String?
        if (keysetName == null) throw IllegalArgumentException("keysetName cannot be null")
        val applicationContext = context.applicationContext
        val editor = if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
        } else {
            applicationContext.getSharedPreferences(prefFileName, 0).edit()
        }
        if (database as s7.b_2? != null) {
            val handle = manager.c()
            val masterKey = database as s7.b_2
            val associatedData = ByteArray(0)
            val keysetProto = handle.n as y7.g0_2
            // The keyset is encrypted, then decrypted again and compared with the original before
            // anything is written. A round-trip mismatch or an unparsable result aborts, and no
            // unreadable keyset is stored.
            val encrypted = masterKey.a(keysetProto.e(), associatedData)
            try {
                if (y7.g0_2.E(masterKey.b(encrypted, associatedData), com.google.crypto.tink.shaded.protobuf.n_2.a()) != keysetProto) {
                    throw GeneralSecurityException("cannot encrypt keyset")
                }
            } catch (error: com.google.crypto.tink.shaded.protobuf.B_2) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            val builder = y7.N_2.z()
            val encryptedBytes = com.google.crypto.tink.shaded.protobuf.h_2.e(encrypted, 0, encrypted.size)
            builder.e()
            y7.N_2.w(builder.n as y7.N_2, encryptedBytes)
            val keysetInfo = m7.o_2.a(keysetProto)
            builder.e()
            y7.N_2.x(builder.n as y7.N_2, keysetInfo)
            // commit() writes synchronously and returns false on failure. That result becomes an
            // IOException, so a keyset is never returned as if it were saved.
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
        // If the master key cannot be obtained, the stored bytes are read as a plaintext keyset.
        // When that read also fails, the original keystore error is rethrown, not the parse error.
        try {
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
        // A failed decryption falls back to a plaintext parse as well. This covers a keyset that
        // was saved unencrypted because the keystore was unavailable at creation.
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
        // The generated flag records whether the key was created by this call. A key that already
        // existed but cannot be loaded raises KeyStoreException. A newly created key that cannot
        // be loaded is logged and null is returned, so the keyset is then saved unencrypted.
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

    // clearProviderStages, cleanUpStages: moved to CatalogCategorySync

    // finishSync: moved to CatalogCategorySync

    // insertInBatches: moved to CatalogCategorySync

    // stageChannels: moved to CatalogCategorySync (insertChannels)

    // stageCategoryRows: moved to CatalogCategorySync

    suspend fun loadLiveCategorySnapshot(providerId: Long, generation: Long): H4.LiveCategorySnapshot {
        val stageDao = dao as browse.ImportStageDaoImpl
        val stagedCategories = R3.q_2.o(
            stageDao.db,
            browse.CategoryStageQuery(0, providerId, generation, stageDao, "LIVE"),
            true,
            false
        ) as List<CategoryImportStageEntity>
        val categoryRows = R3.q_2.o(stageDao.db, browse.StageStatement(10, providerId, generation), true, false) as List<browse.CategoryRow>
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

    // reconcileCategories: moved to CatalogCategorySync

    // runStageCommit, runStageMerge: moved to CatalogCategorySync (their block is sync2/PlaylistSyncLambda)

    // refreshCategories: moved to CatalogCategorySync

    // refreshCatalog: moved to CatalogCategorySync

    suspend fun stageAndCommitChannels(providerId: Long, categories: List<CategoryEntity>?, channels: List<ChannelEntity>): Int {
        val generation = nextSequence()
        // Stages are built before the try, so the returned count is the number of distinct
        // channels after the streamId de-duplication.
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
            return stages.size
        } finally {
            cleanUpStages(providerId, generation)
        }
    }

    suspend fun stageChannelsWithLimit(providerId: Long, futureFence: List<CategoryEntity>?, channels: List<ChannelEntity>): Int {
        val gen = nextSequence()
        val rows = buildChannelStages(providerId, gen, channels)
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
            insertInBatches(safeRows, (dao as browse.ImportStageDao)::insertChannelStages)
            (database as u4.RoomTransactionRunner).runInTransaction(
                F4.ChannelCommitBlock(futureFence, truncated, this, providerId, gen, null)
            )
            return safeRows.size
        } finally {
            cleanUpStages(providerId, gen)
        }
    }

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
        // The provider refresh runs only after the transaction has returned, and only when
        // notifyTmdb is set.
        if (notifyTmdb) {
            (appContext as browse.MovieDaoImpl).refreshProvider(providerId)
        }
    }

    suspend fun syncTmdbIdentities(providerId: Long) {
        val identityDao = foregroundProcessor as TmdbIdentityDaoImpl
        val movieDao = appContext as browse.MovieDaoImpl
        val candidates = R3.q_2.o(movieDao.db, browse.ProviderQuery(providerId, 25), true, false) as Iterable<TmdbCandidate>
        // One identity is written per contentId. Each timestamp is read as its entity is built.
        val identities = candidates.distinctBy { it.contentId }.map { candidate ->
            TmdbIdentityEntity(candidate.contentId, ContentType.MOVIE, providerId, System.currentTimeMillis())
        }
        if (identities.isNotEmpty()) {
            R3.q_2.o(identityDao.db, browse.DaoWriteStatement(25, identityDao, identities), false, true)
        }
        // This statement runs even when there were no identities to insert.
        R3.q_2.o(identityDao.db, browse.DaoStatement(11), false, true)
    }

    companion object {
        @JvmStatic
        suspend fun commitChannelStages(store: CatalogSyncStore, providerId: Long, generation: Long) {
            val stageDao = store.dao as browse.ImportStageDaoImpl
            // The channel commit runs the two statements that take generation first, then the one
            // that takes the provider id first. The argument order differs between them and must
            // match each statement.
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
        @Throws(CharConversionException::class)
        fun readKeysetBytes(context: Context, key: String?, bytes: String?): ByteArray? {
            // A null name is rejected before any preferences are opened.
            if (key == null) throw IllegalArgumentException("keysetName cannot be null")
            val applicationContext = context.applicationContext
            val prefs = if (bytes == null) PreferenceManager.getDefaultSharedPreferences(applicationContext) else applicationContext.getSharedPreferences(bytes, 0)
            return try {
                // A missing entry returns null, which makes build generate a new keyset. A value
                // that is not a string, or is not valid hex, raises CharConversionException.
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
            // The stream is closed by use even when parsing throws.
            val keysetProto = ByteArrayInputStream(value).use { stream ->
                y7.g0_2.D(stream, com.google.crypto.tink.shaded.protobuf.n_2.a())
            }
            val handle = g1.f_2.p(keysetProto)
            return m7.f_2(3, (handle.n as y7.g0_2).v() as y7.d0_2)
        }
    }
}
