@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playback

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The player's cast button, run in the view model's scope: hands the current stream to the cast manager (it
 * waits there when no session runs) and then runs [action], which opens the route chooser.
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
        action.invoke()
        return Unit
    }
}
