package app.brarevel.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.brarevel.domain.model.Channel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The Java form of the state's copy: a cleared mask bit takes the value of that field's slot, a set bit keeps it. */
public class CategoryListStateCopyTest {
    @Test
    public void clearedBitsReplaceTheirFieldsAndSetBitsKeepTheRest() {
        CategoryListState start = CategoryListState.copy(new CategoryListState(), null, null, null, false, null, null, false, "news", null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, "old error", null, 0, 0, -257, 245759);
        assertEquals("news", start.query);
        assertEquals("old error", start.errorMessage);

        List<Channel> channels = new ArrayList<>();
        // HomeStateReducer's channel list (bit 10) and visible range (bits 48 and 49).
        CategoryListState listed = CategoryListState.copy(start, null, null, null, false, null, null, false, null, null, channels, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -1025, 262143);
        CategoryListState ranged = CategoryListState.copy(listed, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 3, 9, -1, 65535);
        assertSame(channels, ranged.channels);
        assertEquals("news", ranged.query);
        assertEquals(3, ranged.firstVisibleIndex);
        assertEquals(9, ranged.lastVisibleIndex);

        // ChannelClickAction's inline start: playing id, player and preparing flag set, the error cleared (bits 43-46).
        CategoryListState playing = CategoryListState.copy$default(ranged, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, 5L, null, true, null, null, 0, 0, -1, 231423);
        assertEquals(Long.valueOf(5L), playing.playingChannelId);
        assertTrue(playing.channelPreparing);
        assertNull(playing.errorMessage);
        assertSame(channels, playing.channels);
    }
}
