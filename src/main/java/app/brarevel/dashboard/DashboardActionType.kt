package app.brarevel.dashboard

/**
 * Where the hero card's action button leads: the live channels, the continue-watching item, the
 * movie library or the series library.
 */
enum class DashboardActionType {
    LIVE,
    CONTINUE_WATCHING,
    MOVIES,
    SERIES,
}
