package com.google.android.gms.internal.auth

import app.brarevel.domain.model.StreamInfo

/** The stream a film or an episode plays (PlaybackPreparation): the one it plays already, else the one preferred, else the one looked up. */
object StreamInfoChooser {
    fun choose(cached: StreamInfo?, preferred: StreamInfo?, fetched: StreamInfo?): StreamInfo? = cached ?: preferred ?: fetched
}
