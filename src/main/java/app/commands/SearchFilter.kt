package app.commands

/** Which content types a catalogue search looks in: all three, or only live channels, movies or series. */
enum class SearchFilter {
    ALL,
    LIVE,
    MOVIES,
    SERIES,
}
