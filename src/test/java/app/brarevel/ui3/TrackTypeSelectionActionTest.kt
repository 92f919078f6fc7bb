/*
 * Gives TrackTypeSelectionAction a TEXT track and three type handlers, then checks that only the
 * subtitle handler runs, with the track's id, and that dismiss runs after it.
 */
package app.brarevel.ui3

import app.brarevel.playback.ErrorState
import app.brarevel.playback.PlayerTrack
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackTypeSelectionActionTest {
    @Test
    fun subtitleTrackGoesToTheSubtitleHandlerThenTheDialogCloses() {
        val calls = mutableListOf<String>()
        // The track's type is TEXT, the same type passed to the action below, and "3:1" is the id
        // the subtitle handler should receive.
        val track = PlayerTrack("3:1", "English", "en", ErrorState.TEXT, false)
        TrackTypeSelectionAction(
            ErrorState.TEXT,
            { id: Any? -> calls += "audio $id" },
            track,
            { id: Any? -> calls += "subtitle $id" },
            { id: Any? -> calls += "video $id" },
            { calls += "dismiss" },
        ).invoke()
        assertEquals(listOf("subtitle 3:1", "dismiss"), calls)
    }
}
