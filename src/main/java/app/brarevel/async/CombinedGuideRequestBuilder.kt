@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.async

import app.guide.CombinedGuideDependencies
import app.guide.CombinedGuideRequest
import app.guide.GuideBaseRequest
import app.guide.GuideSelectionSeed
import app.guide.LiveChannelsViewModel
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

/** The combined guide's request from its dependencies (variant 2 of UiStateContinuation, moved unchanged). */
internal class CombinedGuideRequestBuilder(
    private val captured: Any,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    private var input: Any? = null
    private var flag = false
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val continuation = CombinedGuideRequestBuilder(captured, p3 as kotlin.coroutines.Continuation<Any?>)
        continuation.input = p1
        continuation.flag = p2 as Boolean
        return continuation.invokeSuspend(Result.success(Unit))
    }
    override fun invokeSuspend(result: Result<Any?>): Any? = (captured as LiveChannelsViewModel).run {
            val combinedDeps = input as CombinedGuideDependencies
            val anyMode = flag
            val builtCategories = buildCategoryList(
                categories = combinedDeps.combinedCategories.map { item -> item.category },
                extraCategories = combinedDeps.customCategories,
                includeAllChannels = anyMode,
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
                categoryId = requestedId,
                categories = builtCategories,
                unlockedCategoryIds = hiddenCategories,
                parentalControlLevel = parentalLevel,
                hideEmptyPinned = interaction.isStartupSelection,
            )
            // The window runs from one hour before the anchor to six hours after it: an anchor at
            // 10:00 gives 09:00 to 16:00.
            val windowStart = interaction.anchorTime - 60L * 60_000L
            CombinedGuideRequest(
                request = GuideBaseRequest(
                    categories = builtCategories,
                    hiddenCategoryIds = hiddenCategories,
                    resolvedCategoryId = resolvedId,
                    parentalControlLevel = parentalLevel,
                    anchorTime = interaction.anchorTime,
                    favoritesOnly = interaction.favoritesOnly,
                    windowStart = windowStart,
                    windowEnd = interaction.anchorTime + 6L * 60L * 60_000L,
                ),
                providerIds = combinedDeps.providerIds,
            )
    }
}
