/*
 * Bundles the settings chosen for a catalog sync with the device snapshot they were chosen from.
 */
package app.brarevel.sync2

data class CatalogSyncRuntimeProfile(
    val tier: CatalogTier,
    val stageBatchSize: Int,
    val maxCategoryConcurrency: Int,
    val preferSegmentedLiveOnboarding: Boolean,
    val deferBackgroundWorkOnLowMemory: Boolean,
    val snapshot: SyncDeviceSnapshot,
) {
    /**
     * The tier name is lowercased, so batch 200 with 512 MB free ends "batch=200 memory=512MB".
     */
    fun describe(): String {
        return "${tier.name.lowercase()} batch=$stageBatchSize memory=${snapshot.availableMemMb}MB"
    }
}
