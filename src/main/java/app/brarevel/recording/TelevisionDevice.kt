package app.brarevel.recording

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.playback.PlayerViewModel

/**
 * Detects whether the app is running on a TV device.
 */
@Composable
fun rememberIsTelevision(): Boolean {
    val context = androidx.compose.ui.platform.LocalContext.current
    return remember(context) {
        isTelevisionDevice(context)
    }
}

fun isTelevisionDevice(context: Context): Boolean {
    val pm = context.packageManager
    // Leanback features
    if (pm.hasSystemFeature("android.software.leanback")) return true
    if (pm.hasSystemFeature("android.software.leanback_only")) return true
    // Television hardware type
    if (pm.hasSystemFeature("android.hardware.type.television")) return true
    // Amazon Fire TV specific
    if (pm.hasSystemFeature("amazon.hardware.fire_tv")) return true
    // UI mode reports a television
    val uiModeManager = context.getSystemService(android.app.UiModeManager::class.java)
    if (uiModeManager != null && uiModeManager.currentModeType == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) {
        return true
    }
    // Fallback heuristic: no touchscreen + large display (>= 900dp width)
    val screenWidthDp = context.resources.configuration.screenWidthDp
    // Last resort for devices that declare none of the TV features: no touchscreen and at least
    // 900dp wide.
    if (!pm.hasSystemFeature("android.hardware.touchscreen") && screenWidthDp >= 900) {
        return true
    }
    return false
}

/** The recordings' helpers as the dashboard's card calls them (DashboardSectionContent, in no file). */
object RecordingUtils {
    /** Whether the app runs on a TV ([rememberIsTelevision]). */
    @Composable
    fun isTvDevice(): Boolean = rememberIsTelevision()

    /** Lets the player's live translation go ([PlayerViewModel.releasePlayer]), as the player's reset calls it. */
    fun releasePlayer(player: PlayerViewModel, stopPlaying: Boolean) = player.releasePlayer(stopPlaying)
}
