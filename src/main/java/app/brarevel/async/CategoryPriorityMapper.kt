/*
 * Branch 1 turns a CombinedCategory into the smallest priority among the members in items that
 * match its bindings. Every other branch reads items at the given index and returns null.
 */
package app.brarevel.async

import app.brarevel.domain.model.CombinedCategory
import app.brarevel.domain.model.CombinedM3uProfileMember

class CategoryPriorityMapper(
    val branch: Int,
    val items: java.util.ArrayList<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (branch) {
            // Branches 0 and 2, and any other value, only read items at the index and discard the
            // element, so an out-of-range index throws.
            0 -> {
                items[(value as Number).toInt()]
                null
            }
            // For example, bindings for providers 3 and 7, with only provider 3 in items at
            // priority 2, give min(2, Int.MAX_VALUE) = 2, and an empty binding list gives
            // Int.MAX_VALUE.
            1 -> {
                // Lowest priority among the members bound to this category; unbound providers rank last.
                (value as CombinedCategory).bindings.minOfOrNull { binding ->
                    (items.firstOrNull { (it as CombinedM3uProfileMember).providerId == binding.providerId }
                        as CombinedM3uProfileMember?)?.priority
                        ?: Int.MAX_VALUE
                } ?: Int.MAX_VALUE
            }
            2 -> {
                items[(value as Number).toInt()]
                null
            }
            else -> {
                items[(value as Number).toInt()]
                null
            }
        }
}
