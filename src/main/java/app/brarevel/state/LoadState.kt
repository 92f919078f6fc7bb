package app.brarevel.state

/** A load's state, as the first commit's sync/CombineSuspendLambda case 4 names it (found nowhere else). */
interface LoadState

/** The state of a load that is not running: case 4 hands on the first of its sources' states that is not this one. */
object IdleLoadState : LoadState
