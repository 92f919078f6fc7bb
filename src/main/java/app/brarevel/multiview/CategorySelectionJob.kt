/*
 * Runs worker on query; on success it reports the selected category's id and then the category,
 * and closes the dialog. On failure it shows an error taken from a string resource.
 */
package app.brarevel.multiview

import android.content.Context
import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Category
import kotlinx.coroutines.CoroutineScope

class CategorySelectionJob(
    val worker: suspend (String) -> Boolean,
    val query: String,
    val onIdPicked: Function1<Long, Unit>,
    val onCategoryPicked: Function1<Category, Unit>,
    val context: Context,
    val selectedCategory: MutableState<Category?>,
    val dialogVisible: MutableState<Boolean>,
    val errorMessage: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val success = worker.invoke(query)
        if (success) {
            // Nothing happens when no category is selected. The state is cleared before
            // onCategoryPicked runs, so that callback already sees selectedCategory as null.
            selectedCategory.value?.let {
                onIdPicked.invoke(it.id)
                dialogVisible.value = false
                errorMessage.value = null
                selectedCategory.value = null
                onCategoryPicked.invoke(it)
            }
        } else {
            // The dialog and the selection are left as they are, so the user can retry.
            errorMessage.value = context.getString(2131755579)
        }
    }
}
