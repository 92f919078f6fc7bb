package app.brarevel.sync

/**
 * Case 4 of the first commit's ChannelProviderQuery, moved out of that R8-merged bundle: a catch-up link's matched
 * `lutc=` parameter takes the time now, epoch seconds; the bundle's captured long, [providerId], holds it here
 * (CatchUpRepository's appendQuery).
 */
class LutcQueryLambda(@JvmField val providerId: Long) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = run { val mr = o as MatchResult
            val full = mr.groupValues
            // This keeps capture group 1 and appends the captured long after "lutc=". It throws if
            // the pattern has no group 1.
            full[1] + "lutc=" + providerId }
}
