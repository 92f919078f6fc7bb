package app.brarevel.util2

import app.condition.Condition
import app.dispatch.CompositeCheck

/** The condition combiner, moved out of the R8-merged [AppUtils] companion. */
object ConditionChecks {
    /** Combina varias condiciones en una sola; exige al menos una. */
    fun allOf(vararg conditions: Condition): CompositeCheck {
        // An empty list is rejected with IllegalArgumentException.
        require(conditions.isNotEmpty())
        return CompositeCheck(1, conditions)
    }
}
