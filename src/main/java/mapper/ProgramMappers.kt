package mapper

import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.domain.model.Program
import tokens.EntityMappers

/** The row stored for a programme (ProgramBatchCoroutine, ProgramChannelSync). */
fun Program.toProgramEntity(): ProgramEntity = EntityMappers.toProgramEntity(this)
