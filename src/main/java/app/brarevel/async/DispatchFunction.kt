/*
 * Adapts a one-argument call into many small behaviors chosen by branch, with first and second
 * holding that branch's captured values. Most branches treat value as an index: they take that
 * element of second and pass it to the function in first. Other branches handle key events, focus
 * changes, a throwable, a channel click, id allocation and shortcut focus targets. The result is
 * whatever the branch yields: the callee's result, a Boolean for key handling, a string, a new
 * p0.b_2, or Unit.
 */
package app.brarevel.async

import android.view.InputDevice
import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import app.brarevel.dashboard.DashboardUiState
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.iptv.ui.screens.home.FocusedRemoteShortcutTarget
import app.brarevel.selection.SelectionCallback

class DispatchFunction(
    val branch: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (branch) {
            // Branches 0 and 7 cast second to java.util.ArrayList, while the other index branches
            // accept any List. An index outside the list throws IndexOutOfBoundsException.
            0 -> ((first as (Any?) -> Any?).invoke(
                (second as java.util.ArrayList<*>)[(value as Number).toInt()],
            ))
            // Returns true, after calling g(null) on second, only when first.a() equals
            // K.K_2.Selection, the key code is 4 and J0.c_2.c(e) returns 1. Every other event
            // returns false.
            1 -> {
                val e = (value as J0.b_2).a
                if ((first as K.V_2).a() == K.K_2.Selection &&
                    e.keyCode == 4
                ) {
                    if (J0.c_2.c(e) == 1) {
                        (second as V.j0_2).g(null)

                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            // A virtual device passes only when the event source equals SOURCE_HDMI. An event
            // whose source is SOURCE_KEYBOARD is rejected even from a device that supports
            // SOURCE_DPAD.
            2 -> {
                val e = (value as J0.b_2).a
                val dev = e.device

                // Only key-down events from a real D-pad are turned into focus moves.
                if (dev == null ||
                    !dev.supportsSource(InputDevice.SOURCE_DPAD) ||
                    (dev.isVirtual && e.source != InputDevice.SOURCE_HDMI) ||
                    J0.c_2.c(e) != 2 ||
                    e.source == InputDevice.SOURCE_KEYBOARD
                ) {
                    false
                } else if (K.m_2.j(KeyEvent.KEYCODE_DPAD_UP, e)) {
                    (first as w0.p_2).g(5, true)
                } else if (K.m_2.j(KeyEvent.KEYCODE_DPAD_DOWN, e)) {
                    (first as w0.p_2).g(6, true)
                } else if (K.m_2.j(KeyEvent.KEYCODE_DPAD_LEFT, e)) {
                    (first as w0.p_2).g(3, true)
                } else if (K.m_2.j(KeyEvent.KEYCODE_DPAD_RIGHT, e)) {
                    (first as w0.p_2).g(4, true)
                } else if (K.m_2.j(KeyEvent.KEYCODE_DPAD_CENTER, e)) {
                    // Up, down, left and right call first.g with 5, 6, 3 and 4 and return its
                    // result. Center instead calls b() on second's c when it is non-null and
                    // returns true either way, so a center press counts as handled even with no
                    // session.
                    val session = (second as K.V_2).c
                    if (session != null) {
                        (session as S0.q0_2).b()
                    }
                    true
                } else {
                    false
                }
            }
            // Removes second from holder.o while holding holder.n's monitor, so the removal cannot
            // interleave with other code that locks the same object around that list.
            3 -> {
                val holder = first as G.h0_2
                synchronized(holder.n) {
                    (holder.o as java.util.ArrayList<Any?>).remove(second as m8.k_2)
                }
                Unit
            }
            4 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            5 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            // Fires the callback only on a change from unfocused to focused as recorded in second.
            // A stored false with b() true fires once; a later call with the flag stored true and
            // b() true does nothing. The flag is updated after the check either way.
            6 -> {
                val focusState = (value as w0.H_2)
                val wasFocused = (second as MutableState<Boolean>)
                if (focusState.b() && !wasFocused.value) {
                    (first as SelectionCallback).callback()
                }
                wasFocused.value = focusState.b()
                Unit
            }
            7 -> (first as (Any?) -> Any?).invoke(
                (second as java.util.ArrayList<*>)[(value as Number).toInt()],
            )
            // Works like the index branches, but the callee's result is dropped and the string
            // selection_chip is returned instead.
            8 -> {
                val idx = (value as Number).toInt()
                val item = (second as java.util.ArrayList<*>)[idx]
                (first as (Any?) -> Any?).invoke(item)
                "selection_chip"
            }
            9 -> (first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            )
            10 -> (first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            )
            // compareAndSet writes e.m into first.c only while c still holds -256, so a later y_2
            // failure leaves an earlier value in place. second is cancelled with false for every
            // throwable, whatever its type.
            11 -> {
                val e = value as Throwable
                if (e is i4.y_2) {
                    (first as h4.w_2).c.compareAndSet(
                        -256,
                        e.m,
                    )
                }
                (second as k7.A_2).cancel(false)
                Unit
            }
            // The combined profile id is read from the dashboard state at call time and may be
            // null, so the handler gets the selection current at that moment.
            12 -> {
                val ch = (value as Channel)
                val combinedId = ((second as MutableState<*>).value as DashboardUiState).currentCombinedProfileId
                (first as (Channel, Long?) -> Any?).invoke(
                    ch,
                    combinedId,
                )
                Unit
            }
            13 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            14 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            15 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            16 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            // Branches 17 and 19 pass the index itself as the first argument, followed by the
            // element at that index.
            17 -> (first as (Any?, Any?) -> Any?).invoke(
                (value as Number).toInt(),
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            )
            18 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            19 -> (first as (Any?, Any?) -> Any?).invoke(
                (value as Number).toInt(),
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            )
            // Takes the next id from p0.l.e under p0.l.c's lock with a post-increment. If e is 5,
            // this call gets 5 and leaves 6, so two callers synchronized on that lock never
            // receive the same id.
            20 -> run {
                val id =
                    synchronized(p0.l.c) {
                        val n = p0.l.e
                        p0.l.e = 1 + n
                        n
                    }

                p0.b_2(
                    id,
                    value as p0.j_2,
                    first as (Any?) -> Unit,
                    second as (Any?) -> Unit,
                )
            }
            // Gaining focus always makes this category the target. Losing focus clears the target
            // only if it is a CategoryTarget with the same category id. So if focus leaves
            // category A after category B has already taken the target, B stays.
            21 -> {
                val c = (value as Boolean)
                val catCat = (first as Category)
                val gHolder = (second as MutableState<FocusedRemoteShortcutTarget?>)
                gHolder.value =
                    if (c) {
                        FocusedRemoteShortcutTarget.CategoryTarget(catCat)
                    } else if (gHolder.value is FocusedRemoteShortcutTarget.CategoryTarget &&
                        (gHolder.value as FocusedRemoteShortcutTarget.CategoryTarget).category.id == catCat.id
                    ) {
                        null
                    } else {
                        gHolder.value
                    }
                Unit
            }
            22 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            23 -> (first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            )
            // Only ACTION_DOWN events are considered. DPAD_LEFT returns first() and DPAD_RIGHT
            // returns second(); each must return a Boolean or the cast throws, and every other key
            // returns false.
            24 -> {
                val e = (
                    value as J0.b_2
                ).a

                if (e.action != KeyEvent.ACTION_DOWN) {
                    false
                } else {
                    when (e.keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> (first as () -> Any?).invoke() as Boolean
                        KeyEvent.KEYCODE_DPAD_RIGHT -> (second as () -> Any?).invoke() as Boolean
                        else -> false
                    }
                }
            }
            25 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            26 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            27 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            28 -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
            else -> ((first as (Any?) -> Any?).invoke(
                (second as kotlin.collections.List<*>)[(value as Number).toInt()],
            ))
        }
}
