package app.guide

import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import androidx.compose.runtime.DisposableEffectScope
import app.guide.ChannelMode as DisplayOption
import app.guide.GuideDensity as LayoutMetrics
import effects.DisposeCallback

/**
 * The app's cases of the R8-merged ActionDispatcher (its case 3, Compose's own snapshot bookkeeping, stays there),
 * moved unchanged: a choice made by its name goes to [callback] as the option of that name (the guide's density and
 * channel mode, a library's filter and order), a name, number or flag is handed on, and case 9 is an effect's disposal.
 */
class OptionNameAction(val kind: Int, val callback: Function1<Any?, Any?>) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A non-String value throws ClassCastException; an unknown name silently does
                // nothing and still returns Unit.
                val name = value as String

                // Forwards the entry whose name matches the key, if any.
                LayoutMetrics.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }

            1 -> {
                val name = value as String

                DisplayOption.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }

            2 -> {
                val name = value as String

                // The raw string is passed through unchanged, with no lookup against an enum.
                callback(name)

                return Unit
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
                // The callback's result is returned as is; a non-Long value throws
                // ClassCastException.
                return callback(value as Long)
            }

            9 -> {
                // The cast only checks the argument's type; the value itself is not used.
                value as DisposableEffectScope

                // Wraps the same callback in a DisposeCallback of kind 12 for the caller to run
                // later.
                return DisposeCallback(12, callback)
            }

            10 -> {
                // The Boolean reaches the callback as "true" or "false".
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
                val name = value as String

                LibrarySortBy.entries.find { it.name == name }
                    ?.let { callback(it) }

                return Unit
            }
        }
    }
}
