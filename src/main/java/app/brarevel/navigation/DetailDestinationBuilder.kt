package app.brarevel.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder

// Navigation options for the series (mode 0) or movie detail screen:
// pops up to the current route, or the detail route pattern, and sets the builder flag.
class DetailDestinationBuilder(val parent: NavBackStackEntry, val mode: Int) : (Any?) -> Any?
{
    override fun invoke(navOptions: Any?): Any? {
        when (mode) {
            0 -> {
                // When the current route is null, the detail route pattern is popped to instead.
                val popRoute = parent.destination.route
                (navOptions as NavOptionsBuilder).popUpTo(if (popRoute != null) popRoute else "series_detail/{seriesId}?returnRoute={returnRoute}") {
                    ActionDispatcher(0)(this)
                }
                // The flag is set after the pop target so both apply to the same options object.
                navOptions.launchSingleTop = true
                return Unit
            }
            else -> {
                val popRoute = parent.destination.route
                (navOptions as NavOptionsBuilder)
                navOptions.popUpTo(if (popRoute != null) popRoute else "movie_detail/{movieId}?returnRoute={returnRoute}") {
                    ActionDispatcher(0)(this)
                }
                navOptions.launchSingleTop = true
                return Unit
            }
        }
    }
}
