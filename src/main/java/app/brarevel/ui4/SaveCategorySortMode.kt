package app.brarevel.ui4

import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.ContentType
import settings.CategorySortUpdate
import settings.dataStore

/**
 * Suspend lambda that writes a sort mode into the preferences data store under a key built per
 * category and content type.
 */
class SaveCategorySortMode(
    @JvmField val host: MainViewModel,
    @JvmField val categoryId: Long,
    @JvmField val contentType: ContentType,
    @JvmField val sortMode: CategorySortMode,
    completion: Q7.c_2
) : S7.i(2, completion), b8.e_2 {
    @JvmField var label: Int = 0

    override fun g(scope: Any?, completion: Any?): Any? {
        return (q(completion as Q7.c_2, scope) as SaveCategorySortMode).u(M7.A_2.a)
    }

    override fun q(completion: Q7.c_2, value: Any?): Q7.c_2 {
        return SaveCategorySortMode(host, categoryId, contentType, sortMode, completion)
    }

    override fun u(result: Any?): Any? {
        val suspended = R7.a_2.COROUTINE_SUSPENDED
        val step = label
        val done = M7.A_2.a
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            app.brarevel.util2.K_2.A(result)
            return done
        }
        app.brarevel.util2.K_2.A(result)
        val viewModel = host
        label = 1
        val type = contentType
        val preferences = viewModel.preferencesRepository
        // The key combines the category id and the enum name. For example, id 42 with a type named
        // LIVE gives "category_sort_42_LIVE". Renaming an enum constant orphans any saved values.
        val key = a.a_2.E("category_sort_" + categoryId + "_" + type.name)
        val outcome = com.google.android.gms.internal.auth.e_2.q(preferences.context.dataStore,
            CategorySortUpdate(key, sortMode, null), this)
        // Suspends only when the data store edit suspends. Otherwise it finishes immediately with
        // label already set to 1.
        if ((if (outcome !== suspended) done else outcome) === suspended) {
            return suspended
        }
        return done
    }
}
