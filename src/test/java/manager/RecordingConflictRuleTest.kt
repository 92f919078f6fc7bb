package manager

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RecordingConflictRuleTest {
    @Test
    fun overlappingWindowConflictsOnlyWhenEverySlotIsTaken() {
        // One overlapping run fills a limit of one (and a stored limit of 0 counts as one), not a limit of two.
        assertTrue(RecordingManagerImpl.conflicts(1, 1))
        assertTrue(RecordingManagerImpl.conflicts(1, 0))
        assertFalse(RecordingManagerImpl.conflicts(1, 2))
        assertFalse(RecordingManagerImpl.conflicts(0, 1))
    }
}
