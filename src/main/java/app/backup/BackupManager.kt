package app.backup

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.VirtualGroupEntity
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Result
import app.brarevel.multiview.HomeViewModel
import app.brarevel.multiview.MultiViewPresetStore
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import browse.CategoryDao
import browse.ContentIndexDao
import browse.FavoriteDao
import browse.LiveDatabaseHolder
import browse.MovieIdAssigner
import browse.PlaybackHistoryDao
import browse.ProviderDao
import app.brarevel.domain.model.Provider
import app.brarevel.recording2.BackupImportTask
import app.brarevel.recording2.EpgState
import app.brarevel.recording2.SidebarMenuLoader
import kotlin.jvm.internal.Ref
import tokens.EntityMappers
import browse.ScheduleDataSource
import com.google.gson.Gson
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import app.brarevel.recording2.ChecksumOutputStream
import java.security.MessageDigest
import kotlinx.coroutines.flow.first
import u4.UserSettings

/**
 * Writes the configuration backup: a JSON [BackupData] (version 8) with the providers, their
 * favourites (and the groups they sit in), playback history and protected categories, and the
 * stored preferences. Provider passwords are written in plain text (they are encrypted again with
 * this device's key on import), and the checksum is the SHA-256 of the backup's JSON taken before
 * the checksum is attached. [importBackup] reads such a backup back into this device's database and
 * preferences, section by section as its [BackupImportPlan] says.
 */
