package stream

/** The stream source a resolved [app.playback.Success] carries: the player's stream to open. */
typealias StreamSource = app.brarevel.domain.model.StreamInfo
