package util

import app.brarevel.domain.model.ContentType
import app.playback.PlayerViewModel

/** True when the player's request is a live channel's past programme (its archive times), which plays from the archive. */
fun PlayerViewModel.isCatchUp(): Boolean = contentType == ContentType.LIVE && lastPrepareIdentity?.archiveStartMs != null
