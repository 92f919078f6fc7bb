package app.guide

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
                // The value is only cast, then handed to E.i.p along with the chip content.
                value as E.i

                E.i.p(
                    value,
                    null,
                    l0.g_2(
                        FavoritesChipContent(
                            flag,
                            callback,
                        ),
                        true,
                        -900964737,
                    ),
                    3,
                )

                return Unit
            }
        }
    }
}
