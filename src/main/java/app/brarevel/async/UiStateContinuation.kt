/*
 * Builds a numbered channel list as a three-argument suspend function taking an input array, a
 * Boolean flag and the continuation. Each call to invoke copies captured and variant into a fresh
 * instance with the new input and flag. It then runs invokeSuspend at once without suspending.
 * Only variant 1 returns a result; any other variant throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.async

import app.brarevel.data.local.entity.ChannelBrowseEntity
import app.brarevel.sync.ChannelPresentationSettings
import app.brarevel.sync.ChannelListRepository
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

internal class UiStateContinuation(
    private val captured: Any,
    completion: kotlin.coroutines.Continuation<Any?>?,
    private val variant: Int,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    private var input: Any? = null
    private var flag = false
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val continuation = UiStateContinuation(captured, p3 as kotlin.coroutines.Continuation<Any?>, variant)
        continuation.input = p1
        continuation.flag = p2 as Boolean
        return continuation.invokeSuspend(Result.success(Unit))
    }
    override fun invokeSuspend(result: Result<Any?>): Any? = when (variant) {
        // Variant 0, the parental screen's category controls, moved unchanged to CategoryControlsTransform.
        1 -> {
            // Input must hold, in order, the entities, limit, channel ids, settings and excluded
            // ids. A wrong type in any slot throws ClassCastException.
            val results = input as Array<Any?>
            val entities = results[0] as List<ChannelBrowseEntity>
            val limit = results[1] as Int
            val channelIds = results[2] as Set<Long>
            val settings = results[3] as ChannelPresentationSettings
            val excludedIds = results[4] as Set<Long>
            val channelRepository = captured as ChannelListRepository
            // The flag is passed straight through to loading.
            val channels = channelRepository.loadChannelEntities(entities, limit, channelIds, flag)
            val filtered = channels.filterNot { it.id in excludedIds }
            // Presentation runs on the filtered list, and its output is numbered with the
            // settings' numbering mode.
            channelRepository.applyNumbering(
                channels = channelRepository.presentChannels(filtered, settings, channelIds),
                numberingMode = settings.numberingMode,
                0,
            )
        }
        // Variant 2, the combined guide's request, moved unchanged to CombinedGuideRequestBuilder.
        else -> throw IllegalStateException()
    }
}
