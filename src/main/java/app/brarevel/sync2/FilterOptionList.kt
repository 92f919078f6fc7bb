package app.brarevel.sync2

import androidx.compose.runtime.Composer
import app.brarevel.playback2.shouldExecute
import filters.FilterOption
import filters.FilterOptionRows
import filters.FilterSelectAction

/**
 * A filter's options: case 2 of the R8-merged [ComposableContent], moved out unchanged with the constructor it is
 * made by (its Compose calls by their names; `C6.e_2.P`, the option's row, is the written `filters.FilterOptionRows`):
 * each option of [capturedFirst] as a row, marked while its id is [capturedThird], a click handing it to
 * [capturedSecond] (`filters.FilterSelectAction` 1). `filters.FilterOption` and the action, in no file, are written.
 * Built, not joined: no file makes it, and no built screen lists such filters.
 */
@Suppress("UNCHECKED_CAST")
class FilterOptionList(
    @JvmField val capturedFirst: Any?,
    callback: Function1<*, *>,
    @JvmField val capturedThird: Any?,
) : Function3<Any?, Any?, Any?, Any> {
    @JvmField val capturedSecond: Any? = callback

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val empty = Composer.Empty
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
                val composer = p2 as Composer
                val changed = p3 as Int
                // The body is skipped, and the call falls through to skipToGroupEnd(), only when bit 0 of
                // changed is clear and bits 0 and 4 together equal exactly 16. Any other mask
                // causes the content to be recomposed.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    for (option in first as List<FilterOption>) {
                        val label = option.label
                        val selected = option.id == third as String?
                        val onSelect = second as Function1<Any?, Unit>
                        // The remembered click lambda is rebuilt only when the callback or the
                        // option changes, or when the slot still holds the empty sentinel on first
                        // composition. Otherwise the stored lambda is reused.
                        val invalid = composer.changed(onSelect) or composer.changed(option)
                        var onClick = composer.rememberedValue()
                        // Comparing the slot by identity against the empty sentinel separates
                        // "nothing stored yet" from a stored lambda.
                        if (invalid || onClick === empty) {
                            onClick = FilterSelectAction(onSelect, option, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        val action = onClick as Function0<Unit>
                        FilterOptionRows.OptionRow(label, option.detail, selected, action, composer, 0)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
    }
}
