/*
 * Answers AlertDao's read by running DaoStatementCases(13) read-only, outside a transaction, on
 * the given database.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.XtreamLiveOnboardingStateEntity

/** AlertDao on StreamVaultDatabase. */
class AlertStore(
    val database: RoomDatabase,
) : AlertDao() {
    /**
     * The cast to the entity list is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getUnfinishedOnboarding(): List<XtreamLiveOnboardingStateEntity> =
        performSuspending(database, true, false, DaoStatementCases(13)) as List<XtreamLiveOnboardingStateEntity>
}
