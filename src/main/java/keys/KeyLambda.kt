package keys

import app.brarevel.domain.model.Category

/**
 * A lazy list's item key (ui2/SyncListContent hands kind 23 to its key accessor): a category row is keyed by its
 * category's id.
 */
class KeyLambda(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as Category).id
}
