package app.network

import android.accounts.Account
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import app.brarevel.recording.RecordingUtils
import app.commands.ExportRepository
import backup.ImportRepository
import bytes.IntentLauncher
import checks.Conditions
import clock.ClockSource
import com.google.android.gms.auth.TokenData
import com.google.android.gms.internal.auth.D_2
import com.google.android.gms.internal.auth.L_2
import com.google.android.gms.internal.auth.b_2
import com.google.android.gms.internal.auth.o_2
import crypto.CryptoProvider
import crypto.ItemBatch
import datasource.ReceiverOptions
import drm.ReceiverRegistration
import drmsession.DrmSession
import drmsession.SessionResult
import fips.StringUtils
import handler.ResponseHandler
import media.DrmRequestInfo
import media.DrmSchemes
import media.RequestWrapper
import media.SourceConfig
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import policy.LicenseKeyCache
import prf.CmacPrimitive
import app.brarevel.series.ItemKeySelector
import state.StateHolder
import java.io.BufferedReader
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.math.ceil
import kotlin.math.max

/**
 * Each constructor gives input, cache and value its own meaning; only the methods matching the
 * constructor used may be called, since each casts these fields to the types that constructor
 * stored.
 */
class NetworkHelper : CmacPrimitive {
    val input: Any?
    var cache: Any? = null
    var value: Any? = null

    constructor(account: Account, options: Bundle, context: Context) {
        input = account
        cache = options
        value = context
    }

    constructor(exportBackup: ExportRepository, importBackup: ImportRepository, stateHolder: StateHolder) {
        input = exportBackup
        cache = importBackup
        value = stateHolder
    }

    constructor() {
        input = Any()
    }

