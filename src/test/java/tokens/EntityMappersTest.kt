/*
 * Round-trips a ProgramEntity through EntityMappers: a null description reads back as an empty
 * string, 1 000 to 61 000 ms gives one minute, and storing it again gives back null.
 */
package tokens

import app.brarevel.data.local.entity.ProgramEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EntityMappersTest {
    @Test
    fun programRoundTripKeepsFieldsAndStoresEmptyTextAsNull() {
        val row = ProgramEntity(id = 4, providerId = 2, channelId = "one.uk", title = "News", description = null,
            startTime = 1_000L, endTime = 61_000L, lang = "en", hasArchive = true)
        val program = EntityMappers.toProgram(row)
        assertEquals("", program.description)
        assertEquals(1, program.durationMinutes)
        val stored = EntityMappers.toProgramEntity(program)
        // Only fetchedAt is taken from the stored row before comparing, so every other field must
        // survive the round trip unchanged.
        assertEquals(row.copy(fetchedAt = stored.fetchedAt), stored)
        assertNull(stored.description)
    }
}
