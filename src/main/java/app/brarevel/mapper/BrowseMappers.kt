package app.brarevel.mapper

import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.data.local.entity.SyncMetadataEntity
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.SyncMetadata
import mapper.toSyncMetadata
import tokens.EntityMappers

/** A series browse row as the lists show it (EntityMappers.toSeriesFromBrowse). */
fun SeriesBrowseEntity.toSeriesFromBrowse(): Series = EntityMappers.toSeriesFromBrowse(this)

/** A provider's stored sync state (mapper.toSyncMetadata). */
fun SyncMetadataEntity.toDomain(): SyncMetadata = toSyncMetadata()
