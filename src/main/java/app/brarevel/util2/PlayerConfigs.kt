package app.brarevel.util2

import android.content.Context
import app.brarevel.sync2.CatalogSyncRuntimeProfile
import app.brarevel.sync2.CatalogSyncRuntimeProfile as SyncConfig
import app.brarevel.sync2.CatalogTier as MemoryTier
import app.brarevel.sync2.SyncDeviceSnapshot
import app.playback.DeviceSnapshots as MediaUiUtils

/**
 * The catalogue sync's runtime profile for the device's memory, moved out of the R8-merged
 * [AppUtils] companion.
 */
object PlayerConfigs {
    /** Decide la configuración del reproductor según la memoria del dispositivo. */
    fun selectPlayerConfig(context: Context): SyncConfig {
        val deviceInfo = MediaUiUtils.getDeviceInfo(context)
        val level: MemoryTier
        // Tiers by memory class: at most 192 MB or a low-RAM device is LOW, 193–320 MB is MID,
        // and above 320 MB is HIGH. For example, 256 MB gives MID.
        if (!deviceInfo.isLowRamDevice && deviceInfo.memoryClassMb > 192) {
            if (deviceInfo.memoryClassMb <= 320) {
                level = MemoryTier.MID
            } else {
                level = MemoryTier.HIGH
            }
        } else {
            level = MemoryTier.LOW
        }
        return when (level) {
            MemoryTier.LOW -> SyncConfig(
                memoryLevel = level,
                loadControl = 100,
                trimEveryN = 1,
                skipSsaCache = false,
                prefillSsaCache = true,
                deviceInfo = deviceInfo
            )
            MemoryTier.MID -> SyncConfig(
                memoryLevel = level,
                loadControl = 300,
                trimEveryN = 2,
                skipSsaCache = true,
                prefillSsaCache = deviceInfo.isCurrentlyLowOnMemory,
                deviceInfo = deviceInfo
            )
            MemoryTier.HIGH -> SyncConfig(
                memoryLevel = level,
                loadControl = 500,
                trimEveryN = Int.MAX_VALUE,
                skipSsaCache = false,
                prefillSsaCache = false,
                deviceInfo = deviceInfo
            )
        }
    }

    /** The profile's six fields, in order, as [selectPlayerConfig] names them. */
    private fun SyncConfig(memoryLevel: MemoryTier, loadControl: Int, trimEveryN: Int, skipSsaCache: Boolean, prefillSsaCache: Boolean, deviceInfo: SyncDeviceSnapshot): SyncConfig =
        CatalogSyncRuntimeProfile(memoryLevel, loadControl, trimEveryN, skipSsaCache, prefillSsaCache, deviceInfo)
}
