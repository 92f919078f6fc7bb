package app.core2

import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.brarevel.settings.ParentalControlRepository

/**
 * The parental-control session's preferences, built lazily for [target] (a [ParentalControlRepository]):
 * the app's case 1 of the R8-merged [DeferredFactory], moved out unchanged (security-crypto's
 * obfuscated MasterKey.Builder, its inlined setKeyScheme, build and EncryptedSharedPreferences.create
 * written by name; the encrypted file's name is lost with R8's constant argument, here the fallback's
 * name without its suffix).
 */
class ParentalSessionPreferences(val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
            val repository = target as ParentalControlRepository
            return runCatching {
                val context = repository.context
                val builder = MasterKey.Builder(context)
                // Only the AES256_GCM key scheme is accepted before the master key is built.
                builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                val masterKey = builder.build()
                EncryptedSharedPreferences.create(
                    repository.context, "parental_control_session", masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
            }.getOrElse { e ->
                Log.w(
                    "PreferencesRepository",
                    "EncryptedSharedPreferences unavailable on API ${Build.VERSION.SDK_INT}" +
                        " (Keystore error). Parental PIN lockout persistence uses unencrypted fallback.",
                    e,
                )
                // When the Keystore or encrypted preferences fail, a plain preferences file is
                // returned, so the caller gets SharedPreferences either way.
                repository.context.getSharedPreferences("parental_control_session_fallback", 0)
            } as SharedPreferences
    }
}
