package app.brarevel.navigation

import popup.PopUpToOptions

// Navigation options for the series (mode 0) or movie detail screen:
// pops up to the current route, or the detail route pattern, and sets the builder flag.
class DetailDestinationBuilder(val parent: D3.j_2, val mode: Int) : (Any?) -> Any?
{
    override fun invoke(navOptions: Any?): Any? {
        when (mode) {
            0 -> {
                // When e is null, the detail route pattern is popped to instead.
                val popRoute = parent.n.n.e as String?
                (navOptions as D3.E_2).a(if (popRoute != null) popRoute else "series_detail/{seriesId}?returnRoute={returnRoute}",
                    PopUpToOptions(29))
                // The flag is set after the pop target so both apply to the same options object.
                navOptions.b = true
                return Unit
            }
            else -> {
                val popRoute = parent.n.n.e as String?
                (navOptions as D3.E_2)
                // Movies use option value 23 where series use 29.
                navOptions.a(if (popRoute != null) popRoute else "movie_detail/{movieId}?returnRoute={returnRoute}",
                    PopUpToOptions(23))
                navOptions.b = true
                return Unit
            }
        }
    }
}
