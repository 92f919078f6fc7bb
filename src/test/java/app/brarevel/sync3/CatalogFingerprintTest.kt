/*
 * Feeds a single channel through CatalogFingerprint's channel stage and compares the fingerprints
 * of pairs that differ in one link detail or in the name. Links that differ only in account path
 * segments or in token and query order must hash alike, while a new name or a new file path must
 * not.
 */
package app.brarevel.sync3

import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.sync2.MessageDigestSupplier
import app.brarevel.sync2.Sha256ThreadLocal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class CatalogFingerprintTest {
    /** A live stream's fingerprint leaves out the account in its link; a film's drops credential parameters only. */
    @Test
    fun aPasswordChangeAloneLeavesAChannelsFingerprint() {
        val stages = CatalogFingerprint(Sha256ThreadLocal(MessageDigestSupplier()))
        // Reads the fingerprint of the only stage row built for provider 1; single() fails the
        // test if the stage returns none or several.
        fun hash(url: String, name: String = "One") = stages.buildChannelStages(1L, 0L, listOf(
            ChannelEntity(streamId = 11, name = name, streamUrl = url, providerId = 1L, logicalGroupId = "xtream:11", syncFingerprint = ""),
        )).single().syncFingerprint

        assertEquals(hash("http://panel.invalid/live/u/old/11.ts"), hash("http://panel.invalid/live/u/new/11.ts"))
        assertNotEquals(hash("http://panel.invalid/live/u/old/11.ts"), hash("http://panel.invalid/live/u/old/11.ts", "One HD"))
        assertEquals(hash("http://cdn.invalid/a.m3u8?token=1&q=2"), hash("http://cdn.invalid/a.m3u8?q=2&token=9"))
        assertNotEquals(hash("http://cdn.invalid/a.m3u8?q=2"), hash("http://cdn.invalid/b.m3u8?q=2"))
    }
}
