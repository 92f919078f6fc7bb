/*
 * Implements many one-argument callbacks in one class: selector chooses the body, and captureA and
 * captureB hold the captured values, cast without checks on each call. Most selectors treat the
 * argument as an index into the captureB list and pass the element, or the index and the element,
 * to captureA. Selectors 0 and 4 handle key events and return whether the event was consumed.
 * Selector 9 toggles a plugin.
 */
package app.brarevel.multiview

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import app.brarevel.home.LibraryKeyExtractor
import androidx.lifecycle.viewModelScope
import app.brarevel.ui3.ScrollBackwardRoutine
import app.brarevel.ui3.ScrollForwardRoutine
import app.brarevel.multiview.ItemKeyLambda as LambdaDispatcher
import app.brarevel.series.ItemKeySelector
import app.brarevel.ui4.ItemIdMapper
import app.plugin.InstalledStreamVaultPlugin as PluginInfo
import app.plugin.viewmodel.PluginViewModel
import app.plugin.viewmodel.togglePlugin
import app.brarevel.multiview.ItemKeyLambda as DatabaseStatementRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Several single-argument lambdas in one class; [selector] picks the body, [captureA] and
 * [captureB] hold what that body captured.
 */
class LambdaAdapter(
    val selector: Int,
    val captureA: Any?,
    val captureB: Any?,
) : Function1<Any?, Any?> {
    /**
     * The result type depends on the branch: Boolean for the key handlers, Unit for 9, otherwise
     * whatever captureA returns. A capture of the wrong type throws ClassCastException here.
     */
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                val event = (p1 as KeyEvent).nativeKeyEvent
                // Events whose action is not 0 return false, so each press is acted on once and
                // other phases pass through unconsumed.
                if (event.getAction() != 0) return false
                val d = captureA as MutableState<Boolean>
                when (event.getKeyCode()) {
                    // Either code flips captureA's flag, for example false to true, and consumes
                    // the event.
                    165, 82 -> {
                        d.value = !d.value
                        true
                    }
                    // captureB's flag is cleared before captureA's, one per press. With both set,
                    // the first press clears B, the second clears A, and the third returns false
                    // so the event falls through.
                    4 -> {
                        val d2 = captureB as MutableState<Boolean>
                        if (d2.value) {
                            d2.value = false
                            true
                        } else if (d.value) {
                            d.value = false
                            true
                        } else false
                    }
                    else -> false
                }
            }
            1 -> {
                // An index outside captureB's range throws IndexOutOfBoundsException.
                val it = (p1 as Number).toInt()
                (captureA as LibraryKeyExtractor).invoke((captureB as List<*>)[it])
            }
            2 -> {
                val it = (p1 as Number).toInt()
                (captureA as LibraryKeyExtractor).invoke((captureB as List<*>)[it])
            }
            3 -> {
                // The two-argument callback receives both the index and the element. The same
                // shape is used by selectors 5 and 7.
                val slot = (p1 as Number).toInt()
                val vm5 = captureA as (Int, Any?) -> Any?
                vm5.invoke(slot, (captureB as List<*>)[slot])
            }
            4 -> {
                val event = (p1 as KeyEvent).nativeKeyEvent
                // The same action filter as selector 0 applies.
                if (event.getAction() != 0) return false
                val it = captureA as CoroutineScope
                val keyRow = captureB as androidx.compose.foundation.ScrollState
                // Codes 20 and 19 launch a scroll routine in captureA's scope and return true at
                // once, without waiting for the scroll to finish.
                when (event.getKeyCode()) {
                    20 -> {
                        it.launch { ScrollForwardRoutine(keyRow) }; true
                    }
                    19 -> {
                        it.launch { ScrollBackwardRoutine(keyRow) }; true
                    }
                    else -> false
                }
            }
            5 -> {
                val slot = (p1 as Number).toInt()
                val vm3 = captureA as (Int, Any?) -> Any?
                vm3.invoke(slot, (captureB as List<*>)[slot])
            }
            6 -> {
                // This is a plain one-argument function over the element at the index. Selector 8
                // does the same.
                val it = (p1 as Number).toInt()
                (captureA as (Any?) -> Any?).invoke((captureB as List<*>)[it])
            }
            7 -> {
                val slot = (p1 as Number).toInt()
                val vm4 = captureA as (Int, Any?) -> Any?
                vm4.invoke(slot, (captureB as List<*>)[slot])
            }
            8 -> {
                val it = (p1 as Number).toInt()
                (captureA as (Any?) -> Any?).invoke((captureB as List<*>)[it])
            }
            9 -> {
                val enabled = p1 as Boolean
                val vm2 = captureA as PluginViewModel
                // The toggle runs in the view model's scope and may finish after this branch has
                // already returned Unit.
                vm2.viewModelScope.launch { vm2.togglePlugin(captureB as PluginInfo, enabled) }
                Unit
            }
            10 -> {
                // Selectors 10 through 16, 18 and 20 all pass the element at the index to an
                // ItemKeyLambda capture.
                val it = (p1 as Number).toInt()
                (captureA as DatabaseStatementRunner).invoke((captureB as List<*>)[it])
            }
            11 -> {
                val it = (p1 as Number).toInt()
                (captureA as LambdaDispatcher).invoke((captureB as List<*>)[it])
            }
            12 -> {
                val it = (p1 as Number).toInt()
                (captureA as LambdaDispatcher).invoke((captureB as List<*>)[it])
            }
            13 -> {
                val it = (p1 as Number).toInt()
                (captureA as LambdaDispatcher).invoke((captureB as List<*>)[it])
            }
            14 -> {
                val it = (p1 as Number).toInt()
                (captureA as LambdaDispatcher).invoke((captureB as List<*>)[it])
            }
            15 -> {
                val it = (p1 as Number).toInt()
                (captureA as LambdaDispatcher).invoke((captureB as List<*>)[it])
            }
            16 -> {
                val it = (p1 as Number).toInt()
                (captureA as LambdaDispatcher).invoke((captureB as List<*>)[it])
            }
            18 -> {
                val it = (p1 as Number).toInt()
                (captureA as LambdaDispatcher).invoke((captureB as List<*>)[it])
            }
            19 -> {
                // Selectors 19, 21 and 22 use an ItemKeySelector capture.
                val it = (p1 as Number).toInt()
                (captureA as ItemKeySelector).invoke((captureB as List<*>)[it])
            }
            20 -> {
                val it = (p1 as Number).toInt()
                (captureA as LambdaDispatcher).invoke((captureB as List<*>)[it])
            }
            21 -> {
                val it = (p1 as Number).toInt()
                (captureA as ItemKeySelector).invoke((captureB as List<*>)[it])
            }
            22 -> {
                val it = (p1 as Number).toInt()
                (captureA as ItemKeySelector).invoke((captureB as List<*>)[it])
            }
            23 -> {
                val it = (p1 as Number).toInt()
                (captureA as ItemIdMapper).invoke((captureB as List<*>)[it])
            }
            else -> {
                // Selector 17, and any value that is not listed, also reaches this ItemIdMapper
                // branch.
                val it = (p1 as Number).toInt()
                (captureA as ItemIdMapper).invoke((captureB as List<*>)[it])
            }
        }
    }
}
