package app.brarevel.data.remote.stalker

import java.util.concurrent.ConcurrentHashMap

/**
 * The Stalker providers whose portal refused the box (HTTP 401/403 on the handshake or sign-in).
 * Paged loads stop for a blocked provider instead of asking the portal again page after page; the
 * block lifts when a later session on that provider opens.
 */
object StalkerProviderGuard {
    private val blocked = ConcurrentHashMap.newKeySet<Long>()

    fun isBlocked(providerId: Long): Boolean = providerId in blocked

    fun block(providerId: Long) {
        blocked += providerId
    }

    fun clear(providerId: Long) {
        blocked -= providerId
    }
}
