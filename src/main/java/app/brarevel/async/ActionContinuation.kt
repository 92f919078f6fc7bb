/*
 * Combines one value and a Boolean flag into a result picked by variant, acting as a
 * three-argument suspend function whose third argument is the continuation. Each call to invoke
 * builds a fresh instance holding the inputs. It then runs invokeSuspend at once, which never
 * suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.async

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.guide.GuideCategoryData
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

internal class ActionContinuation(
    private val variant: Int,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    private var input: Any? = null
    private var flag = false
    /**
     * p2 must be a Boolean and p3 a continuation, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val continuation = ActionContinuation(variant, p3 as kotlin.coroutines.Continuation<Any?>)
        continuation.input = p1
        continuation.flag = p2 as Boolean
        return continuation.invokeSuspend(Result.success(Unit))
    }
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (variant) {
            0 -> {
                val pair = input as Pair<*, *>
                Triple(pair.first, pair.second, flag)
            }
            1 -> if (flag) input else null
            2 -> {
                val state = input
                Pair(state, flag)
            }
            3 -> {
                val state = input as GuideCategoryData
                GuideCategoryData(state.providerCategories, state.customCategories, state.hiddenCategoryIds, state.sortMode, flag)
            }
            4 -> {
                val channels = input as List<Channel?>
                // For three channels with one null and flag false, the result is (2, 4).
                val size = if (flag) 2 else 4
                Pair(channels.count { it != null }, size)
            }
            else -> {
                // Returns the connection limit, raised to at least 1, only for an XTREAM_CODES
                // provider when flag is set. For example, maxConnections 0 gives 1.
                val provider = input as Provider?
                if (flag && provider != null && provider.type == ProviderType.XTREAM_CODES) provider.maxConnections.coerceAtLeast(1) else null
            }
        }
    }
}
