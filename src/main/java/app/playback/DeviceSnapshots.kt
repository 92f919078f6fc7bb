package app.playback

import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import app.brarevel.sync2.SyncDeviceSnapshot

/** The device's memory and kind, moved out of the R8-merged [MediaUiUtils] companion. */
object DeviceSnapshots {
    @JvmStatic
    fun getDeviceInfo(context: Context): SyncDeviceSnapshot {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        // getMemoryInfo may throw, so any failure is treated as not low on memory; availMem
        // then stays at its default.
        val isLowMemory = runCatching {
            activityManager?.getMemoryInfo(memoryInfo)
            memoryInfo.lowMemory
        }.getOrDefault(false)

        // With no ActivityManager, 256 is assumed as the memory class and both low-memory
        // flags read false.
        val appMemoryClass = activityManager?.memoryClass ?: 256
        val largeMemoryClass = if (activityManager != null) activityManager.largeMemoryClass else null
        val isLowRamDevice = activityManager?.isLowRamDevice ?: false

        // System available memory
        val systemAvailableMb = (memoryInfo.availMem / (1024 * 1024)).coerceAtLeast(0L)
        val maxHeapMb = (Runtime.getRuntime().maxMemory() / (1024 * 1024)).coerceAtLeast(0L)

        // Detect if this is a TV/Leanback device by checking multiple system features
        val packageManager = context.packageManager
        // Several independent signals are checked, since TV boxes don't all declare leanback.
        // A screen at least 900dp wide with no touchscreen is also taken as a TV.
        val isTv = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ||
                packageManager.hasSystemFeature("android.software.leanback_only") ||
                packageManager.hasSystemFeature("android.hardware.type.television") ||
                packageManager.hasSystemFeature("amazon.hardware.fire_tv") ||
                ((context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) ||
                (!packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) &&
                context.resources.configuration.screenWidthDp >= 900)

        // Device information
        val deviceManufacturer = Build.MANUFACTURER ?: ""
        val deviceModel = Build.MODEL ?: ""
        val androidVersion = Build.VERSION.SDK_INT

        return SyncDeviceSnapshot(
            appMemoryClass,
            largeMemoryClass,
            isLowRamDevice,
            isLowMemory,
            systemAvailableMb,
            maxHeapMb,
            isTv,
            deviceManufacturer,
            deviceModel,
            androidVersion
        )
    }
}