class BackupManager(
    private val context: Context,
    private val parentalControlRepository: ParentalControlRepository,
    internal val credentialCrypto: CredentialCrypto,
    private val providerDao: ProviderDao,
    private val favoriteDao: FavoriteDao,
    private val virtualGroupDao: ContentIndexDao,
    private val playbackHistoryDao: PlaybackHistoryDao,
    private val movieDao: MovieIdAssigner,
    private val episodeDao: LiveDatabaseHolder,
    private val categoryDao: CategoryDao,
    private val recordingScheduleDao: ScheduleDataSource,
    internal val recordingManager: RecordingManager,
    private val userSettings: UserSettings,
    private val gson: Gson,
) {
    private val sectionType = object : TypeToken<Map<String, Any>>() {}.type

    // Whole numbers in the loosely typed sections are read back as Long, not Double, so a read
    // backup writes the same JSON again and its checksum can be checked.
    private val json: Gson = gson.newBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    /** Writes the backup to the document at [uriString]; an unwritable target gives an error. */
    suspend fun exportBackup(uriString: String): Result<Unit> {
        return try {
            val data = buildBackup()
            val json = json.toJson(BackupData.withChecksum(data, checksumOf(data)))
            val stream = context.contentResolver.openOutputStream(Uri.parse(uriString))
                ?: return Result.error("Failed to open output stream")
            stream.bufferedWriter(Charsets.UTF_8).use { it.write(json) }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.error("Failed to export backup: ${e.message}", e)
        }
    }

    /** The backup stored at [uriString], or null when the document can't be opened. */
    fun readBackup(uriString: String): BackupData? {
        val stream = context.contentResolver.openInputStream(Uri.parse(uriString)) ?: return null
        return stream.bufferedReader(Charsets.UTF_8).use { json.fromJson(it, BackupData::class.java) }
    }

    /** A backup without a checksum is accepted; one with a checksum must match its content. */
    fun verifyChecksum(backup: BackupData): Boolean =
        backup.checksum == null || backup.checksum.equals(checksumOf(backup), ignoreCase = true)

    /** True when every section is absent or empty. */
    fun hasNoImportableData(backup: BackupData): Boolean =
        backup.preferences.isNullOrEmpty() && backup.providers.isNullOrEmpty() && backup.favorites.isNullOrEmpty() &&
            backup.virtualGroups.isNullOrEmpty() && backup.playbackHistory.isNullOrEmpty() &&
            backup.multiViewPresets.isNullOrEmpty() && backup.protectedCategories.isNullOrEmpty() &&
            backup.scheduledRecordings.isNullOrEmpty()

    /** SHA-256 (hex) of the backup's JSON with no checksum set. */
    fun checksumOf(data: BackupData): String {
        val sha = MessageDigest.getInstance("SHA-256")
        ChecksumOutputStream(1, sha).writer(Charsets.UTF_8).use { json.toJson(data.copy(checksum = null), it) }
        val digest = sha.digest()
        return digest.joinToString("") { "%02x".format(it) }
    }

    private suspend fun buildBackup(): BackupData {
        val providers = ProviderType.entries.flatMap { providerDao.getProvidersByType(it) }
        val favorites = providers.flatMap { provider ->
            ContentType.entries.flatMap { type -> favoriteDao.favoritesFlow(type.name, provider.id).first() }
        }
        val history = providers.flatMap { playbackHistoryDao.getHistoryLite(it.id) }
        // The groups the favourites sit in.
        val groups = favorites.mapNotNull { it.groupId }.distinct().mapNotNull { virtualGroupDao.getGroup(it) }
        // Categories the user locked, keyed by their provider's login rather than its local id.
        val protectedCategories = providers.flatMap { provider ->
            ContentType.entries.flatMap { type -> categoryDao.getByProviderAndType(provider.id, type.name) }
                .filter { it.isUserProtected }
                .map { ProtectedCategoryBackup(provider.serverUrl, provider.username, provider.stalkerMacAddress.ifBlank { null }, it.categoryId, it.name, it.type) }
        }
        // With them the active provider's id, which the import makes active again under its new id (SidebarMenuLoader).
        val preferences = context.dataStore.data.first().asMap().entries.associate { (key, value) -> key.name to value } +
            listOfNotNull(providers.firstOrNull { it.isActive }?.let { "lastActiveProviderId" to it.id })
        return BackupData(
            preferences = preferences,
            providers = providers.map { toSection(it.copy(password = credentialCrypto.decryptIfNeeded(it.password))) },
            favorites = favorites.map(::toSection),
            virtualGroups = groups.map(::toSection),
            playbackHistory = history.map(::toSection),
            multiViewPresets = MultiViewPresetStore(context, HomeViewModel.PRESET_COUNT).presets.value
                .associate { "preset_${it.index + 1}" to it.channelIds },
            protectedCategories = protectedCategories.map(::toSection),
            // Each schedule also names its provider's login, by which the import finds the provider (toScheduleEntries).
            scheduledRecordings = recordingScheduleDao.getAllSchedules().map { schedule ->
                val provider = providers.firstOrNull { it.id == schedule.providerId }
                toSection(schedule) + mapOf(
                    "providerServerUrl" to provider?.serverUrl.orEmpty(), "providerUsername" to provider?.username.orEmpty(),
                    "providerStalkerMacAddress" to provider?.stalkerMacAddress.orEmpty(),
                )
            },
        )
    }

    private fun toSection(value: Any): Map<String, Any> = json.fromJson(json.toJsonTree(value), sectionType)

    private fun <T> fromSection(section: Map<String, Any>, type: Class<T>): T = json.fromJson(json.toJsonTree(section), type)

    /**
     * Imports the backup at [uri] as [plan] says, through the first commit's BackupImportTask (its
     * providers, saved library and history through SidebarMenuLoader). An unreadable, empty or
     * altered backup, or a failed step, throws with the task's message.
     */
    suspend fun importBackup(uri: Uri, plan: BackupImportPlan): BackupImportResult =
        when (val result = BackupImportTask(this, uri.toString(), plan)()) {
            is Result.Success -> result.data
            is Result.Error -> throw IllegalStateException(result.message, result.exception)
            Result.Loading -> throw IllegalStateException("Import failed")
        }

    /** The stored providers the import reads and writes (BackupImportTask's `providers`, SidebarMenuLoader's `providerRepository`). */
    internal val providers: ProviderDao get() = providerDao
    internal val providerRepository: ProviderDao get() = providerDao

    /** The multiview presets the import saves. */
    internal val settings: MultiViewPresetStore get() = MultiViewPresetStore(context, HomeViewModel.PRESET_COUNT)

    /** The providers, saved library and playback history of [backup] (SidebarMenuLoader), on the stored [providers]. */
    internal suspend fun importProviders(backup: BackupData, plan: BackupImportPlan, providers: List<ProviderEntity>): ProviderImport {
        val imported = ArrayList<String>()
        val skipped = ArrayList<String>()
        val list = Ref.ObjectRef<List<ProviderEntity>>().apply { element = providers }
        SidebarMenuLoader(plan, backup, this, skipped, list, imported).load()
        return ProviderImport(list.element, imported, skipped)
    }

    /** A backed-up provider section as the provider it describes. */
    internal fun toProvider(section: Map<String, Any>): Provider = EntityMappers.toProvider(fromSection(section, ProviderEntity::class.java))

    /** Backup provider id -> id of the stored provider with the same server, login and MAC address. */
    internal fun mapProviderIds(current: List<ProviderEntity>, backupProviders: List<Map<String, Any>>): Map<Long, Long> =
        backupProviders.map { fromSection(it, ProviderEntity::class.java) }.mapNotNull { provider ->
            EpgState.findExistingProvider(current, provider.serverUrl, provider.username, provider.stalkerMacAddress)?.let { provider.id to it.id }
        }.toMap()

    /** The favourites with their groups, and the protected categories, of the providers here. */
    internal suspend fun importSavedLibrary(snapshot: BackupData, providers: List<ProviderEntity>, strategy: ActionResult) {
        val replace = strategy == ActionResult.REPLACE_EXISTING
        val providerIds = mapProviderIds(providers, snapshot.providers.orEmpty())
        val groupIds = importGroups(snapshot.virtualGroups.orEmpty(), providerIds, replace)
        importFavorites(snapshot.favorites.orEmpty(), providerIds, groupIds, replace)
        snapshot.protectedCategories?.let { importProtectedCategories(it) }
    }

    internal suspend fun importPlaybackHistory(
        snapshot: List<Map<String, Any>>,
        currentProviders: List<ProviderEntity>,
        backupProviders: List<Map<String, Any>>,
        strategy: ActionResult,
    ) = importHistory(snapshot, mapProviderIds(currentProviders, backupProviders), strategy == ActionResult.REPLACE_EXISTING)

    private suspend fun importGroups(sections: List<Map<String, Any>>, providerIds: Map<Long, Long>, replace: Boolean): Map<Long, Long> {
        val ids = mutableMapOf<Long, Long>()
        for (section in sections) {
            val group = fromSection(section, VirtualGroupEntity::class.java)
            val providerId = providerIds[group.providerId] ?: continue
            val match = virtualGroupDao.observeGroups(providerId, group.contentType.name).first().firstOrNull { it.name == group.name }
            ids[group.id] = when {
                match != null && !replace -> match.id
                else -> virtualGroupDao.insertGroup(group.copy(id = match?.id ?: 0L, providerId = providerId))
            }
        }
        return ids
    }

    private suspend fun importFavorites(sections: List<Map<String, Any>>, providerIds: Map<Long, Long>, groupIds: Map<Long, Long>, replace: Boolean) {
        for (section in sections) {
            val favorite = fromSection(section, FavoriteEntity::class.java)
            val providerId = providerIds[favorite.providerId] ?: continue
            // A favourite of a group that wasn't imported is left out.
            val groupId = if (favorite.groupId == null) null else groupIds[favorite.groupId] ?: continue
            val match = favoriteDao.findExisting(providerId, favorite.contentId, favorite.contentType.name, groupId)
            if (match != null && !replace) continue
            favoriteDao.upsert(favorite.copy(id = match?.id ?: 0L, providerId = providerId, groupId = groupId))
        }
    }

    private suspend fun importHistory(sections: List<Map<String, Any>>, providerIds: Map<Long, Long>, replace: Boolean) {
        for (section in sections) {
            val entry = fromSection(section, PlaybackHistoryEntity::class.java)
            val providerId = providerIds[entry.providerId] ?: continue
            val match = playbackHistoryDao.getHistory(entry.contentId, entry.contentType.name, providerId)
            if (match != null && !replace) continue
            playbackHistoryDao.upsert(entry.copy(id = match?.id ?: 0L, providerId = providerId))
        }
    }

    /** Locks again the categories of the providers here whose login matches the backup's. */
    private suspend fun importProtectedCategories(sections: List<Map<String, Any>>) {
        val providers = providerDao.getAllProviders()
        for (section in sections) {
            val category = fromSection(section, ProtectedCategoryBackup::class.java)
            providers.filter {
                it.serverUrl == category.providerServerUrl && it.username == category.providerUsername &&
                    it.stalkerMacAddress.ifBlank { null } == category.providerStalkerMacAddress
            }.forEach { categoryDao.setUserProtected(it.id, category.categoryId, category.type.name, true) }
        }
    }

    /**
     * Writes the backup's preferences with the type each key is declared with in [PreferenceKeys]
     * or already stored with here. Texts, switches and text sets carry their type in the backup;
     * a number whose key type is unknown is left out, as its width can't be told from the JSON.
     */
    internal suspend fun importPreferences(preferences: Map<String, Any>) {
        val declared = PreferenceKeys::class.java.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && Preferences.Key::class.java.isAssignableFrom(it.type) }
            .mapNotNull { field ->
                val arg = (field.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: return@mapNotNull null
                val key = field.get(null) as? Preferences.Key<*> ?: return@mapNotNull null
                key.name to ((arg as? ParameterizedType)?.rawType ?: arg) as Class<*>
            }.toMap()
        context.dataStore.edit { stored ->
            val current = stored.asMap().entries.associate { (key, value) -> key.name to value }
            for ((name, value) in preferences) {
                val type = current[name]?.javaClass ?: declared[name] ?: when (value) {
                    is String -> String::class.java
                    is Boolean -> Boolean::class.javaObjectType
                    is List<*> -> Set::class.java
                    else -> null
                } ?: continue
                stored.putTyped(name, value, type)
            }
        }
    }

    private fun MutablePreferences.putTyped(name: String, value: Any, type: Class<*>) {
        when {
            type == Int::class.javaObjectType -> (value as? Number)?.let { this[intPreferencesKey(name)] = it.toInt() }
            type == Long::class.javaObjectType -> (value as? Number)?.let { this[longPreferencesKey(name)] = it.toLong() }
            type == Float::class.javaObjectType -> (value as? Number)?.let { this[floatPreferencesKey(name)] = it.toFloat() }
            type == Double::class.javaObjectType -> (value as? Number)?.let { this[doublePreferencesKey(name)] = it.toDouble() }
            type == Boolean::class.javaObjectType -> (value as? Boolean)?.let { this[booleanPreferencesKey(name)] = it }
            type == String::class.java -> (value as? String)?.let { this[stringPreferencesKey(name)] = it }
            Set::class.java.isAssignableFrom(type) ->
                (value as? Collection<*>)?.let { values -> this[stringSetPreferencesKey(name)] = values.map { it.toString() }.toSet() }
        }
    }
}

/** The providers after the import's provider step, and the sections it imported and skipped. */
data class ProviderImport(val providers: List<ProviderEntity>, val imported: List<String>, val skipped: List<String>)
