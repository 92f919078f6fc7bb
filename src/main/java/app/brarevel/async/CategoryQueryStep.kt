package app.brarevel.async

import kotlin.coroutines.Continuation

/**
 * Variant 1 of the first commit's R8-merged ProfileFlowTransforms, moved out unchanged: the parental screen's inputs
 * with the search text as typed laid over them (ProviderCategoryViewModel.uiState combines its search text through it).
 */
internal class CategoryQueryStep(completion: Continuation<Any?>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        val firstArg = first
        val secondArg = second
        return (firstArg as CategoryUiInputs).copy(query = secondArg as String)
    }
}
