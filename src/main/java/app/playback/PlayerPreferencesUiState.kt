/*
 * Wraps the external playback mode as one immutable value for the UI.
 */
package app.playback

import app.brarevel.domain.model.ExternalPlaybackMode

data class PlayerPreferencesUiState(val externalPlaybackMode: ExternalPlaybackMode)
