package app.brarevel.navigation

import app.brarevel.domain.model.Program

/**
 * Whether a guide programme can be played from its start: it has begun airing (a past programme or
 * the one on now). Whether the provider's archive still holds it is found out when its catch-up
 * streams are requested.
 */
fun canReplay(program: Program, now: Long = System.currentTimeMillis()): Boolean =
    program.startTime <= now
