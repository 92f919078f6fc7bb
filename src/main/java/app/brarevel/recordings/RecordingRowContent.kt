package app.brarevel.recordings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.RecordingItem
import app.brarevel.recording.RecordingScreens
import app.chip.CallbackAction

/**
 * The last branch of the first commit's R8-merged [app.brarevel.async.ComposeItemContent], moved here unchanged: the
 * item content of a recordings list (ui4/UiActionHandler 2 names it by this name, with the branch, 4), the row of
 * recording [index] of [list], marked when it is the chosen recording [owner]; its click hands the recording's id to
 * [callback] (CallbackAction 13).
 */
class RecordingRowContent(
    val list: List<Any?>,
    val owner: Any?,
    val callback: Any?,
    val branch: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        var ls = p1 as LazyItemScope
        var index: Int = (p2 as Number).toInt()
        var composer = p3 as Composer
        var changed: Int = (p4 as Number).toInt()
        var dirty: Int = changed

        if (changed and 0x6 == 0) {
            dirty = dirty or (if (composer.changed(ls)) (0x4) else (0x2))
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        if ((dirty and 0x93) != 0x92 || !composer.skipping) {
            var item = list[index] as RecordingItem

            composer.startReplaceGroup(-1598885852)
            // Selection compares ids, and `owner` must be a non-null RecordingItem or the
            // cast throws.
            val isSelected = item.id == (owner as RecordingItem).id
            val onSelect = callback as (Any?) -> Unit
            val invalid = composer.changed(onSelect) or composer.changedInstance(item)
            var rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue == Composer.Empty) {
                rememberedValue = CallbackAction(13, onSelect, item)
                composer.updateRememberedValue(rememberedValue)
            }

            composer.invokeComposable(0) { RecordingScreens.RecordingRow(item, isSelected, rememberedValue as () -> Unit) }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
