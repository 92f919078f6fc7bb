package app.brarevel.async

import app.commands.ParsedData
import kotlin.coroutines.Continuation
import saved.FavoriteSectionUiModel

/**
 * The variants 11 and 12 of the first commit's ProfileFlowTransforms, R8-merged combine lambdas whose other variants
 * serve other screens; they run here unchanged: 11 the main favourites section ahead of the group sections (left out
 * while it holds no item), 12 the continue-watching entries paired with the history.
 */
@Suppress("UNCHECKED_CAST")
internal class ProfileFlowCases(private val variant: Int, completion: Continuation<Any?>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (variant) {
        11 -> {
            val favorites = first as FavoriteSectionUiModel
            buildList {
                // The favorites section is left out when it has no items, so an empty
                // favorites shelf is never shown ahead of the list.
                if (favorites.items.isNotEmpty()) add(favorites)
                addAll(second as List<FavoriteSectionUiModel>)
            }
        }
        else -> {
            // The continue-watching entries of the use case.
            val selection = (first as ParsedData).items
            Pair(selection, second as List<Any?>)
        }
    }
}
