package app.commands

import java.util.logging.Logger

/**
 * The lost continue-watching loader whose failure the first commit's sync/ContentLoader (case 1)
 * logs; written, as a class found nowhere, with only the member that piece reads.
 */
class ContinueWatchingLoader(val logger: Logger = Logger.getLogger("ContinueWatchingLoader"))

/** What the recommendations flow emits when it failed (sync/ContentLoader case 3): no recommendations. */
object RecommendationsUnit

/**
 * A search's payload, empty when the search failed (sync/ContentLoader case 4): the search use case's
 * snapshot (android.support.v4.media.session.n_2), under the name that piece gives it.
 */
typealias ProviderSearchPayload = CatalogSnapshot
