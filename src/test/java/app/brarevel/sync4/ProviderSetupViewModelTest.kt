package app.brarevel.sync4

import android.os.Looper
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.sync.ProviderRepository
import app.commands.ProviderSetupUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProviderSetupViewModelTest {
    private fun provider(id: Long, m3uUrl: String) = Provider(id = id, name = "P$id", type = ProviderType.M3U, m3uUrl = m3uUrl)

    @Test
    fun localFileUrlsHoldOnlyTheSavedProvidersLocalPlaylistFiles() {
        val providers = MutableStateFlow(
            listOf(
                provider(1, m3uUrl = "file:///data/playlists/a.m3u"),
                provider(2, m3uUrl = "http://example.invalid/list.m3u"),
                provider(3, ""),
            )
        )
        val repository = Proxy.newProxyInstance(ProviderRepository::class.java.classLoader, arrayOf(ProviderRepository::class.java)) { _, method, _ ->
            if (method.name == "getProviders") providers else throw UnsupportedOperationException(method.name)
        } as ProviderRepository
        val viewModel = ProviderSetupViewModel(repository, ProviderSetupUseCase(app.backup.ProviderSetupValidator(), repository))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("file:///data/playlists/a.m3u"), viewModel.localFileUrls.value)

        providers.value = providers.value + provider(4, m3uUrl = "file:///data/playlists/b.m3u")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("file:///data/playlists/a.m3u", "file:///data/playlists/b.m3u"), viewModel.localFileUrls.value)
    }
}
