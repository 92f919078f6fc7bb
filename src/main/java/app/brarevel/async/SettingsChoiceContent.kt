package app.brarevel.async

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.ContentType
import app.brarevel.playback2.shouldExecute
import app.brarevel.sync4.FieldUpdater
import app.brarevel.ui4.TextInputField

/**
 * Variants 0 and 1 of the R8-merged SettingsItemContent (left out), moved unchanged: the parental screen's lock-type
 * row and content-type chips, each with its remembered setter (SettingsChoiceSetter 0 and 2); and variant 11, a combined
 * source's rename field (FieldUpdater 15 its setter).
 */
class SettingsChoiceContent(@JvmField val state: MutableState<*>, @JvmField val variant: Int) :
        Function3<Any?, Any?, Any?, Unit> {
    /**
     * Only p2 and p3 are read: p2 is the composer and p3 the changed bit mask; p1 is ignored in
     * every branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skips the body when bit 0 is clear and the masked bits equal 16, meaning nothing
                // changed; the else branch then calls V instead of emitting content.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val holder = this.state
                    val value = holder.value as LockType
                    val stateChanged = composer.changed(holder)
                    // Remembers the setter in composition so it is rebuilt only when the holder
                    // changes or no slot value was stored yet.
                    var cached = composer.rememberedValue()
                    if (stateChanged || cached === Composer.Empty) {
                        cached = SettingsChoiceSetter(holder as MutableState<Any?>, 0)
                        composer.updateRememberedValue(cached)
                    }
                    composer.invokeComposable(0) { LockSettingsSection(
                            value,
                            cached as Function1<LockType, Unit>
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val holder = this.state
                    val value = holder.value as ContentType
                    val stateChanged = composer.changed(holder)
                    var cached = composer.rememberedValue()
                    if (stateChanged || cached === Composer.Empty) {
                        // Uses tag 2, not 0 as in variant 0, so StateSetterFunction can pick a
                        // different update for a ContentType value.
                        cached = SettingsChoiceSetter(holder as MutableState<Any?>, 2)
                        composer.updateRememberedValue(cached)
                    }
                    composer.invokeComposable(0) { ContentTypeSelector(
                            value,
                            cached as Function1<ContentType, Unit>
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val holder = this.state
                    val value = holder.value as String
                    val stateChanged = composer.changed(holder)
                    var cached = composer.rememberedValue()
                    if (stateChanged || cached === Composer.Empty) {
                        // Tag 15 picks the update that FieldUpdater applies to this text holder.
                        cached = FieldUpdater(holder as MutableState<Any?>, 15)
                        composer.updateRememberedValue(cached)
                    }
                    composer.invokeComposable(384) { TextInputField(
                            value,
                            cached as Function1<String, Unit>,
                            "Combined source name"
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
