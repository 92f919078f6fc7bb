package app.download

/**
 * The update card's release (written: the first commit's state, `home.UpdateInfo` to the card, is lost; only what
 * tasks/UpdateClickAction reads): what the card offers for it.
 */
data class UpdateUiState(val action: StreamInfo2)
