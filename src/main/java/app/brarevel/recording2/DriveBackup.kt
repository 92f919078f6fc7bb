package app.brarevel.recording2

import android.accounts.Account
import android.content.Context
import android.os.Looper
import app.adapter.TypedAdapter
import app.apiclient.ClientSettings
import app.apierrors.ErrorMapper
import app.auth.AuthApis
import app.backup.BackupHandler
import app.backup.BackupManager
import app.backup.DriveAccount
import app.backup.DriveAccountState
import app.backup.DriveSyncStatus
import app.backup.SignedIn
import app.backup.SignedOut
import app.cast.media.MediaSessionAdapterHelper
import app.checks.Checks
import app.completion.CallbackExecutors
import app.completion.CancelListenerCompletion
import app.completion.ResultListenerCompletion
import app.listeners.ListenerQueue
import app.network.TokenProvider
import app.pending.LoadResultAction
import app.signin.AccountStore
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

class DriveBackup(private val context: Context, override val backupManager: BackupManager) : BackupHandler {

    /**
     * Reads get 60 seconds because a Drive upload or download streams the whole backup file
     * through one call.
     */
    private val httpClient = OkHttpClient.Builder().apply {
        connectTimeout(20, TimeUnit.SECONDS); readTimeout(60, TimeUnit.SECONDS); writeTimeout(60, TimeUnit.SECONDS)
    }.build()

    private val _accountFlow = MutableStateFlow<DriveAccountState>(SignedOut)
    override val accountFlow = _accountFlow.asStateFlow()

    private val _driveFlow = MutableStateFlow(DriveSyncStatus(null, null))
    override val driveFlow = _driveFlow.asStateFlow()

    /**
     * The initial state reflects an account already stored on the device, so the flow starts
     * SignedIn without a new sign-in when it holds the Drive appdata scope.
     */
    init {
        val existing = getSignedInAccount()
        if (existing != null) {
            _accountFlow.value = SignedIn(DriveAccount(existing.p, existing.q))
        }
    }

    /**
     * An account lacking the drive.appdata scope is treated as not signed in, since every call
     * here only touches the appDataFolder space.
     */
    private fun hasDriveScope(account: GoogleSignInAccount) =
        HashSet(account.v).containsAll(HashSet<Scope>().apply { addAll(setOf(Scope("https://www.googleapis.com/auth/drive.appdata"))) })

