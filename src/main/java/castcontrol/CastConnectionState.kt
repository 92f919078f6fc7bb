package castcontrol

import castevents.CastEvent

/** The cast connection as the player shows it: only CONNECTED counts as casting. */
enum class CastConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}

/** A session did not start (or resume) while a load was waiting for it; [error] is the framework's code. */
data class CastStartFailed(val error: Int) : CastEvent
