package app.brarevel.sync4

import app.brarevel.domain.model.Season

/** LambdaDispatcher's kind 26 (moved): a season's list key, its number. */
internal class SeasonKeySelector : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val season = input as Season; return season.seasonNumber }
}
