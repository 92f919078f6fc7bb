package browse

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.brarevel.data.local.entity.ChannelEpgMappingEntity

/** BrowseItemReplacer with the writes of channel guide mappings. */
abstract class EpgMappingQueryDao : BrowseItemReplacer() {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMappings(mappings: List<ChannelEpgMappingEntity>)
}
