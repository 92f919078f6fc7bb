/*
 * Runs as a two-state coroutine that writes a category's sort mode to the preferences DataStore
 * through CategorySortUpdate. The key is built from the category id and the content type's name.
 * invoke builds a fresh copy with create and starts it. Label 0 starts the edit, and label 1 is
 * the resumption after the edit has suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.brarevel.ui4

import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.ContentType
import app.brarevel.settings.SaveCategorySortMode as CategorySortUpdate
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

class SaveCategorySortMode(
    @JvmField val host: MainViewModel,
    @JvmField val categoryId: Long,
    @JvmField val contentType: ContentType,
    @JvmField val sortMode: CategorySortMode,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 before the first run and 1 once the edit has started; any other value on resume
     * throws IllegalStateException.
     */
    @JvmField var label: Int = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as SaveCategorySortMode).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SaveCategorySortMode(host, categoryId, contentType, sortMode, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val step = label
        val done = Unit
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resumption a failed edit is rethrown here; otherwise the lambda ends.
            result.getOrThrow()
            return done
        }
        result.getOrThrow()
        val viewModel = host
        label = 1
        val type = contentType
        val preferences = viewModel.preferencesRepository
        // For categoryId 42 the key name is category_sort_42_ followed by the type's name.
        val key = stringPreferencesKey("category_sort_" + categoryId + "_" + type.name)
        val outcome = suspend { preferences.context.dataStore.edit(
            CategorySortUpdate(key, sortMode, null) as suspend (MutablePreferences) -> Unit) }.startCoroutineUninterceptedOrReturn(this)
        // Returns COROUTINE_SUSPENDED only when the edit has suspended, and Unit when it finished
        // at once.
        if ((if (outcome !== suspended) done else outcome) === suspended) {
            return suspended
        }
        return done
    }
}
