/*
 * Checks that SyncMetadata survives toEntity and back unchanged, and that a stored vodSyncMode
 * string the enum doesn't know reads as UNKNOWN rather than failing.
 */
package mapper

import app.brarevel.data.local.entity.SyncMetadataEntity
import app.brarevel.domain.model.SyncMetadata
import app.brarevel.domain.model.VodSyncMode
import org.junit.Assert.assertEquals
import org.junit.Test

class SyncMetadataMappersTest {
    @Test
    fun roundTripsAndReadsAnUnknownModeAsUnknown() {
        val metadata = SyncMetadata(providerId = 4, lastVodIndexRebuildAt = 99L, vodIndexRebuildPending = true)
        assertEquals(metadata, metadata.toEntity().toSyncMetadata())
        assertEquals(VodSyncMode.UNKNOWN, SyncMetadataEntity(providerId = 4, vodSyncMode = "LEGACY").toSyncMetadata().vodSyncMode)
    }
}
