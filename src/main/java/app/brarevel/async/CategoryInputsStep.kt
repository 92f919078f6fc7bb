package app.brarevel.async

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType

/**
 * Case 0 of the first commit's R8-merged CategoryLoadLambda, moved out unchanged: the parental screen's inputs made
 * from its categories, hidden ids and PIN flag with a search text, the pending protection and message read as they
 * stand (ProviderCategoryViewModel.uiState combines through it).
 */
internal class CategoryInputsStep(private val receiver: Any?) : suspend (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        val triple = p1 as Triple<*, *, *>
        val str = p2 as String
        val list2 = triple.first as List<Category>
        val map = triple.second as Map<ContentType, Set<Long>>
        val booleanValue = triple.third as Boolean
        val viewModel = this.receiver as ProviderCategoryViewModel
        // Reads the current selection at combine time rather than taking it as an
        // argument. The UI inputs therefore reflect whatever is selected when either
        // upstream value changes.
        val map2 = viewModel._selectedCategories.value
        val str2 = viewModel._selectedCategory.value
        return CategoryUiInputs(list2, map, booleanValue, str, map2, str2)
    }
}
