package app.brarevel.data.mapper

import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberWithProvider
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.domain.model.CombinedM3uProfileMember
import tokens.EntityMappers

/** A combined profile's row with its [members], as the app shows it. */
fun CombinedM3uProfileEntity.toDomain(members: List<CombinedM3uProfileMember>): CombinedM3uProfile =
    EntityMappers.toCombinedM3uProfile(this, members)

/** A member of a combined profile, with its provider's name. */
fun CombinedM3uProfileMemberWithProvider.toDomain(): CombinedM3uProfileMember = EntityMappers.toCombinedM3uProfileMember(this)
