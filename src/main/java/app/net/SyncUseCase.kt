/*
 * Runs one QR pairing session at a time and publishes its progress in state. execute closes any
 * earlier session and binds a server socket on the local address. It then publishes the URL and
 * its QR code and starts two jobs on scope. handleClient answers each phone request, and a POST
 * goes through submit, which saves the provider, makes it active and ends the session. fail, stop
 * and a successful submit all tear down serverSocket and jobs through close, while a rejected form
 * goes through failed and keeps them.
 */
package app.net

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.graphics.Color
import android.util.Log
import app.brarevel.sync.ProviderRepository
import app.commands.M3uProviderSetupCommand
import app.commands.ProviderSetupUseCase
import app.commands.SaveFailure
import app.commands.SaveResuming
import app.commands.SaveSuccess
import app.commands.SaveValidationError
import app.commands.XtreamProviderSetupCommand
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The QR pairing session: a small web server on the TV's local address. The screen shows its
 * address as a QR code; a phone on the same network opens it, fills in a playlist (M3U) or Xtream
 * account and sends it, and the provider is saved through the [providerSetupUseCase] and made the
 * active one. A session lasts five minutes.
 */
class SyncUseCase(
    private val context: Context,
    private val providerSetupUseCase: ProviderSetupUseCase,
    private val providerRepository: ProviderRepository,
) {
    /**
     * SupervisorJob keeps one failing job from cancelling the others on this scope, and
     * Dispatchers.IO suits the blocking socket work.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _state = MutableStateFlow(ProviderQrPairingState())
    val state: StateFlow<ProviderQrPairingState> = _state.asStateFlow()

    private var serverSocket: ServerSocket? = null
    /**
     * Kept so that close can cancel both session jobs; each execute replaces it.
     */
    private var jobs: List<Job> = emptyList()

    /** Opens a new session on a free port of the local IPv4 address; an open one is closed first. */
    suspend fun execute(): Unit = withContext(Dispatchers.IO) {
        // Calling stop first means a second execute never leaves an earlier socket or its jobs
        // running.
        stop()
        val address = localAddress(context)
        if (address == null) {
            fail("No local network connection. Connect the TV to Wi-Fi or Ethernet and try again.")
            return@withContext
        }
        // Port 0 lets the system pick a free port, up to 8 connections can wait, and binding to
        // address accepts connections only on that address.
        val socket = runCatching { ServerSocket(0, 8, address) }.getOrElse { error ->
            fail("Could not start pairing: ${error.message}")
            return@withContext
        }
        serverSocket = socket
        val url = "http://${address.hostAddress}:${socket.localPort}/"
        // A fresh state object carries no message from an earlier session; the session expires
        // SESSION_MS after this moment.
        _state.value = ProviderQrPairingState(
            status = ProviderQrPairingStatus.READY,
            url = url,
            qrBitmap = qrBitmap(url),
            expiresAtMs = System.currentTimeMillis() + SESSION_MS,
        )
        jobs = listOf(
            scope.launch { SocketAcceptLoop(this@SyncUseCase, socket) },
            scope.launch { PairingExpiryWatcher(this@SyncUseCase) },
        )
    }

    /** Ends the session and returns to the idle state. */
    fun stop() {
        close()
        // The default state has no URL, bitmap or message, so the screen returns to idle.
        _state.value = ProviderQrPairingState()
    }

    /** Ends the session with [message] shown as the failure. */
    fun fail(message: String) {
        close()
        // update keeps the URL and QR bitmap while switching the status to ERROR.
        _state.update { it.copy(status = ProviderQrPairingStatus.ERROR, message = message) }
    }

    private fun close() {
        // The jobs are cancelled first; runCatching keeps a socket that fails to close from
        // stopping the rest of the cleanup.
        jobs.forEach { it.cancel() }
        jobs = emptyList()
        runCatching { serverSocket?.close() }
        serverSocket = null
    }

    /** Answers one request from the phone: the form for a GET, the saved provider for a POST. */
    suspend fun handleClient(socket: Socket) {
        socket.use { client ->
            val reader = BufferedReader(InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))
            // A client that sends nothing gives an empty request line and gets the form.
            val requestLine = reader.readLine().orEmpty()
            var contentLength = 0
            while (true) {
                val header = reader.readLine() ?: break
                // Headers end at the first empty line or at end of stream; a missing or
                // non-numeric Content-Length means an empty body.
                if (header.isEmpty()) break
                if (header.startsWith("Content-Length:", ignoreCase = true)) {
                    contentLength = header.substringAfter(':').trim().toIntOrNull() ?: 0
                }
            }
            // Any request line starting with POST counts as a submission, whatever its path.
            val page = if (requestLine.startsWith("POST")) {
                val body = CharArray(contentLength)
                var read = 0
                // read may return fewer characters than asked for, so the loop repeats; if the
                // stream ends early, only what arrived is parsed.
                while (read < contentLength) {
                    val count = reader.read(body, read, contentLength - read)
                    if (count < 0) break
                    read += count
                }
                when (val result = submit(parseForm(String(body, 0, read)))) {
                    is Success -> resultPage("Provider saved", "${result.providerName} was added to the TV. You can close this page.")
                    is Error -> resultPage("Not saved", result.message)
                }
            } else {
                FORM_PAGE
            }
            val bytes = page.toByteArray(StandardCharsets.UTF_8)
            val output = client.getOutputStream()
            // Every answer is a 200 with an HTML body whose Content-Length is the page's UTF-8
            // byte count; Connection: close matches socket.use closing the socket after the reply.
            output.write(
                ("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: ${bytes.size}\r\n" +
                    "Connection: close\r\n\r\n").toByteArray(StandardCharsets.US_ASCII),
            )
            output.write(bytes)
            output.flush()
        }
    }

    /** Saves the provider the phone sent; the state follows: receiving, then saved or failed. */
    suspend fun submit(form: Map<String, String>): QrPairingResult {
        // RECEIVING is shown while the setup runs, and any earlier message is cleared.
        _state.update { it.copy(status = ProviderQrPairingStatus.RECEIVING, message = null) }
        val name = form["name"].orEmpty()
        // "xtream" selects the Xtream path; any other type, or none, is treated as M3U, and
        // missing fields are passed as empty strings.
        val result = if (form["type"] == "xtream") {
            providerSetupUseCase.submitXtream(
                XtreamProviderSetupCommand(
                    serverUrl = form["server"].orEmpty(),
                    username = form["username"].orEmpty(),
                    password = form["password"].orEmpty(),
                    name = name,
                ),
                null,
            )
        } else {
            providerSetupUseCase.submitM3u(M3uProviderSetupCommand(url = form["url"].orEmpty(), name = name), null)
        }
        // SaveSuccess and SaveResuming both carry a provider and count as success; every other
        // result returns early through failed, and the active provider stays as it was.
        val outcome = when (result) {
            is SaveSuccess -> result.provider
            is SaveResuming -> result.provider
            is SaveFailure -> return failed(result.message)
            is SaveValidationError -> return failed(result.message.ifBlank { "The provider could not be saved" })
            else -> return failed("The provider could not be saved")
        }
        // The provider becomes active before the session closes, and its name stays in the state
        // as the message.
        providerRepository.setActiveProvider(outcome.id)
        close()
        _state.update { it.copy(status = ProviderQrPairingStatus.SUCCESS, message = outcome.name) }
        return Success(outcome.name)
    }

    /** A rejected form keeps the session open, so the phone can correct it and send again. */
    private fun failed(message: String): QrPairingResult {
        Log.w("ProviderQrPairing", "Pairing request rejected: $message")
        // Setting READY rather than ERROR leaves the socket and jobs running, so the phone can
        // send the form again.
        _state.update { it.copy(status = ProviderQrPairingStatus.READY, message = message) }
        return Error(message)
    }

    companion object {
        /**
         * 300 000 ms is five minutes.
         */
        const val SESSION_MS = 300_000L
        private const val QR_SIZE = 512

        /**
         * The IPv4 address of the active network, else the first one of an active, non-loopback
         * network interface.
         */
        fun localAddress(context: Context): InetAddress? =
            runCatching {
                // The active network's addresses are tried first; if that step throws or finds
                // nothing, the up, non-loopback interfaces are scanned instead.
                val manager = context.getSystemService(ConnectivityManager::class.java)
                manager?.getLinkProperties(manager.activeNetwork)?.linkAddresses
                    ?.map { it.address }
                    ?.firstOrNull { Inet4Filter.INSTANCE.invoke(it) as Boolean && !it.isLoopbackAddress }
            }.getOrNull() ?: runCatching {
                NetworkInterface.getNetworkInterfaces().toList()
                    .filter { it.isUp && !it.isLoopback }
                    .flatMap { it.inetAddresses.toList() }
                    .firstOrNull { Inet4Filter.INSTANCE.invoke(it) as Boolean && !it.isLoopbackAddress }
            }.getOrNull()

        /** The fields of an `application/x-www-form-urlencoded` body. */
        fun parseForm(body: String): Map<String, String> =
            body.split('&').filter { it.isNotEmpty() }.associate { pair ->
                val key = pair.substringBefore('=')
                // A pair without '=' gets an empty value, the last of any duplicate keys wins, and
                // URLDecoder turns '+' into a space; only values are trimmed.
                val value = pair.substringAfter('=', "")
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8").trim()
            }

        private fun qrBitmap(text: String): Bitmap {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
            // Pixels go in row order: index i is column i % width and row i / width, so at width
            // 512, index 513 is column 1, row 1.
            val pixels = IntArray(matrix.width * matrix.height) { index ->
                if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
            }
            return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }

        /**
         * "&" is replaced first, so the entities that later replacements add are not escaped a
         * second time.
         */
        private fun escape(text: String): String =
            text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

        /**
         * The title and message are escaped, so a provider name or error text shows as text and
         * not as markup.
         */
        private fun resultPage(title: String, message: String): String =
            "<!doctype html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>${escape(title)}</title></head>" +
                "<body><h2>${escape(title)}</h2><p>${escape(message)}</p><p><a href=\"/\">Back</a></p></body></html>"

        /**
         * The input names in this form are the keys that submit reads: type, name, url, server,
         * username and password.
         */
        private val FORM_PAGE = """
            <!doctype html><html><head><meta name="viewport" content="width=device-width"><title>Add provider</title></head>
            <body><h2>Add a provider to the TV</h2>
            <form method="post" action="/">
            <p><label><input type="radio" name="type" value="m3u" checked> M3U playlist</label>
            <label><input type="radio" name="type" value="xtream"> Xtream Codes</label></p>
            <p><input name="name" placeholder="Name"></p>
            <p><input name="url" placeholder="Playlist URL (M3U)"></p>
            <p><input name="server" placeholder="Server URL (Xtream)"></p>
            <p><input name="username" placeholder="Username (Xtream)"></p>
            <p><input name="password" type="password" placeholder="Password (Xtream)"></p>
            <p><button type="submit">Send to TV</button></p>
            </form></body></html>
        """.trimIndent()
    }
}
