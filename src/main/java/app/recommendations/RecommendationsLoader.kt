package app.recommendations

import java.util.logging.Logger

/**
 * The lost recommendations loader whose failure the first commit's sync/ContentLoader (case 3)
 * logs; written, as a class found nowhere, with only the member that piece reads.
 */
class RecommendationsLoader(val logger: Logger = Logger.getLogger("RecommendationsLoader"))
