package app.brarevel.recording2

import android.util.Log
import app.brarevel.domain.model.Result
import java.io.File
import java.io.IOException
import kotlin.text.Charsets
import app.backup.ProviderCredentials
import org.json.JSONArray
import org.json.JSONObject

suspend fun DriveBackup.pushCredentials(credentials: List<ProviderCredentials>): Result<Unit> {
    Log.d("DriveSync", "pushCredentials: start (count=${credentials.size})")
    val account = getSignedInAccount()
        ?: return Result.Error("drive_not_signed_in")
    val token = getAccessToken(account)
        ?: return Result.Error("drive_auth_failed")
    val jsonArray = JSONArray()
    credentials.forEach { cred ->
        jsonArray.put(JSONObject().apply {
            put("serverUrl", cred.serverUrl)
            put("username", cred.username)
            put("password", cred.password)
        })
    }
    // The temporary file always has the same name, so a leftover from an earlier failed run is
    // removed before writing.
    val tempFile = File(context.cacheDir, "drive_sync_credentials.json")
    tempFile.delete()
    tempFile.writeText(jsonArray.toString(), Charsets.UTF_8)
    val success = try {
        uploadFile(tempFile, token, "streamvault_credentials.json")
    } catch (io: IOException) {
        // Returning here skips the "upload failed" log below; the finally block still deletes the
        // file.
        return Result.Error("drive_network", io)
    } finally {
        // Runs on success, failure and the IOException return alike, so the plaintext passwords
        // never stay in the cache directory.
        tempFile.delete()
    }
    if (!success) {
        Log.w("DriveSync", "pushCredentials: upload failed")
        return Result.Error("drive_network")
    }
    Log.d("DriveSync", "pushCredentials: SUCCESS")
    return Result.Success(Unit)
}
