package app.brarevel.sync2

import kotlinx.coroutines.CoroutineScope

/** Body of a `CoroutineScope` lambda: runs [block] and returns its result. */
internal suspend fun CoroutineScope.blockContinuation(block: suspend () -> Any?): Any? = block()
