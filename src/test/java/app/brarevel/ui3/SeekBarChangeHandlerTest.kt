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
}
