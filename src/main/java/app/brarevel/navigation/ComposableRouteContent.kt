package app.brarevel.navigation

import actions.ScreenAction
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.login.LoginScreen
import app.navigation.NavActionHandler
import provider.ProviderSetupRoute
import util.rememberAction

/** Destination content of the provider setup route. */
internal fun providerSetupContent(
    route: String,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // -1 means that no provider id was passed
    val providerId = backStackEntry.arguments?.getLong("providerId")?.takeIf { it != -1L }
    val importUri = backStackEntry.arguments?.getString("importUri")?.takeUnless { it.isBlank() }
    val onFinished = rememberAction(remember(route, navController) { ScreenAction(16, route, navController) })
    val onBack = remember(navController) { NavActionHandler(navController, 7) }
    ProviderSetupRoute(onFinished, onBack, providerId, importUri, null)
}

/** Destination content of the login route. */
internal fun loginContent(
    navController: NavHostController,
    argument: String?,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val onPrimary = rememberAction(remember(navController) { NavActionHandler(navController, 5) })
    val hasArgument = argument != null
    val onSecondary = rememberAction(remember(navController) { NavActionHandler(navController, 6) })
    LoginScreen(onPrimary, hasArgument, onSecondary, null)
}
