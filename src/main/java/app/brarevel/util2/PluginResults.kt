package app.brarevel.util2

import android.os.Bundle
import app.plugin.PluginActionResult as InstallResult

/**
 * A plugin's reply bundle read as a result, and a bundle value as text, moved out of the R8-merged
 * [AppUtils] companion (same members, same behaviour).
 */
object PluginResults {
    /** Parsea un Bundle de resultado a InstallResult con mensajes de respaldo. */
    @JvmStatic
    fun parseResultBundle(successMsg: String, bundle: Bundle): InstallResult {
        val success = bundle.getBoolean("success", false)
        val raw = bundle.getString("message")
        // A missing or blank message falls back to a fixed text that depends on success.
        val msg = raw.orEmpty().ifBlank {
            if (success) successMsg else "Plugin operation failed"
        }
        return InstallResult(success = success, message = msg)
    }

    /** Devuelve el valor de [key] como texto; cadena vacía si no es texto, número ni booleano. */
    @JvmStatic
    fun bundleValueAsString(key: String, bundle: Bundle): String {
        // Other value types and a missing key both give an empty string.
        val value = bundle.get(key)
        if (value is String) return value
        if (value is CharSequence) return value.toString()
        if (value is Number) return value.toString()
        if (value is Boolean) return value.toString()
        return ""
    }
}
