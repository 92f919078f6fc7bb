/*
 * Checks that a preset saved by one MultiViewPresetStore is read back, in order and with its
 * zeros, by a second store built on the same context.
 */
package app.brarevel.multiview

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiViewPresetStoreTest {
    @Test
    fun aSavedPresetIsReadBackByItsIndexAndSurvivesANewStore() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        MultiViewPresetStore(context, 3).saveOrder(1, listOf(7L, 0L, 9L, 0L))
        // A new instance reading the saved order shows the preset is persisted, not held by the
        // first store.
        val store = MultiViewPresetStore(context, 3)
        assertEquals(listOf(7L, 0L, 9L, 0L), store.channelIdsFor(1).first())
        // An index never saved reads as an empty list rather than failing.
        assertEquals(emptyList<Long>(), store.channelIdsFor(0).first())
    }
}
