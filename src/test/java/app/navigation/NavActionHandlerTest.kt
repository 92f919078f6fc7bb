package app.navigation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.brarevel.navigation.WELCOME_ROUTE
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import app.brarevel.start.AppStart
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The welcome leaves for home once a provider is stored (mode 5), keeping a route that a start intent opened over it. */
@RunWith(RobolectricTestRunner::class)
class NavActionHandlerTest {
    @Test
    fun leavingTheWelcomeKeepsTheRouteOpenedOverIt() {
        AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
            lateinit var nav: NavHostController
            activity.setContent {
                nav = rememberNavController()
                NavHost(nav, startDestination = WELCOME_ROUTE) {
                    composable(WELCOME_ROUTE) { }
                    composable("home") { }
                    composable("plugins") { }
                }
            }
            shadowOf(Looper.getMainLooper()).idle()
            nav.navigate("plugins")
            NavActionHandler(nav, 5)()
            assertEquals("plugins", nav.currentDestination?.route)

            // Back returns to the welcome, which then leaves for home and is dropped.
            nav.popBackStack()
            NavActionHandler(nav, 5)()
            assertEquals(listOf("home"), nav.currentBackStack.value.mapNotNull { it.destination.route })
        }
    }
}
