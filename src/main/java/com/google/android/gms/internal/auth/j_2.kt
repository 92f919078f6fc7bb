package com.google.android.gms.internal.auth

import kotlinx.coroutines.CancellationException

/**
 * The R8-merged helper whose `I` the first commit's sync/ContentLoader asks before it logs a flow's
 * failure (cases 1, 3 and 4): a failure it accepts is rethrown, neither logged nor replaced. Written
 * with that member alone: a cancellation, which a flow's catch hands on as the other catches of the
 * tree do (n_2.search).
 */
object j_2 {
    @JvmStatic
    fun I(error: Throwable): Boolean = error is CancellationException
}
