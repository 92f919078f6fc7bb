@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.async

import app.brarevel.data.local.entity.ChannelBrowseEntity
import app.brarevel.data.repository.ChannelRepositoryImpl.ChannelPresentationSettings
import app.brarevel.sync.ChannelListRepository
import app.guide.CombinedGuideDependencies
import app.guide.CombinedGuideRequest
import app.guide.GuideBaseRequest
import app.guide.GuideSelectionSeed
import app.guide.LiveChannelsViewModel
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
            // Positions 0 to 4 must hold entities, limit, channel ids, settings and excluded ids
            // in that order, or the casts fail.
            val results = input as Array<Any?>
            val entities = results[0] as List<ChannelBrowseEntity>
            val limit = results[1] as Int
            val channelIds = results[2] as Set<Long>
            val settings = results[3] as ChannelPresentationSettings
            val excludedIds = results[4] as Set<Long>
            val channelRepository = captured as ChannelListRepository
            val channels = channelRepository.loadChannelEntities(entities, limit, channelIds, flag)
            // Exclusion runs before presentation and numbering, so excluded channels never take a
            // number.
            val filtered = channels.filterNot { it.id in excludedIds }
            channelRepository.applyNumbering(
                channels = channelRepository.presentChannels(filtered, settings, channelIds),
                numberingMode = settings.numberingMode,
                0,
            )
        }
        else -> (captured as LiveChannelsViewModel).run {
            val combinedDeps = input as CombinedGuideDependencies
            val anyMode = flag
            val builtCategories = buildCategories(
                providerCategories = combinedDeps.combinedCategories.map { item -> item.category },
                customCategories = combinedDeps.customCategories,
                isAdultUnlocked = anyMode,
            )
            // The selection pair must hold a GuideSelectionSeed first and a number second; a Long
            // level is narrowed to Int.
            val interaction = combinedDeps.selection.first as GuideSelectionSeed
            val parentalLevel = (combinedDeps.selection.second as Number).toInt()
            val requestedId = interaction.requestedCategoryId
            // Nothing is treated as hidden here, so category resolution and the request see every
            // built category.
            val hiddenCategories = emptySet<Long>()
            val resolvedId = resolveCategoryId(
                requestedCategoryId = requestedId,
                categoriesWithCustom = builtCategories,
                hiddenCategories = hiddenCategories,
                parentalLevel = parentalLevel,
                isStartupSelection = interaction.isStartupSelection,
            )
            // The window runs from one hour before the anchor to six hours after it: an anchor at
            // 10:00 gives 09:00 to 16:00.
            val windowStart = interaction.anchorTime - 60L * 60_000L
            CombinedGuideRequest(
                base = GuideBaseRequest(
                    categoriesWithCustom = builtCategories,
                    hiddenCategories = hiddenCategories,
                    categoryId = resolvedId,
                    parentalLevel = parentalLevel,
                    anchorTime = interaction.anchorTime,
                    favouritesOnly = interaction.favoritesOnly,
                    windowStart = windowStart,
                    windowEnd = interaction.anchorTime + 6L * 60L * 60_000L,
                ),
                providerIds = combinedDeps.providerIds,
            )
        }
    }
}