    /**
     * Builds an AES-CMAC key: input holds the AES key, cache the first subkey and value the second
     * subkey derived from it.
     */
    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray) {
        // The key size is checked before the key spec is built, so a bad length fails before any
        // cipher work.
        ItemBatch.validateKeySize(key.size)
        input = SecretKeySpec(key, "AES")
        // This throws when StringUtils.isCompatible(1) is false, so this primitive is refused
        // under that mode.
        if (!StringUtils.isCompatible(1)) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        val cipher = CryptoProvider.cipher.policy.getInstance("AES/ECB/NoPadding") as Cipher
        cipher.init(1, input as Key)
        // Derive the two CMAC subkeys from the encrypted zero block.
        val subKey1 = com.google.android.gms.internal.auth.j_2.m(cipher.doFinal(ByteArray(16)))
        cache = subKey1
        value = com.google.android.gms.internal.auth.j_2.m(subKey1)
    }

    constructor(okHttpClient: OkHttpClient) {
        input = okHttpClient
        cache = ItemKeySelector(24)
        value = ClockSource.INSTANCE
    }

    constructor(data: ByteArray, handler: ResponseHandler) {
        input = data
        cache = null
        value = handler
    }

    constructor(uri: Uri, handler: ResponseHandler) {
        input = null
        cache = uri
        value = handler
    }

    constructor(config: SourceConfig, handler: ResponseHandler) {
        input = config.data
        cache = config.uri
        value = handler
    }

    constructor(pendingLines: ArrayDeque<String>, reader: BufferedReader) {
        cache = pendingLines
        input = reader
    }

    @Throws(GeneralSecurityException::class)
    override fun compute(outputLength: Int, data: ByteArray): ByteArray {
        // The tag is one AES block, so at most 16 bytes can be returned; shorter lengths truncate
        // the final block.
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        }

        if (!StringUtils.isCompatible(1)) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }

        val cipher = CryptoProvider.cipher.policy.getInstance("AES/ECB/NoPadding") as Cipher
        cipher.init(1, input as SecretKeySpec)
        // Empty input still counts as one block. For example, 33 bytes gives ceil(33/16) = 3
        // blocks, and 0 bytes gives max(1, 0) = 1.
        val blockCount = max(1, ceil(data.size.toDouble() / 16).toInt())
        val lastBlock: ByteArray
        // A full final block is combined with the first subkey in cache; a partial or empty one is
        // padded and combined with the second subkey in value.
        if (blockCount * 16 == data.size) {
            lastBlock = IntentLauncher.padAndXor((blockCount - 1) * 16, 0, 16, data, cache as ByteArray)
        } else {
            // Pad the incomplete last block with 0x80 followed by zeros.
            val tail = data.copyOfRange((blockCount - 1) * 16, data.size)
            if (tail.size >= 16) {
                throw IllegalArgumentException("x must be smaller than a block.")
            }

            val padded = tail.copyOf(16)
            padded[tail.size] = 0x80.toByte()
            lastBlock = IntentLauncher.encryptBlock(padded, value as ByteArray)
        }

        var state = ByteArray(16)
        // Every block but the last is chained through the cipher here; the last block is encrypted
        // after the loop.
        for (blockIndex in 0..<blockCount - 1) {
            state = cipher.doFinal(IntentLauncher.padAndXor(0, blockIndex * 16, 16, state, data))
        }
        return cipher.doFinal(IntentLauncher.encryptBlock(lastBlock, state)).copyOf(outputLength)
    }

    /**
     * This throws on a null localConfig and returns UNSUPPORTED when there is no DRM config.
     */
    fun resolveRequest(item: RequestWrapper): SessionResult {
        val drmConfig = item.localConfig!!.drmConfig ?: return SessionResult.UNSUPPORTED
        // Locking on input serialises the compare-and-rebuild, so two callers never build sessions
        // for the same config at once.
        val session = synchronized(input!!) {
            // Rebuild the session only when the configuration changed.
            if (drmConfig != cache) {
                cache = drmConfig
                value = buildRequest(drmConfig)
            }
            value as DrmSession
        }
        return session
    }

    /**
     * value buffers one trimmed, non-blank line, so repeated calls do not consume more input until
     * nextLine clears it.
     */
    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        if (value != null) {
            return true
        }

        @Suppress("UNCHECKED_CAST")
        val pendingLines = cache as ArrayDeque<String>
        if (!pendingLines.isEmpty()) {
            // Queued lines are returned before reading from the reader.
            value = pendingLines.poll()!!
            return true
        }

        // Blank or whitespace-only lines are skipped. At end of stream value is left null, so
        // later calls read again.
        var line: String
        do {
            val rawLine = (input as BufferedReader).readLine()
            value = rawLine
            if (rawLine == null) {
                return false
            }
            line = rawLine.trim()
            value = line
        } while (line.isEmpty())

        return true
    }

    @Throws(IOException::class)
    fun nextLine(): String {
        if (!hasNextLine()) {
            throw NoSuchElementException()
        }
        val line = value as String
        value = null
        return line
    }

    /**
     * This sends a raw binder transaction with code 5, writing the account and options parcels in
     * the order the service reads them.
     */
    @Throws(RemoteException::class, IOException::class)
    fun fetchToken(binder: IBinder?): TokenData {
        D_2.f
        val service: L_2? = if (binder == null) {
            null
        } else {
            val localInterface = binder.queryLocalInterface("com.google.android.auth.IAuthManagerService")
            if (localInterface is L_2) {
                localInterface
            } else {
                o_2(binder, "com.google.android.auth.IAuthManagerService", 3)
            }
        }
        val proxy = service as o_2
        val data = Parcel.obtain()
        data.writeInterfaceToken(proxy.g)
        val account = input as Account
        b_2.a

        // The 1 before each parcelable marks it as non-null for the receiving side.
        parcel@ data.writeInt(1)
        account.writeToParcel(data, 0)
        data.writeString("oauth2:https://www.googleapis.com/auth/drive.appdata")
        val options = cache as Bundle
        data.writeInt(1)
        options.writeToParcel(data, 0)
        val reply = Parcel.obtain()
        try {
            proxy.f.transact(5, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        // A leading 0 means the service returned no bundle, which is turned into an IOException.
        val bundle: Bundle? = if (reply.readInt() != 0) {
            Bundle.CREATOR.createFromParcel(reply)
        } else {
            null
        }
        reply.recycle()
        if (bundle == null) {
            throw IOException("Service call returned null")
        }
        return LanguageOption.tokenDataFromBundle(value as Context, bundle)
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun measureSpeed(helper: NetworkHelper): Double {
            // The 8_000_000L passed here selects the test URL through the ItemKeySelector in
            // cache.
            val builder = Request.Builder().url((helper.cache as ItemKeySelector).invoke(8_000_000L) as String)
            // no-cache plus no-store keeps a cached response from inflating the measured speed.
            val cacheControl = CacheControl.Builder().noCache().noStore().build().toString()

            val request: Request
            if (cacheControl.isEmpty()) {
                request = builder.removeHeader("Cache-Control").build()
            } else {
                request = builder.header("Cache-Control", cacheControl).build()
            }

            val clock = helper.value as ClockSource
            val startTime = (clock.nanoTime() as Number).toLong()

            return (helper.input as OkHttpClient).newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IllegalStateException("Speed test failed with HTTP ${response.code}")
                }

                val numBytes = response.body?.source()?.use { source ->
                    var bytesRead = 0L
                    var count: Long
                    val buffer = Buffer()
                    // The body is drained in 16 KiB reads and each chunk is discarded, so memory
                    // stays bounded whatever the download size.
                    while (source.read(buffer, 16384L).also { count = it } != -1L) {
                        bytesRead += count
                        buffer.clear()
                    }
                    bytesRead
                } ?: throw IllegalStateException("Speed test returned no data")

                if (numBytes <= 0L) {
                    throw IllegalStateException("Speed test returned no data")
                }

                val elapsedNanos = (clock.nanoTime() as Number).toLong() - startTime
                // Elapsed time is floored at 1 ms, which avoids division by zero and absurd rates
                // on very fast or coarse clocks.
                TimeUnit.MILLISECONDS.toNanos(1L).let { minDurationNanos ->
                    val duration = if (elapsedNanos < minDurationNanos) minDurationNanos else elapsedNanos
                    val totalSeconds = duration / 1_000_000_000.0

                    (numBytes * 8.0) / totalSeconds / 1_000_000.0
                }
            }
        }

        @JvmStatic
        fun buildRequest(drmConfig: DrmRequestInfo): DrmSession {
            val dataSourceFactory = ReceiverOptions(6)

            val licenseUri = drmConfig.licenseUri

            val callback = ReceiverRegistration(
                licenseUri?.toString(),
                drmConfig.forceDefaultLicenseUri,
                dataSourceFactory
            )

            val headers = drmConfig.licenseHeaders
            // The entry set is created once and stored back on headers, so later calls reuse it.
            val headerEntries = headers.cachedEntrySet ?: (headers.createEntrySet().also { headers.cachedEntrySet = it })
            for (item in headerEntries.iterator()) {
                val entry = item as Map.Entry<*, *>
                val key = entry.key as String
                val headerValue = entry.value as String
                @Suppress("UNCHECKED_CAST")
                val requestProperties = callback.requestProperties as HashMap<String, String>
                // Writes are synchronised on the callback's own property map, which may be read
                // from other threads.
                synchronized(requestProperties) {
                    requestProperties[key] = headerValue
                }
            }

            val parameters = HashMap<String, String>()
            DrmSchemes.uuid

            val loadErrorPolicy = LicenseKeyCache(26)
            val scheme = drmConfig.scheme!!
            val multiSession = drmConfig.multiSession
            val playClearContent = drmConfig.playClearContentWithoutKey

            val trackTypes = RecordingUtils.toIntArray(drmConfig.sessionTrackTypes)
            for (trackType in trackTypes) {
                // Only track types 1 and 2 are accepted; any other value fails the argument check
                // before the session is built.
                Conditions.checkArgument(trackType == 2 || trackType == 1)
            }

            val session = DrmSession(
                scheme,
                callback,
                parameters,
                multiSession,
                trackTypes.clone(),
                playClearContent,
                loadErrorPolicy
            )

            // The key set id is copied, so later changes to the config's array do not reach the
            // session.
            val keySetId = drmConfig.keySetId?.copyOf()
            // The offline key set id may only be set while the session holds no open sessions.
            Conditions.checkState(session.sessions.isEmpty())
            session.offlineKeySetId = keySetId
            return session
        }
    }
}
