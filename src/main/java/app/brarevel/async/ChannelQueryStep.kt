package app.brarevel.async

import app.brarevel.domain.model.Channel

/**
 * Variant 13 of the first commit's R8-merged ProfileFlowTransforms, moved out unchanged: a channel list narrowed to
 * the names that hold the search text (Live TV's HomeViewModel.filterByQuery, which CategoryChannelsLoad combines
 * the virtual categories' channels with the search text through, runs it).
 */
internal class ChannelQueryStep : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val firstArg = first
        val secondArg = second
        val source = firstArg as List<Channel>
        // The query is trimmed before it is checked, so a query made only of whitespace
        // counts as blank and returns the full list.
        val query = (secondArg as String).trim()
        return when {
            query.isBlank() -> source
            // A single-character query returns nothing rather than everything. For
            // example, "a" gives an empty list, while "ab" filters by name without regard
            // to case.
            query.length < 2 -> emptyList()
            else -> source.filter { it.name.contains(query, ignoreCase = true) }
        }
    }
}
