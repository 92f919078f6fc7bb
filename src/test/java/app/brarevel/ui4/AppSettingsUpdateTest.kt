/*
 * Writes the tier field through FieldUpdateCoroutine by calling its invoke directly with a no-op
 * continuation. It checks that a known name replaces only the tier, and that an unknown name or
 * null falls back to FREE.
 */
package app.brarevel.ui4

import app.brarevel.prefs.AppTier
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test

class AppSettingsUpdateTest {
    /**
     * A do-nothing completion; the invoke's result is cast straight to AppSettings, so the update
     * has to return without suspending.
     */
    private val completion = object : Continuation<Any?> {
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) = Unit
    }

    private fun writeTier(state: AppSettings, value: String?): AppSettings =
        FieldUpdateCoroutine(3, 3, completion).invoke(state, value, completion) as AppSettings

    @Test
    fun storedTierReplacesOnlyTheTierAndUnknownNamesStayFree() {
        val state = AppSettings(uiLocaleTag = "de", resumePosX = 7)
        assertEquals(AppTier.FREE, state.appTier)

        // The whole result equals state.copy(appTier = PRO), so the locale and resume position
        // survive the write.
        val pro = writeTier(state, "PRO")
        assertEquals(state.copy(appTier = AppTier.PRO), pro)

        // Writes onto the PRO state, so the result of FREE shows that the unknown name resets the
        // tier rather than keeping PRO.
        assertEquals(AppTier.FREE, writeTier(pro, "GOLD").appTier)
        assertEquals(AppTier.FREE, writeTier(pro, null).appTier)
    }
}
