package actions

import androidx.navigation.NavHostController

/**
 * A destination's finish callback, selected by [kind]; 16 ends the provider setup of [route]: its
 * entry is popped, and when it was the only screen (an import opened straight into setup) home
 * takes its place.
 */
class ScreenAction(private val kind: Int, private val route: String, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16 -> if (!navController.popBackStack(route, inclusive = true) || navController.currentBackStackEntry == null) {
                navController.navigate("home") { launchSingleTop = true }
            }
        }
    }
}
