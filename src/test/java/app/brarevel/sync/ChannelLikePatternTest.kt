/*
 * Checks that toLikePattern wraps text in % and escapes %, _ and backslash so that they match only
 * literally.
 */
package app.brarevel.sync

import org.junit.Assert.assertEquals
import org.junit.Test

class ChannelLikePatternTest {
    @Test
    fun wildcardsOfTheTextMatchOnlyThemselves() {
        assertEquals("%BBC%", ChannelListRepository.toLikePattern("BBC"))
        assertEquals("%100\\%\\_a\\\\b%", ChannelListRepository.toLikePattern("100%_a\\b"))
    }
}
