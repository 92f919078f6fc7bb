@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playback

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The save that `PlayerActionHandler` case 0 launches for a film or episode it has just paused: its place goes to
 * the watch history and is published ([PlayerViewModel.saveProgress]).
 */
internal class DashboardStats(
    val viewModel: PlayerViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o, o1 as Continuation<*>) as DashboardStats).invokeSuspend(kotlin.Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(o: Any?, c: Continuation<*>): Continuation<Unit> =
        DashboardStats(viewModel, c as Continuation<Any?>) as Continuation<Unit>

    override fun invokeSuspend(o: kotlin.Result<Any?>): Any? {
        o.getOrThrow()
        viewModel.saveProgress(publish = true)
        return Unit
    }
}
