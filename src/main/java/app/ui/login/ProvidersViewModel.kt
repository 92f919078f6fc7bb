/*
 * Holds the provider and sign-in screen state as mutable flows, each with a read-only view. On
 * creation it starts two coroutines: one seeds providers and then collects provider updates, and
 * the other ends the loading phase once the syncing flag is first known. Sync progress is combined
 * with the loading flag and shared while subscribed. Several flows are also exposed under sign-in
 * names, so each such pair shares one underlying state.
 */
package app.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.commands.M3uProviderSetupCommand
import app.commands.ProviderSetupUseCase
import app.commands.XtreamProviderSetupCommand as XtreamSyncRequest
import app.brarevel.BuildConfig
import app.brarevel.data.ProviderRepositoryImpl
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync2.ImportProgressReporter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProvidersViewModel @Inject constructor(
    val providerRepository: ProviderRepository,
    val api: ProviderSetupUseCase,
    syncProgressBus: ImportProgressReporter
) : ViewModel() {

    /**
     * Stays null until the first syncing value is written. SyncFlagResetCoroutine waits for that
     * non-null value.
     */
    val syncingState = MutableStateFlow<Boolean?>(null)
    val syncingFlow: StateFlow<Boolean?> = syncingState.asStateFlow()

    /**
     * Starts true and is set to false once syncingState becomes non-null. While it is true,
     * syncProgress passes the bus progress through, and after that it emits null.
     */
    val loadingState = MutableStateFlow(true)

    /** Sync progress from the bus, exposed only while the initial load is running. */
    val syncProgress = combine(syncProgressBus.progress, loadingState) { progress, loading ->
        if (loading) progress else null
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    val refreshingState = MutableStateFlow(false)
    val refreshingFlow: StateFlow<Boolean> = refreshingState.asStateFlow()

    val errorState = MutableStateFlow<String?>(null)
    val errorFlow: StateFlow<String?> = errorState.asStateFlow()

    val searchQueryState = MutableStateFlow("")
    val searchQueryFlow: StateFlow<String> = searchQueryState.asStateFlow()

    val nameState = MutableStateFlow("")
    val nameFlow: StateFlow<String> = nameState.asStateFlow()

    /**
     * Both coroutines run at the same time in viewModelScope and are cancelled with it. Nothing
     * orders them against each other.
     */
    init {
        viewModelScope.launch { InitialSyncCoroutine(this@ProvidersViewModel)() }
        viewModelScope.launch { SyncFlagResetCoroutine(this@ProvidersViewModel)() }
    }

    /** The states under the names the welcome's sign-in reads (async/WelcomeSignInAction): the user name, the password, the error shown and the sign-in running. */
    val username: MutableStateFlow<String> get() = nameState
    /**
     * password aliases searchQueryState, so a write through either name shows through the other.
     * loading below aliases refreshingState, not loadingState.
     */
    val password: MutableStateFlow<String> get() = searchQueryState
    val error: MutableStateFlow<String?> get() = errorState
    val loading: MutableStateFlow<Boolean> get() = refreshingState

    companion object {

        /**
         * Acts only when the first provider list read is empty, and requires the repository to be
         * a ProviderRepositoryImpl. Xtream seeding wins when the server, user and password are all
         * non-blank. Otherwise a non-blank M3U URL is used, and otherwise nothing is seeded.
         * Submit results are not checked.
         */
        suspend fun seedDefaultProvidersIfEmpty(viewModel: ProvidersViewModel) {
            val providers = (viewModel.providerRepository as ProviderRepositoryImpl).observeProviders().first()
            if (providers.isEmpty()) {
                val devServer = BuildConfig.DEV_LOGIN_SERVER_URL
                val devUser = BuildConfig.DEV_LOGIN_USERNAME
                val devPass = BuildConfig.DEV_LOGIN_PASSWORD
                when {
                    // For example, a set server with a blank user skips this branch and falls
                    // through to the M3U check.
                    devServer.isNotBlank() && devUser.isNotBlank() && devPass.isNotBlank() -> {
                        val defaultName = BuildConfig.DEV_LOGIN_NAME.ifBlank { "Dev (seeded)" }
                        val request = XtreamSyncRequest((devServer),(devUser),(devPass),(defaultName))
                        viewModel.api.submitXtream(request, null)
                    }

                    BuildConfig.DEV_M3U_URL.isNotBlank() -> {
                        val m3uName = BuildConfig.DEV_M3U_NAME.ifBlank { "Dev M3U (seeded)" }
                        val command = M3uProviderSetupCommand((BuildConfig.DEV_M3U_URL),(m3uName))
                        viewModel.api.submitM3u(command, null)
                    }
                }
            }
        }
    }

}
