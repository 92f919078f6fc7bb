package app.guide

import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import effects.DisposeCallback

// Several callbacks share this class; kind selects which one runs.
class ActionDispatcher(val kind: Int, val callback: Function1<Any?, Any?>) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // 0-2, 4-14: the lookups of a name and the hand-ons, in app.guide.OptionNameAction.

            3 -> {
                val it = value as p0.j_2

                // The callback's result must be a p0.f_2, or the cast throws before any shared
                // state is touched.
                val snapshot = (callback.invoke(it) as p0.f_2)

                // The update of p0.l.d is read and written under the p0.l.c lock, so concurrent
                // callers cannot lose each other's changes.
                synchronized(p0.l.c) { p0.l.d = p0.l.d.n(snapshot.g()) }

                // Unlike the lookup branches, this one returns the callback's result instead of
                // Unit.
                return snapshot
            }
        }
    }
}
