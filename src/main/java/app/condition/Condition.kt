package app.condition

/** A condition that [app.brarevel.util2.ConditionChecks.allOf] combines. */
interface Condition
