package app.brarevel.async

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Season
import app.brarevel.series.SeasonTab
import app.chip.CallbackAction

/**
 * Branch 3 of the first commit's [ComposeItemContent], moved here unchanged: the season row's item, the tab of
 * season [index] of [list], marked when it is the chosen season [owner]; its click hands the season to [callback]
 * (CallbackAction 10). Drawn by the season row (playback3/SeasonRowLambda) of the series detail's season picker.
 */
class SeasonTabItem(
    val list: List<Any?>,
    val owner: Any?,
    val callback: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        var ls = p1 as LazyItemScope
        var index: Int = (p2 as Number).toInt()
        var composer = p3 as Composer
        var changed: Int = (p4 as Number).toInt()
        var dirty: Int = changed

        if ((changed and 0x6) == 0) {
            dirty = dirty or if (composer.changed(ls)) (0x4) else (0x2)
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        if ((dirty and 0x93) != 0x92 || !composer.skipping) {
            var season = list[index] as Season

            composer.startReplaceGroup(-520202937)
            // The season is selected when it equals `owner`; a null `owner` selects no
            // tab.
            val isSelected = season == owner as Season?
            val onSelect = callback as (Any?) -> Unit
            val invalid = composer.changed(onSelect) or composer.changedInstance(season)
            var rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue == Composer.Empty) {
                rememberedValue = CallbackAction(10, onSelect, season)
                composer.updateRememberedValue(rememberedValue)
            }

            composer.invokeComposable(0) { SeasonTab(season, isSelected, rememberedValue as () -> Unit) }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
