/*
 * Checks that a playlist posted over HTTP is saved and made the active provider.
 * ProviderRepository is faked with a dynamic Proxy that logs each call. A raw POST is written over
 * a loopback socket pair, and SyncUseCase.handleClient serves the accepted socket. The reply text,
 * the logged calls and the state flow are then checked.
 */
package app.net

import app.backup.ProviderSetupValidator
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Result
import app.brarevel.sync.ProviderRepository
import app.commands.ProviderSetupUseCase
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SyncUseCaseTest {
    @Test
    fun aPostedPlaylistIsSavedAndBecomesTheActiveProvider() = runBlocking {
        val calls = mutableListOf<String>()
        // Each call is logged as "name:args". saveM3u logs its first two arguments and every other
        // method only its first. saveM3u answers Success with a provider of id 3 named after its
        // second argument, and other methods return Unit.
        val repository = Proxy.newProxyInstance(ProviderRepository::class.java.classLoader, arrayOf(ProviderRepository::class.java)) { _, method, args ->
            calls += method.name + ":" + args.orEmpty().take(if (method.name == "saveM3u") 2 else 1).joinToString(",")
            when (method.name) {
                "saveM3u" -> Result.success(Provider(id = 3L, name = args[1] as String, type = ProviderType.M3U))
                else -> Unit
            }
        } as ProviderRepository
        val session = SyncUseCase(RuntimeEnvironment.getApplication(), ProviderSetupUseCase(ProviderSetupValidator(), repository), repository)

        val body = "type=m3u&name=Home&url=http%3A%2F%2Fexample.com%2Flist.m3u"
        // Port 0 picks a free port. The client connects and writes the whole request before
        // accept, so handleClient finds it buffered and runs on this thread. readBytes reads to
        // end of stream, so the test only finishes once handleClient closes the connection.
        val reply = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            Socket(server.inetAddress, server.localPort).use { phone ->
                phone.getOutputStream().write("POST / HTTP/1.1\r\nHost: tv\r\nContent-Length: ${body.length}\r\n\r\n$body".toByteArray())
                session.handleClient(server.accept())
                phone.getInputStream().readBytes().decodeToString()
            }
        }

        assertTrue(reply.startsWith("HTTP/1.1 200 OK"))
        assertTrue(reply.contains("Home was added to the TV"))
        // The order matters: the id 3 returned by saveM3u is the one passed on to
        // setActiveProvider.
        assertEquals(listOf("saveM3u:http://example.com/list.m3u,Home", "setActiveProvider:3"), calls)
        assertEquals(ProviderQrPairingStatus.SUCCESS, session.state.value.status)
    }
}
