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
