package castcontrol

import app.brarevel.R
import castevents.ShowMessage

/** The cast connection as the player shows it: only CONNECTED counts as casting. */
enum class CastConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}

/** A session did not start (or resume) while a load was waiting for it; [error] is the framework's code. Its notice is shown. */
data class CastStartFailed(val error: Int) : ShowMessage(R.string.cast_start_failed)
