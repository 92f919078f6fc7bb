package app.plugin.viewmodel

import app.plugin.InstalledStreamVaultPlugin

/**
 * Single UI state for the plugins screen. A non-null userMessage is a pending snackbar message
 * that is cleared once it has been shown.
 */
data class PluginsUiState(
    val plugins: List<InstalledStreamVaultPlugin> = emptyList(),
    val installUrl: String = "",
    val isLoading: Boolean = false,
    val isInstalling: Boolean = false,
    val isConfigurationLoading: Boolean = false,
    val activePluginId: String? = null,
    val configuration: PluginConfiguration? = null,
    val syncProgress: String? = null,
    val userMessage: String? = null,
)

/** The copy that closes the settings form (PluginFormAction 10): its save ends with it. */
internal fun PluginsUiState.copy(isSaving: Boolean, configuration: PluginConfiguration?) =
    copy(configuration = configuration?.copy(isSaving = isSaving))

/** The copy that shows the form's errors (PluginFormAction 12): [message] is the one the snackbar shows. */
internal fun PluginsUiState.copy(configuration: PluginConfiguration?, message: String?) =
    copy(configuration = configuration, userMessage = message)
