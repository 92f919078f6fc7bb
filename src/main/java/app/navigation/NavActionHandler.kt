package app.navigation

import androidx.navigation.NavHostController
import app.brarevel.navigation.WELCOME_ROUTE

/**
 * The navigation callbacks of the welcome and provider setup destinations, selected by [mode]:
 * 5 leaves the welcome screen for home once a provider exists (the welcome entry is popped, so
 * back does not return to it); a route that an intent opened over the welcome stays, and the
 * welcome leaves when back returns to it; 6 opens the provider setup from the welcome, where a new
 * user adds a provider of their own; 7 goes back.
 */
class NavActionHandler(private val navController: NavHostController, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            5 -> if (navController.currentBackStackEntry?.destination?.route == WELCOME_ROUTE) {
                navController.navigate("home") {
                    popUpTo(WELCOME_ROUTE) { inclusive = true }
                    launchSingleTop = true
                }
            }
            6 -> navController.navigate("provider_setup") { launchSingleTop = true }
            7 -> navController.popBackStack()
        }
    }
}
