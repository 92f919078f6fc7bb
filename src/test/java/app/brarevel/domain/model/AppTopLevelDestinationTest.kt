/*
 * Checks that normalizeForStorage drops the repeated MOVIES and appends the required SETTINGS. It
 * also checks that, for this order without a live tab, the FIRST_FAVORITE_LIVE landing choice
 * resolves to MOVIES.
 */
package app.brarevel.domain.model

import org.junit.Assert.assertEquals
import org.junit.Test

class AppTopLevelDestinationTest {
    @Test
    fun landingFallsBackToFirstKeptTabAndSettingsStaysRequired() {
        val order = AppTopLevelDestination.normalizeForStorage(
            listOf(AppTopLevelDestination.SEARCH, AppTopLevelDestination.MOVIES, AppTopLevelDestination.MOVIES),
        )
        assertEquals(
            listOf(AppTopLevelDestination.SEARCH, AppTopLevelDestination.MOVIES, AppTopLevelDestination.SETTINGS),
            order,
        )
        assertEquals(
            AppLandingDestination.MOVIES,
            AppTopLevelDestination.resolveLandingDestination(AppLandingDestination.FIRST_FAVORITE_LIVE, order),
        )
    }
}
