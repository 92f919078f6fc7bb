package app.brarevel.data.remote.jellyfin

/**
 * Case 2 of [MultiCaseLambda], moved out of that bundle: a catch-up link's matched `utc=` parameter (group 1 its
 * `?` or `&`) takes the programme's start in [captured], epoch seconds (CatchUpRepository's appendQuery).
 */
class UtcQueryLambda(@JvmField val captured: Any?) : (Any?) -> Any? {
    override fun invoke(o2: Any?): Any? = run {
                val match = o2 as MatchResult
                // Group 1 comes before the appended parameter. For example, group "path?" with 42
                // gives "path?utc=42".
                match.groupValues[1] + "utc=" + (captured as Long)
            }
}
