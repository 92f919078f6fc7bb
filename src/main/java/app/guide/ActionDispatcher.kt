/*
 * Turns an incoming value into the argument a callback expects, with one class switched on kind.
 * Most kinds take an enum constant's name, look it up among the entries of LayoutMetrics,
 * DisplayOption, LibraryFilterType or LibrarySortBy, and call the callback only on a match. The
 * other kinds pass a string, a Long or a Boolean's text straight through, post-process the
 * callback's result, or wrap the callback. An instance's kind is fixed at construction, and the
 * value's runtime type must suit that kind or the cast throws.
 */
package app.guide

import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import effects.DisposeCallback

// Several callbacks share this class; kind selects which one runs.
class ActionDispatcher(val kind: Int, val callback: Function1<Any?, Any?>) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Kinds 4, 6, 11 and 13 look up LibraryFilterType, while kinds 5, 7, 12 and every unlisted
        // kind look up LibrarySortBy, so an out-of-range kind lands on the sort lookup instead of
        // failing.
        when (kind) {
            0 -> {
                val name = value as String

                // Forwards the entry whose name matches the key, if any.
                LayoutMetrics.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }

            1 -> {
                val name = value as String

                // The match compares exactly and case-sensitively against the constant's name; for
                // an unknown name the callback is skipped and Unit is still returned.
                DisplayOption.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }

            2 -> {
                val name = value as String

                // Kind 2 hands the string on unchanged, with no lookup.
                callback(name)

                return Unit
            }

            3 -> {
                val it = value as p0.j_2

                // Here the callback's result is used: it is cast to p0.f_2, so a result of another
                // type throws before any update below.
                val snapshot = (callback.invoke(it) as p0.f_2)

                // Reading p0.l.d and assigning the new value both happen while holding the monitor
                // of p0.l.c, so callers going through this block cannot interleave the read and
                // the write.
                synchronized(p0.l.c) { p0.l.d = p0.l.d.n(snapshot.g()) }

                // Only kinds 3, 8 and 9 return something other than Unit.
                return snapshot
            }

            4 -> {
                val name = value as String

                LibraryFilterType.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }

            5 -> {
                val name = value as String

                LibrarySortBy.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }

            6 -> {
                val name = value as String

                LibraryFilterType.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }

            7 -> {
                val name = value as String

                LibrarySortBy.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }

            8 -> {
                return callback(value as Long)
            }

            9 -> {
                // The value is only type-checked by this cast; it is not passed into the wrapper,
                // which gets the callback with kind 12.
                value as d0.H_2

                return DisposeCallback(12, callback)
            }

            10 -> {
                // The callback receives the text "true" or "false".
                callback((value as Boolean).toString())

                return Unit
            }

            11 -> {
                val name = value as String

                LibraryFilterType.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }

            12 -> {
                val name = value as String

                LibrarySortBy.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }

            13 -> {
                val name = value as String

                LibraryFilterType.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }

            else -> {
                // Reached by kind 14 and by any other kind not listed above.
                val name = value as String

                LibrarySortBy.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }
        }
    }
}
