package app.dispatch

import app.condition.Condition

/** Several conditions taken together; [kind] 1 is all of them. */
class CompositeCheck(val kind: Int, val conditions: Array<out Condition>)
