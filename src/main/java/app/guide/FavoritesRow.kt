package app.guide

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import chips.FavoritesChipContent

/**
 * Kind 0 compares a category key with flag; any other kind builds the favorites chip from flag and
 * callback.
 */
class FavoritesRow(val kind: Int, val callback: Function0<Any?>, val flag: Boolean) :
    Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A non-String value throws ClassCastException.
                val category = value as String

                // Fires only when the favorites state of the key differs from the current flag.
                if ((category == "favorites") != flag) {
                    callback.invoke()
                }

                return Unit
            }

            else -> {
                // The value is only cast, then handed to LazyListScope.item along with the chip content.
                value as LazyListScope

                value.item {
                    FavoritesChipContent(
                        flag,
                        callback,
                    ).invoke(this, currentComposer, 0)
                }

                return Unit
            }
        }
    }
}
