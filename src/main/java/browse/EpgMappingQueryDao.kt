package browse

import adapter.EntityAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.brarevel.data.local.entity.ChannelEpgMappingEntity

/** BrowseItemReplacer with the writes of channel guide mappings. */
abstract class EpgMappingQueryDao : BrowseItemReplacer() {
    /** The mappings' insert adapter, as the first commit's insert lambdas (browse2.EpgMappingInsertAction) read it. */
    abstract val insertAdapter: EntityAdapter

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMappings(mappings: List<ChannelEpgMappingEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMapping(mapping: ChannelEpgMappingEntity)
}
