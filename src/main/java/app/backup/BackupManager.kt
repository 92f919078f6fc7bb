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
import app.brarevel.data.local.entity.RecordingScheduleEntity
import app.brarevel.data.local.entity.VirtualGroupEntity
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.RecordingRecurrence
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
import browse.ScheduleDataSource
import com.google.gson.Gson
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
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
    private val credentialCrypto: CredentialCrypto,
    private val providerDao: ProviderDao,
    private val favoriteDao: FavoriteDao,
    private val virtualGroupDao: ContentIndexDao,
    private val playbackHistoryDao: PlaybackHistoryDao,
    private val movieDao: MovieIdAssigner,
    private val episodeDao: LiveDatabaseHolder,
    private val categoryDao: CategoryDao,
    private val recordingScheduleDao: ScheduleDataSource,
    private val recordingManager: RecordingManager,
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
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(json.toJson(data.copy(checksum = null)).toByteArray(Charsets.UTF_8))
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
        val preferences = context.dataStore.data.first().asMap().entries.associate { (key, value) -> key.name to value }
        return BackupData(
            preferences = preferences,
            providers = providers.map { toSection(it.copy(password = credentialCrypto.decryptIfNeeded(it.password))) },
            favorites = favorites.map(::toSection),
            virtualGroups = groups.map(::toSection),
            playbackHistory = history.map(::toSection),
            multiViewPresets = MultiViewPresetStore(context, HomeViewModel.PRESET_COUNT).presets.value
                .associate { "preset_${it.index + 1}" to it.channelIds },
            protectedCategories = protectedCategories.map(::toSection),
            scheduledRecordings = recordingScheduleDao.getAllSchedules().map(::toSection),
        )
    }

    private fun toSection(value: Any): Map<String, Any> = json.fromJson(json.toJsonTree(value), sectionType)

    private fun <T> fromSection(section: Map<String, Any>, type: Class<T>): T = json.fromJson(json.toJsonTree(section), type)

    /**
     * Imports the backup at [uri] as [plan] says: providers first (so the favourites, groups,
     * history and schedules of a provider are attached to its local id), then the saved library,
     * playback history, protected categories, preferences, multiview presets and recording
     * schedules. An item that already exists is kept or written over by the plan's conflict
     * strategy. An unreadable, empty or altered backup throws and nothing is written.
     */
    suspend fun importBackup(uri: Uri, plan: BackupImportPlan): BackupImportResult {
        val backup = readBackup(uri.toString()) ?: throw IllegalStateException("Failed to open input stream")
        if (backup.version > 8) throw IllegalStateException("Unsupported backup version")
        if (hasNoImportableData(backup)) throw IllegalStateException("Backup file does not contain any importable data")
        if (!verifyChecksum(backup)) throw IllegalStateException("Backup file is corrupted (checksum mismatch)")
        val replace = plan.conflictStrategy == ActionResult.REPLACE_EXISTING
        val imported = mutableListOf<String>()
        val skipped = mutableListOf<String>()
        fun record(section: String, done: Boolean) = if (done) imported.add(section) else skipped.add(section)

        var scheduleSummary: RecordingScheduleImportSummary? = null
        userSettings.persist {
            // Backup provider id -> local provider id, for providers imported or already here.
            val providerIds = importProviders(backup.providers.orEmpty(), plan.importProviders, replace)
            record("Providers", plan.importProviders && backup.providers != null)

            val library = backup.favorites != null || backup.virtualGroups != null
            if (plan.importSavedLibrary && library) {
                val groupIds = importGroups(backup.virtualGroups.orEmpty(), providerIds, replace)
                importFavorites(backup.favorites.orEmpty(), providerIds, groupIds, replace)
            }
            record("Favorites", plan.importSavedLibrary && library)

            if (plan.importPlaybackHistory && backup.playbackHistory != null) {
                importHistory(backup.playbackHistory, providerIds, replace)
            }
            record("Playback History", plan.importPlaybackHistory && backup.playbackHistory != null)

            if (plan.importSavedLibrary && backup.protectedCategories != null) {
                importProtectedCategories(backup.protectedCategories)
            }
            record("Protected Categories", plan.importSavedLibrary && backup.protectedCategories != null)

            if (plan.importRecordingSchedules && backup.scheduledRecordings != null) {
                scheduleSummary = importSchedules(backup.scheduledRecordings, providerIds, replace)
            }
        }

        if (plan.importPreferences && backup.preferences != null) {
            importPreferences(backup.preferences, replace)
        }
        record("Preferences", plan.importPreferences && backup.preferences != null)

        if (plan.importMultiViewPresets && backup.multiViewPresets != null) {
            val store = MultiViewPresetStore(context, HomeViewModel.PRESET_COUNT)
            for (slot in 0 until HomeViewModel.PRESET_COUNT) {
                // A slot missing from the backup is cleared rather than kept.
                val ids = (backup.multiViewPresets["preset_${slot + 1}"] as? List<*>).orEmpty().mapNotNull { (it as? Number)?.toLong() }
                store.saveOrder(slot, ids)
            }
        }
        record("Split Screen Presets", plan.importMultiViewPresets && backup.multiViewPresets != null)

        val summary = scheduleSummary
        if (summary != null && summary.countImported() > 0) recordingManager.refresh()
        record("Recording Schedules", summary != null && summary.countImported() > 0)
        return BackupImportResult(
            importedSections = imported.toList(),
            skippedSections = skipped.toList(),
            recordingScheduleImport = summary?.let { ScheduleResult(it.countImported(), it.countSkipped(), it.countFailed()) },
        )
    }

    /** A provider is the same account when its type, addresses, login and MAC match. */
    private fun sameAccount(a: ProviderEntity, b: ProviderEntity): Boolean =
        a.type == b.type && a.serverUrl == b.serverUrl && a.m3uUrl == b.m3uUrl && a.username == b.username &&
            a.stalkerMacAddress == b.stalkerMacAddress

    private suspend fun importProviders(sections: List<Map<String, Any>>, write: Boolean, replace: Boolean): Map<Long, Long> {
        val existing = providerDao.getAllProviders()
        val ids = mutableMapOf<Long, Long>()
        for (section in sections) {
            val provider = fromSection(section, ProviderEntity::class.java)
            val match = existing.firstOrNull { sameAccount(it, provider) }
            // The backup holds the password in plain text; it is stored encrypted with this device's key.
            val local = provider.copy(password = credentialCrypto.encryptIfNeeded(provider.password))
            ids[provider.id] = when {
                match != null && (!write || !replace) -> match.id
                match != null -> providerDao.insertProvider(local.copy(id = match.id))
                write -> providerDao.insertProvider(local.copy(id = 0L))
                else -> continue
            }
        }
        return ids
    }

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

    private suspend fun importSchedules(sections: List<Map<String, Any>>, providerIds: Map<Long, Long>, replace: Boolean): RecordingScheduleImportSummary {
        val now = System.currentTimeMillis()
        val existing = recordingScheduleDao.getAllSchedules()
        val outcomes = sections.map { section ->
            val schedule = fromSection(section, RecordingScheduleEntity::class.java)
            fun outcome(disposition: ImportDisposition, reason: String? = null) = RecordingScheduleImportOutcome(
                schedule.channelName, schedule.programTitle, schedule.requestedStartMs, schedule.requestedEndMs,
                schedule.recurrence, disposition, reason,
            )
            val providerId = providerIds[schedule.providerId]
            val match = existing.firstOrNull {
                it.providerId == providerId && it.channelId == schedule.channelId &&
                    it.requestedStartMs == schedule.requestedStartMs && it.recurrence == schedule.recurrence
            }
            when {
                providerId == null -> outcome(ImportDisposition.SKIPPED_MISSING_PROVIDER, "Provider not found")
                schedule.recurrence == RecordingRecurrence.NONE && schedule.requestedEndMs <= now ->
                    outcome(ImportDisposition.SKIPPED_EXPIRED, "Recording window has passed")
                match != null && !replace -> outcome(ImportDisposition.SKIPPED_EXISTING, "Already scheduled")
                else -> try {
                    if (match != null) {
                        recordingScheduleDao.updateSchedule(schedule.copy(id = match.id, providerId = providerId, updatedAt = now))
                        outcome(ImportDisposition.REPLACED_EXISTING)
                    } else {
                        recordingScheduleDao.saveSchedule(schedule.copy(id = 0L, providerId = providerId, updatedAt = now))
                        outcome(ImportDisposition.IMPORTED)
                    }
                } catch (e: Exception) {
                    outcome(ImportDisposition.FAILED, e.message)
                }
            }
        }
        return RecordingScheduleImportSummary(outcomes)
    }

    /**
     * Writes the backup's preferences with the type each key is declared with in [PreferenceKeys]
     * or already stored with here. Texts, switches and text sets carry their type in the backup;
     * a number whose key type is unknown is left out, as its width can't be told from the JSON.
     */
    private suspend fun importPreferences(preferences: Map<String, Any>, replace: Boolean) {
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
                if (name in current && !replace) continue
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
