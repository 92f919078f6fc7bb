/*
 * Checks that the seek bar's change handler scales a fraction by the duration, clamps it to the
 * bar, and starts the drag only once. Separately, it checks that the release action near the end
 * finishes instead of seeking. Both drive real mutableStateOf holders and record what each
 * callback receives.
 */
package app.brarevel.ui3

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

class SeekBarChangeHandlerTest {
    @Test
    fun dragStartsOnceClampsAndPreviewsThePosition() {
        val starts = mutableListOf<Boolean>()
        val positions = mutableListOf<Long>()
        val dragging = mutableStateOf(false)
        val progress = mutableStateOf(0f)
        val handler = SeekBarChangeHandler(
            120_000L,
            dragging,
            mutableStateOf<(Boolean) -> Unit>({ starts += it }),
            progress,
            mutableStateOf<(Long) -> Unit>({ positions += it }),
        )
        handler.invoke(0.25f)
        handler.invoke(1.5f)
        assertEquals(listOf(true), starts)
        assertEquals(listOf(30_000L, 120_000L), positions)
        assertEquals(1f, progress.value)
    }

    @Test
    fun releaseNearTheEndFinishesInsteadOfSeeking() {
        val events = mutableListOf<String>()
        val dragging = mutableStateOf(true)
        // With a duration of 100000, 0.5 seeks to 50000 and then clears dragging; 0.999 only calls
        // finish.
        fun release(fraction: Float) = SeekBarFinishAction(
            100_000L,
            mutableStateOf(fraction),
            mutableStateOf<() -> Unit>({ events += "finish" }),
            mutableStateOf<(Long) -> Unit>({ events += "seek $it" }),
            dragging,
            mutableStateOf<(Boolean) -> Unit>({ events += "dragging $it" }),
            1,
        ).invoke()
        release(0.5f)
        release(0.999f)
        assertEquals(listOf("seek 50000", "dragging false", "finish"), events)
    }
}
