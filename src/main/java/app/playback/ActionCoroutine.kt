@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playback

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The player's cast button, run in the view model's scope: hands the current stream to the cast manager. With no
 * session it waits there, and the manager's OpenRouteChooser (home/CastRouteLauncher) opens the route chooser once,
 * so [action] (the chooser's own opening) is held, not run.
 */
internal class ActionCoroutine(
    @JvmField val viewModel: PlayerViewModel,
    @JvmField val action: Function0<*>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun invoke(coroutineScope: Any?, continuation: Any?): Any? {
        return (create(coroutineScope, continuation as Continuation<*>) as ActionCoroutine).invokeSuspend(kotlin.Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ActionCoroutine(viewModel, action, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        viewModel.castCurrentStream()
        return Unit
    }
}
