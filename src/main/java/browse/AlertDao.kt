package browse

import androidx.room.Dao
import androidx.room.Query
import app.brarevel.data.local.entity.XtreamLiveOnboardingStateEntity

/** First live imports that have not finished yet (xtream_live_onboarding_state). */
@Dao
abstract class AlertDao {
    @Query("SELECT * FROM xtream_live_onboarding_state WHERE completed_at IS NULL ORDER BY updated_at ASC")
    abstract suspend fun getUnfinishedOnboarding(): List<XtreamLiveOnboardingStateEntity>
}
