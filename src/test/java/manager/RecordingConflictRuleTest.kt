package manager

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RecordingConflictRuleTest {
    @Test
    fun overlappingWindowConflictsOnlyWhenEverySlotIsTaken() {
        // 20:00-21:00 against 20:30-21:30 overlaps; back-to-back 21:00-22:00 does not.
        assertTrue(RecordingManagerImpl.overlaps(2000L, 2100L, 2030L, 2130L))
        assertFalse(RecordingManagerImpl.overlaps(2000L, 2100L, 2100L, 2200L))
        // One overlapping run fills a limit of one (and a stored limit of 0 counts as one), not a limit of two.
        assertTrue(RecordingManagerImpl.conflicts(1, 1))
        assertTrue(RecordingManagerImpl.conflicts(1, 0))
        assertFalse(RecordingManagerImpl.conflicts(1, 2))
        assertFalse(RecordingManagerImpl.conflicts(0, 1))
    }
}
