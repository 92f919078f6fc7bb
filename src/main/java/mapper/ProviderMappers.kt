package mapper

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.Provider
import tokens.EntityMappers

/** The provider a stored row stands for. */
fun ProviderEntity.toDomain(): Provider = EntityMappers.toProvider(this)

/** The same, as the section retry (sync2/SectionRetryLambda) names it. */
fun ProviderEntity.toProvider(): Provider = EntityMappers.toProvider(this)
