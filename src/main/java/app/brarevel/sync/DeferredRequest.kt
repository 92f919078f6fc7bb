package app.brarevel.sync

import kotlin.coroutines.Continuation

/**
 * A waiter and the callback whose result resumes it, as ChannelProviderQuery's case 6 runs them with its captured
 * long (its class is in no file).
 */
class DeferredRequest(
    @JvmField val callback: ((Long) -> Any?)?,
    @JvmField val continuation: Continuation<Any?>?,
)
