package app.brarevel.playback2

/**
 * Case 28 and the last case of the MultiCaseFunction bundle, moved out unchanged: the redaction marks of a
 * matched address (a parameter's value, and a whole address but its scheme). The obfuscated match result is
 * Kotlin's MatchResult (its groupValues and value), `j8.k_2.p1` its substringBefore with a default.
 * The player's log (app/brarevel/playback/MediaLog) masks a credential parameter's value through case 28.
 */
class RedactionMarks(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (caseId) {
        // Only the part at index 1 is kept; the rest is replaced by the redaction marker.
        28 -> "${(value as MatchResult).groupValues[1]}=<redacted>"
        else -> {
            "${(value as MatchResult).value.substringBefore("://", "https")}://<redacted-url>"
        }
    }
}
