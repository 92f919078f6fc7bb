package app.download

/**
 * The update card's release (written: the first commit's state, `home.UpdateInfo` to the card, is lost; only what
 * tasks/UpdateClickAction and the card's body, sync2/UpdateCardContent, read): what the card offers for it and its version.
 */
data class UpdateUiState(val action: StreamInfo2, val version: String = "")
