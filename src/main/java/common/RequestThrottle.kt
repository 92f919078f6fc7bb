package common

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import throttle.FailureRecord
import throttle.RequestGate
import throttle.RequestType

/**
 * The app's request throttle, an app case of the R8-merged [PlaybackRetryContext] (the kinds its constructor gives two
 * concurrent maps), moved out unchanged: the failure records by key (target) and the request gates by key (holder).
 * No file builds one or asks it (the Xtream clients' requests go out unthrottled).
 */
@Suppress("UNCHECKED_CAST")
class RequestThrottle {
    var target: Any? = null
    var holder: Any? = null

    init {
        target = ConcurrentHashMap<Any, Any>()
        holder = ConcurrentHashMap<Any, Any>()
    }

    /** Waits out any failure cooldown for [key], then spaces category requests by a failure-dependent delay. */
    suspend fun throttleRequest(key: Long, type: RequestType) {
        val failures = target as ConcurrentHashMap<Long, FailureRecord>
        // A key with no record yields a negative value here, so there is no cooldown.
        val cooldown = (failures[key]?.blockedUntil ?: 0L) - System.currentTimeMillis()
        if (cooldown > 0L) {
            delay(cooldown)
        }
        // Only CATEGORY requests are spaced. With 2 recorded failures a category request waits 250
        // + 400 = 650 ms after the previous one for the same key, and with 4 or more it waits 1150
        // ms.
        val spacing = if (type != RequestType.CATEGORY) {
            0L
        } else {
            val record = failures[key] ?: FailureRecord()
            val base = when (type) {
                RequestType.CATEGORY -> 250L
                else -> 0L
            }
            val level = record.failureCount
            base + when {
                level >= 4 -> 900L
                level >= 3 -> 650L
                level >= 2 -> 400L
                level >= 1 -> 200L
                else -> 0L
            }
        }
        if (spacing <= 0L) {
            return
        }
        // One gate per key is shared by all callers. Its mutex makes concurrent requests for the
        // same key take turns, each pushing nextAllowedAt forward in turn.
        val gate = (holder as ConcurrentHashMap<Long, RequestGate>).computeIfAbsent(key) { RequestGate() }
        gate.mutex.withLock {
            var wait = gate.nextAllowedAt - System.currentTimeMillis()
            if (wait < 0L) {
                wait = 0L
            }
            if (wait > 0L) {
                delay(wait)
            }
            // Measured from when this caller is let through, not from when it arrived.
            gate.nextAllowedAt = System.currentTimeMillis() + spacing
        }
    }

    fun removeEntry(key: Long) {
        val failures = target as ConcurrentHashMap<Long, FailureRecord>
        // Returning null from compute removes the record, so the next throttleRequest for this key
        // has no cooldown and no failure-based spacing.
        failures.compute(key) { _, _ -> null }
    }
}
