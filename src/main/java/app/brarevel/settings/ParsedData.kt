package app.brarevel.settings

/**
 * The two source URLs SourceUrlsSaver stores together: both are kept, or neither is (a blank one
 * clears the pair).
 */
class ParsedData(
    @JvmField val primaryUrl: String,
    @JvmField val secondaryUrl: String,
)
