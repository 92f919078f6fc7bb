/*
 * Opens a private preferences file for audio compatibility data and builds device keys from fixed
 * build fields.
 */
package app.brarevel.playback

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

class AudioCompatibilityStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(
        "audio_compatibility_memory",
        Context.MODE_PRIVATE
    )

    companion object {
        fun buildDeviceKey(platformId: String, renderMode: String): String {
            // Fields are joined with pipes in fixed order, so changing the order invalidates
            // stored keys.
            return Build.FINGERPRINT + "|" + Build.MODEL + "|" + renderMode + "|" + platformId
        }
    }
}
