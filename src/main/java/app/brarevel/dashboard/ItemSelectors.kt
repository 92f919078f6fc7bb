package app.brarevel.dashboard

import app.brarevel.domain.model.Series

/** CategoryActionLambda's case 1 steps over a selection's items: the series among them, and each one's id. */
object ItemSelectors {
    val isIncluded: (Any?) -> Boolean = { it is Series }

    val toId: (Any?) -> Long = { (it as Series).id }
}
