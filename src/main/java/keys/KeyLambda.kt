package keys

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel

/**
 * A lazy list's item key (ui2/SyncListContent hands kind 23 to its key accessor): a category row is keyed by its
 * category's id; kind 24 (ui2/ChannelListBuilder) keys a channel row by its channel's id.
 */
class KeyLambda(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = if (kind == 24) (item as Channel).id else (item as Category).id
}
