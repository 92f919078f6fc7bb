/*
 * Connects the app to the Google Drive app-data folder by signing in with the drive.appdata scope
 * and then calling the Drive v3 REST API through OkHttp. Each transfer takes the last signed-in
 * account that holds that scope and gets an OAuth token for it from AccountManager. It then looks
 * up the file ID by name and downloads, uploads or lists. accountFlow carries the sign-in state,
 * and driveFlow records when the last pull happened. The transfer methods make blocking network
 * and token calls, so they hold up the calling thread.
 */
package app.brarevel.recording2

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.accounts.AccountManager
import androidx.core.content.ContextCompat
import app.backup.BackupManager
import drive.GoogleSignInIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.backup.DriveAccount
import app.backup.DriveBackupArtifact
import app.backup.ProviderCredentials
import android.net.Uri
import java.io.IOException
import app.backup.DriveAccountState
import app.backup.DriveSyncStatus
import app.backup.SignedIn
import app.backup.SignedOut
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import java.io.File
import app.brarevel.domain.model.Result
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class DriveBackup(val context: Context, val backupManager: BackupManager) {

    /**
     * Whole backup files go through this one client, so reads and writes get 60 seconds, while
     * connecting gets 20.
     */
    private val httpClient = OkHttpClient.Builder().apply {
        connectTimeout(20, TimeUnit.SECONDS); readTimeout(60, TimeUnit.SECONDS); writeTimeout(60, TimeUnit.SECONDS)
    }.build()

    /**
     * Starts as SignedOut; init switches it to SignedIn when the cached account already holds the
     * appdata scope.
     */
    val _accountFlow = MutableStateFlow<DriveAccountState>(SignedOut)
    val accountFlow = _accountFlow.asStateFlow()

    /**
     * Both fields start null; pull sets lastPullAtMs to the wall-clock time of each successful
     * download.
     */
    internal val _driveFlow = MutableStateFlow(DriveSyncStatus(null, null))
    val driveFlow = _driveFlow.asStateFlow()

    /**
     * Reads only cached sign-in state; an account without the appdata scope leaves the flow
     * SignedOut, because getSignedInAccount filters it out.
     */
    init {
        val existing = getSignedInAccount()
        if (existing != null) {
            _accountFlow.value = SignedIn(DriveAccount(existing.email, existing.displayName))
        }
    }

    /**
     * Copies the granted scopes into a set and checks that it contains the single appdata scope,
     * so extra granted scopes do not matter.
     */
    internal fun hasDriveScope(account: GoogleSignInAccount) =
        HashSet(account.grantedScopes).containsAll(HashSet<Scope>().apply { addAll(setOf(Scope("https://www.googleapis.com/auth/drive.appdata"))) })

    /**
     * Rebuilds DEFAULT_SIGN_IN field by field so that the email and drive.appdata scopes can be
     * added to its scope set.
     */
    fun createSignInClient(): GoogleSignInClient {
        val defaults = GoogleSignInOptions.DEFAULT_SIGN_IN
        checkNotNull(defaults)
        val scopes = HashSet(defaults.scopes)
        val idTokenRequested = defaults.isIdTokenRequested
        val serverClientId = defaults.serverClientId
        val account = defaults.account
        val hostedDomain = defaults.hostedDomain
        val extensions = HashMap(defaults.extensions)
        val logSessionId = defaults.logSessionId
        scopes.add(GoogleSignInOptions.SCOPE_EMAIL)
        scopes.add(Scope("https://www.googleapis.com/auth/drive.appdata"))
        // Games-lite is dropped whenever the full games scope is also present, so the two never
        // appear together.
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            val conflictingScope = GoogleSignInOptions.SCOPE_GAMES_LITE
            if (scopes.contains(conflictingScope)) {
                scopes.remove(conflictingScope)
            }
        }
        // Email was just added, so scopes is never empty here and openid is added exactly when an
        // ID token is requested.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID)
        }
        // Every default flag is passed through unchanged; only the scope list differs from
        // DEFAULT_SIGN_IN.
        val options = GoogleSignInOptions(
            3, ArrayList(scopes), account, idTokenRequested, defaults.isServerAuthCodeRequested, defaults.isForceCodeForRefreshToken,
            serverClientId, hostedDomain, extensions, logSessionId
        )
        return GoogleSignInClient(context, options)
    }

    /**
     * The sign-in activity's intent for the Drive appdata scope (DriveSignInCoroutine starts it), through the
     * first commit's GoogleSignInIntentAction: without Play services an error, else the state is SignInStarted.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun prepareSignIn(): Result<GoogleSignInIntent> =
        coroutineScope(GoogleSignInIntentAction(this, null) as suspend CoroutineScope.() -> Result<GoogleSignInIntent>)

    /**
     * The account the sign-in activity returned in [data] (the first commit's
     * completeSignInContinuation); one without the Drive appdata scope is no sign-in.
     */
    suspend fun handleSignInResult(data: Intent): Result<DriveAccount> = completeSignInContinuation(data, this)

    /**
     * Every transfer reports drive_not_signed_in when this returns null, including for an account
     * that signed in without granting the appdata scope.
     */
    internal fun getSignedInAccount(): GoogleSignInAccount? {
        // A missing account yields null, not an error.
        val account = GoogleSignIn.getLastSignedInAccount(context) ?: return null
        return if (hasDriveScope(account)) account else null
    }

    /**
     * A null email yields null without a call, and any throwable from the token request also
     * becomes null, which callers report as drive_auth_failed.
     */
    internal fun getAccessToken(account: GoogleSignInAccount): String? = try {
        account.email?.let { AccountManager.get(context).blockingGetAuthToken(Account(it, "com.google"), "oauth2:https://www.googleapis.com/auth/drive.appdata", true) }
    } catch (_: Throwable) { null }

    /**
     * Returns the id of the first file Drive lists with exactly this name in appDataFolder; it
     * returns null on a failed response, a missing files array or no match.
     */
    private fun findFileId(token: String, fileName: String): String? {
        // Drive query string literals need backslashes and single quotes escaped
        val escapedName = fileName.replace("\\", "\\\\").replace("'", "\\'")
        val query = URLEncoder.encode("name='$escapedName'", "UTF-8")
        val url = "https://www.googleapis.com/drive/v3/files?spaces=appDataFolder&q=$query&fields=files(id,modifiedTime,size)"
        val req = Request.Builder().url(url).header("Authorization", "Bearer $token").get().build()
        httpClient.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) return null
            val body = resp.body?.string() ?: ""
            // With duplicate names, the first entry Drive returns wins.
            val files = JSONObject(body).optJSONArray("files") ?: return null
            if (files.length() == 0) return null
            return files.getJSONObject(0).getString("id")
        }
    }

    // Suspends until the task succeeds, fails or is canceled; listeners run on the main executor
    internal suspend fun awaitTask(task: Task<*>): Any? = suspendCancellableCoroutine { cont ->
        if (task.isComplete) {
            // A task that is already complete resumes at once with its result or exception,
            // without registering listeners.
            val ex: Exception? = task.exception; if (ex == null) cont.resume(task.result) else cont.resumeWithException(ex); return@suspendCancellableCoroutine
        }
        // Only one of the three listeners fires, since a task ends once with success, failure or
        // cancellation.
        val executor = ContextCompat.getMainExecutor(context)
        task.addOnSuccessListener(executor) { result -> cont.resume(result) }
        task.addOnFailureListener(executor) { e: Exception -> cont.resumeWithException(e) }
        task.addOnCanceledListener(executor) { cont.cancel() }
    }

    /**
     * Replaces the content of an existing file of the same name with PATCH, or creates one with
     * POST. It returns whether Drive answered with a 2xx status, and I/O errors reach the caller.
     */
    internal fun uploadFile(file: File, token: String, fileName: String): Boolean {
        val existingId = findFileId(token, fileName)
        // The nanoTime suffix makes each request's boundary differ; the uploaded file must not
        // contain that line.
        val boundary = "streamvault-${System.nanoTime()}"
        val (url, method) = if (existingId != null) Pair("https://www.googleapis.com/upload/drive/v3/files/$existingId?uploadType=multipart", "PATCH")
            else Pair("https://www.googleapis.com/upload/drive/v3/files?uploadType=multipart", "POST")
        val metadata = JSONObject().put("name", fileName).apply {
            // The parents entry is sent only on creation, e.g.
            // {"name":"streamvault_backup.json","parents":["appDataFolder"]}; an update keeps the
            // file where it is.
            if (existingId == null) put("parents", JSONArray().put("appDataFolder"))
        }.toString()

        val requestBody = DriveMultipartBody(boundary, metadata, file)
        val req = Request.Builder().url(url).header("Authorization", "Bearer $token")
            .method(method, requestBody).build()
        httpClient.newCall(req).execute().use { return it.isSuccessful }
    }

    /**
     * Downloads the backup the last push uploaded (streamvault_backup.json) into the cache; the
     * artifact is the local copy the import reads.
     */
    suspend fun pull(): Result<DriveBackupArtifact> {
        // No cached scoped account gives drive_not_signed_in; an account without a token returns
        // drive_auth_failed from inside the let block.
        val token = getSignedInAccount()?.let { getAccessToken(it) ?: return Result.Error("drive_auth_failed") }
            ?: return Result.Error("drive_not_signed_in")
        // The same cache file is overwritten on every pull.
        val file = File(context.cacheDir, "drive_pulled_backup.json")
        return try {
            val id = findFileId(token, "streamvault_backup.json") ?: return Result.Error("drive_no_backup")
            if (!downloadFile(file, token, id)) return Result.Error("drive_network")
            // The time is recorded only after the download succeeded.
            _driveFlow.value = _driveFlow.value.copy(lastPullAtMs = System.currentTimeMillis())
            Result.Success(DriveBackupArtifact(Uri.fromFile(file).toString(), file.length()))
        } catch (e: IOException) {
            Result.Error("drive_network", e)
        }
    }

    /** The names of the backups kept in the Drive app folder, the last modified first. */
    suspend fun listBackups(): Result<List<String>> {
        val token = getSignedInAccount()?.let { getAccessToken(it) ?: return Result.Error("drive_auth_failed") }
            ?: return Result.Error("drive_not_signed_in")
        // Only the names are requested, newest modification first, from the app-data space.
        val req = Request.Builder().url("https://www.googleapis.com/drive/v3/files?spaces=appDataFolder&orderBy=modifiedTime%20desc&fields=files(name)")
            .header("Authorization", "Bearer $token").get().build()
        return try {
            httpClient.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return Result.Error("drive_network")
                // A response without a files array yields an empty list rather than an error.
                val files = JSONObject(resp.body?.string() ?: "").optJSONArray("files") ?: JSONArray()
                Result.Success((0 until files.length()).map { files.getJSONObject(it).getString("name") })
            }
        } catch (e: IOException) {
            Result.Error("drive_network", e)
        }
    }

    /** The provider credentials pushCredentials uploaded (streamvault_credentials.json). */
    suspend fun pullCredentials(): Result<List<ProviderCredentials>> {
        val token = getSignedInAccount()?.let { getAccessToken(it) ?: return Result.Error("drive_auth_failed") }
            ?: return Result.Error("drive_not_signed_in")
        val file = File(context.cacheDir, "drive_pulled_credentials.json")
        return try {
            val id = findFileId(token, "streamvault_credentials.json") ?: return Result.Error("drive_no_credentials")
            if (!downloadFile(file, token, id)) return Result.Error("drive_network")
            // The file is a JSON array with one object per provider, holding serverUrl, username
            // and an optional password.
            val array = JSONArray(file.readText(Charsets.UTF_8))
            Result.Success((0 until array.length()).map { i ->
                val item = array.getJSONObject(i)
                // An absent or JSON-null password becomes null, while an empty string stays "".
                ProviderCredentials(item.getString("serverUrl"), item.getString("username"), item.optString("password").takeIf { !item.isNull("password") })
            })
        } catch (e: IOException) {
            Result.Error("drive_network", e)
        } finally {
            // The plaintext passwords never stay in the cache directory.
            file.delete()
        }
    }

    private fun downloadFile(file: File, token: String, fileId: String): Boolean {
        // alt=media returns the file's content instead of its metadata.
        val req = Request.Builder().url("https://www.googleapis.com/drive/v3/files/$fileId?alt=media")
            .header("Authorization", "Bearer $token").get().build()
        httpClient.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) return false
            val body = resp.body ?: return false
            val input = body.byteStream()
            // Streams the body straight into the file, replacing any earlier content.
            file.outputStream().use { input.copyTo(it) }
        }
        return true
    }

}
