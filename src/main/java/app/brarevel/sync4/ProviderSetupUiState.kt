package app.brarevel.sync4

/**
 * State of the provider setup screen after a save: how far the save got, the error that blocks
 * leaving the screen, the message shown when the initial sync resumes in the background, and the
 * playlist URL of the provider being edited (a file:// URL for an imported local playlist).
 */
data class ProviderSetupUiState(
    val saveStatus: SaveStatus = SaveStatus.NONE,
    val blockingError: String? = null,
    val resumeMessage: String? = null,
    val playlistUrl: String = "",
)
