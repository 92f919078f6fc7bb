/*
 * Runs ToggleStateAction three times over one shared state holder, with go-live and fallback
 * actions that log into a list. The expected list shows that only the first argument being true
 * combined with a seekable timeshift runs go-live. Every run leaves the held value null.
 */
package app.brarevel.ui3

import androidx.compose.runtime.mutableStateOf
import app.playback.PlayerTimeshiftUiState
import app.timeshift.LiveTimeshiftState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ToggleStateActionTest {
    /**
     * Only canSeekToLive varies between the states this builds.
     */
    private fun timeshift(canSeekToLive: Boolean) =
        PlayerTimeshiftUiState(true, true, "memory", 0L, 0L, canSeekToLive, "", LiveTimeshiftState())

    @Test
    fun goLiveRunsOnlyWhenLiveAndSeekable() {
        val calls = mutableListOf<String>()
        val state = mutableStateOf<Any?>("preview")
        ToggleStateAction(true, timeshift(true), { calls += "live" }, { calls += "other" }, state, 0).invoke()
        // The first argument is still true but the timeshift can't seek to live, so the other
        // action runs.
        ToggleStateAction(true, timeshift(false), { calls += "live" }, { calls += "other" }, state, 0).invoke()
        ToggleStateAction(false, timeshift(true), { calls += "live" }, { calls += "other" }, state, 0).invoke()
        assertEquals(listOf("live", "other", "other"), calls)
        assertNull(state.value)
    }
}
