/*
 * Holds one snapshot of the setup screen; every field has a default, so the empty constructor
 * means idle.
 */
package app.text

data class TvInputSetupUiState(
    val inputId: String? = null,
    val status: SetupStatus = SetupStatus.IDLE,
    val providerName: String? = null,
    val message: String? = null,
)
