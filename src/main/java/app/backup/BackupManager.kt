package app.backup

import android.content.Context
import android.net.Uri
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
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
import java.security.MessageDigest
import kotlinx.coroutines.flow.first
import u4.UserSettings

/**
 * Writes the configuration backup: a JSON [BackupData] (version 8) with the providers, their
 * favourites (and the groups they sit in), playback history and protected categories, and the
 * stored preferences. Provider passwords are written in plain text (they are encrypted again with
 * this device's key on import), and the checksum is the SHA-256 of the backup's JSON taken before
 * the checksum is attached.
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
            multiViewPresets = null,
            protectedCategories = protectedCategories.map(::toSection),
            scheduledRecordings = null,
        )
    }

    private fun toSection(value: Any): Map<String, Any> = json.fromJson(json.toJsonTree(value), sectionType)
}
