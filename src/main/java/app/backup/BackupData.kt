/*
 * Holds one backup snapshot as loosely typed maps and lists, with version defaulting to 8 and
 * checksum to null. The presets getter turns the raw multiview map into channel id lists, giving
 * an empty list for a value that is not a list and dropping entries that are not numbers.
 */
package app.backup

data class BackupData(
    val version: Int = 8,
    val checksum: String? = null,
    val preferences: Map<String, Any>?,
    val providers: List<Map<String, Any>>?,
    val favorites: List<Map<String, Any>>?,
    val virtualGroups: List<Map<String, Any>>?,
    val playbackHistory: List<Map<String, Any>>?,
    val multiViewPresets: Map<String, Any>?,
    val protectedCategories: List<Map<String, Any>>?,
    val scheduledRecordings: List<Map<String, Any>>?,
) {
    /** The multiview presets' channel ids by slot key ("preset_1"...), as the import saves them. */
    val presets: Map<String, List<Long>>?
        get() = multiViewPresets?.mapValues { (_, ids) -> (ids as? List<*>).orEmpty().mapNotNull { (it as? Number)?.toLong() } }

    companion object {
        /**
         * Copies every field by name and sets only the checksum. A constructor parameter added
         * later with a default value would be reset to that default here unless it is also passed
         * in this call.
         */
        @JvmStatic
        fun withChecksum(backupData: BackupData, checksum: String): BackupData {
            return BackupData(
                version = backupData.version,
                checksum = checksum,
                preferences = backupData.preferences,
                providers = backupData.providers,
                favorites = backupData.favorites,
                virtualGroups = backupData.virtualGroups,
                playbackHistory = backupData.playbackHistory,
                multiViewPresets = backupData.multiViewPresets,
                protectedCategories = backupData.protectedCategories,
                scheduledRecordings = backupData.scheduledRecordings,
            )
        }
    }
}
