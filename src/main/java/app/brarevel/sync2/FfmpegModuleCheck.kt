package app.brarevel.sync2

import app.network.client.FfmpegExtensionAvailability as ModuleStatus
import streaming.ReflectiveModule

/**
 * The FFmpeg extension's check, moved unchanged out of [PlayerBridge] (its kind 5, on a [ReflectiveModule]
 * target; the bundle stays out): the engine's `ffmpegInfo`, which the stall monitor reports.
 */
class FfmpegModuleCheck(val target: Any?) {
    fun moduleStatus(): ModuleStatus {
        // A missing module class or a null isAvailable result reports unavailable with no version.
        // The version is read only when the module is available, and any failure doing so gives
        // null.
        val moduleClass = (target as ReflectiveModule).moduleClass.value as Class<*>? ?: return ModuleStatus(false, null)
        val available = ReflectiveModule.callBoolean(moduleClass, "isAvailable") ?: return ModuleStatus(false, null)
        var version: String? = null
        if (available) {
            version = runCatching { moduleClass.getMethod("getVersion").invoke(null) as? String }.getOrNull()
        }
        return ModuleStatus(available, version)
    }
}
