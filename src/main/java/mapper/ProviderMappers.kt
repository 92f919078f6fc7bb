package mapper

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.Provider
import tokens.EntityMappers

/** The provider a stored row stands for. */
fun ProviderEntity.toDomain(): Provider = EntityMappers.toProvider(this)
