package app.brarevel.mapper

import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.domain.model.Favorite

/** The stored row of a favourite. */
fun Favorite.toEntity(): FavoriteEntity =
    FavoriteEntity(id = id, providerId = providerId, contentId = contentId, contentType = contentType, position = position, groupId = groupId, addedAt = addedAt)