    /**
     * Copies the default sign-in options and adds the Drive appdata scope, keeping the rest of the
     * defaults as they are.
     */
    private fun createSignInClient(): com.google.android.gms.internal.cast.L_2 {
        val defaults = GoogleSignInOptions.w
        Checks.notNull(defaults)
        val scopes = HashSet(defaults.n)
        val idTokenRequested = defaults.p
        val serverClientId = defaults.s
        val account = defaults.o
        val hostedDomain = defaults.t
        val extensions = GoogleSignInOptions.c(defaults.u)
        val logSessionId = defaults.v
        scopes.add(GoogleSignInOptions.x)
        scopes.add(Scope("https://www.googleapis.com/auth/drive.appdata"))
        // When scope A is present, scope z is dropped so the two are never requested together.
        if (scopes.contains(GoogleSignInOptions.A)) {
            val conflictingScope = GoogleSignInOptions.z
            if (scopes.contains(conflictingScope)) {
                scopes.remove(conflictingScope)
            }
        }
        // An ID token request also adds scope y, unless no account is fixed and the scope set is
        // empty.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.y)
        }
        val options = GoogleSignInOptions(
            3, ArrayList(scopes), account, idTokenRequested, defaults.q, defaults.r,
            serverClientId, hostedDomain, extensions, logSessionId
        )
        return com.google.android.gms.internal.cast.L_2(
            context, AuthApis.googleSignIn,
            options,
            ClientSettings(ErrorMapper(), Looper.getMainLooper())
        )
    }

    private fun getSignedInAccount(): GoogleSignInAccount? {
        val store = AccountStore.getInstance(context)
        // The store is read under its own lock; a missing account yields null, not an error.
        val account = synchronized(store) { store.signedInAccount as GoogleSignInAccount? } ?: return null
        return if (hasDriveScope(account)) account else null
    }

    /**
     * Any failure getting a token, including a missing account name, becomes null so callers can
     * treat it as unauthenticated.
     */
    private fun getAccessToken(account: GoogleSignInAccount): String? = try {
        account.p?.let { TokenProvider.getToken(context, Account(it, "com.google")) }
    } catch (_: Throwable) { null }

    private fun findFileId(token: String, fileName: String): String? {
        // Drive query string literals need backslashes and single quotes escaped
        val escapedName = fileName.replace("\\", "\\\\").replace("'", "\\'")
        // The escaped query is URL-encoded as a whole; e.g. a name with a quote becomes
        // name='a\'b' before encoding.
        val query = URLEncoder.encode("name='$escapedName'", "UTF-8")
        val url = "https://www.googleapis.com/drive/v3/files?spaces=appDataFolder&q=$query&fields=files(id,modifiedTime,size)"
        val req = MediaSessionAdapterHelper(1).setUrl(url).putHeader("Authorization", "Bearer $token").get2().build()
        httpClient.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) return null
            val body = resp.body?.string() ?: ""
            val files = JSONObject(body).optJSONArray("files") ?: return null
            if (files.length() == 0) return null
            // Only the first match is used when several appdata files share the name.
            return files.getJSONObject(0).getString("id")
        }
    }

    // Suspends until the task succeeds, fails or is canceled; listeners run on the main executor
    private suspend fun awaitTask(task: LoadResultAction): Any? = suspendCancellableCoroutine { cont ->
        if (synchronized(task.lock) { task.isComplete }) {
            // An already finished task resumes at once, since listeners added afterwards would not
            // be relied on here.
            val ex: Exception? = task.getException(); if (ex == null) cont.resume(task.getResult()) else cont.resumeWithException(ex); return@suspendCancellableCoroutine
        }
        val executor = CallbackExecutors.main
        (task.listenerQueue as ListenerQueue).add(ResultListenerCompletion(executor, TypedAdapter(27, cont::resume)))
        task.flushListeners()
        (task.listenerQueue as ListenerQueue).add(ResultListenerCompletion(executor) { e: Exception -> cont.resumeWithException(e) })
        task.flushListeners()
        (task.listenerQueue as ListenerQueue).add(CancelListenerCompletion(executor) { cont.cancel() })
        task.flushListeners()
    }

    private fun uploadFile(file: File, token: String, fileName: String): Boolean {
        val existingId = findFileId(token, fileName)
        // The nanoTime suffix keeps the boundary unlikely to appear inside the uploaded bytes.
        val boundary = "streamvault-${System.nanoTime()}"
        val (url, method) = if (existingId != null) Pair("https://www.googleapis.com/upload/drive/v3/files/$existingId?uploadType=multipart", "PATCH")
            else Pair("https://www.googleapis.com/upload/drive/v3/files?uploadType=multipart", "POST")
        val metadata = JSONObject().put("name", fileName).apply {
            // Parents may only be set on create; a PATCH leaves the file where it is.
            if (existingId == null) put("parents", JSONArray().put("appDataFolder"))
        }.toString()

        val requestBody = DriveMultipartBody(boundary, metadata, file)
        val req = MediaSessionAdapterHelper(1).setUrl(url).putHeader("Authorization", "Bearer $token")
            .setMethodAndBody(method, requestBody).build()
        httpClient.newCall(req).execute().use { return it.isSuccessful }
    }

    private fun downloadFile(file: File, token: String, fileId: String): Boolean {
        val req = MediaSessionAdapterHelper(1).setUrl("https://www.googleapis.com/drive/v3/files/$fileId?alt=media")
            .putHeader("Authorization", "Bearer $token").get2().build()
        httpClient.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) return false
            val body = resp.body ?: return false
            val input = body.byteStream()
            // The target is overwritten as it streams, so a failure partway leaves a partial file.
            file.outputStream().use { input.copyTo(it) }
        }
        return true
    }

}
