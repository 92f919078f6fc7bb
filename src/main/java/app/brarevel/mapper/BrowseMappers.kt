package app.brarevel.mapper

import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.data.local.entity.SyncMetadataEntity
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.SyncMetadata
import mapper.toSyncMetadata
import tokens.EntityMappers

/** A series browse row as the lists show it (EntityMappers.toSeriesFromBrowse). */
fun SeriesBrowseEntity.toSeriesFromBrowse(): Series = EntityMappers.toSeriesFromBrowse(this)

/** A provider's stored sync state (mapper.toSyncMetadata). */
fun SyncMetadataEntity.toDomain(): SyncMetadata = toSyncMetadata()

/** A channel as a row of `channels` (a new row: its local id is given when it is stored). */
fun Channel.toChannelEntity(): ChannelEntity = ChannelEntity(
    streamId = streamId, name = name, logoUrl = logoUrl, groupTitle = categoryName, categoryId = categoryId,
    categoryName = categoryName, streamUrl = streamUrl, epgChannelId = epgChannelId, channelNumber = number,
    catchUpSupported = catchUpSupported, catchUpDays = catchUpDays, providerId = providerId, isAdult = isAdult,
    isUserProtected = isUserProtected, logicalGroupId = logicalGroupId, errorCount = errorCount, syncFingerprint = "",
)
