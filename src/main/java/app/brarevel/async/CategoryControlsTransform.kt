@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.async

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

/**
 * Variant 0 of the merged [UiStateContinuation], moved out unchanged: the parental screen's state
 * from one snapshot of its inputs ([CategoryUiInputs]) and whether it is loading.
 */
internal class CategoryControlsTransform(
    private val captured: ProviderCategoryViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    private var input: Any? = null
    private var flag = false

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val continuation = CategoryControlsTransform(captured, p3 as Continuation<Any?>)
        continuation.input = p1
        continuation.flag = p2 as Boolean
        return continuation.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = captured.run {
        val state = input as CategoryUiInputs
        val include = flag
        val controlItems = state.categories.map { category ->
            val fixed = category.isAdult || category.isUserProtected
            // Adult categories are always shown protected; otherwise a pending choice
            // overrides the stored user protection.
            CategoryControlItem(
                category = category,
                isProtected = category.isAdult || state.pendingProtection[category.key()] ?: category.isUserProtected,
                isHidden = state.hiddenByType[category.type].orEmpty().contains(category.id),
                isInitiallyProtected = fixed,
            )
        }
        // Hidden and visible counts always sum to the category count, and a type missing from
        // hiddenByType counts as nothing hidden.
        ParentalControlGroupUiState(
            providerId = providerId,
            categories = controlItems,
            searchQuery = state.query,
            isLoading = include,
            hasParentalPin = state.hasParentalPin,
            hasPendingProtectionChanges = state.pendingProtection.isNotEmpty(),
            pendingProtectionChangeCount = state.pendingProtection.size,
            hiddenCategoryCount = state.categories.count { state.hiddenByType[it.type].orEmpty().contains(it.id) },
            visibleCategoryCount = state.categories.count { state.hiddenByType[it.type].orEmpty().contains(it.id) == false },
            userMessage = state.userMessage,
        )
    }
}
