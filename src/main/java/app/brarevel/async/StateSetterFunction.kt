/*
 * Writes a value into a Compose MutableState and serves as a one-argument callback, where the
 * branch number fixed at construction decides how the incoming value is cast and what is stored.
 * Most branches store the cast value, or the result of calling b() on it, directly. Branch 4
 * instead treats the current state value as a callback and passes the value on to it. Branches 8
 * to 13 and 23 to 24 only cast the value and then store a boolean. Any branch number without its
 * own case stores the value as a String.
 */
package app.brarevel.async

import androidx.compose.runtime.MutableState
import app.chip.ContentSection
import app.brarevel.domain.model.ContentType

/**
 * Since branch is fixed per instance, one class serves many setters; a value of the wrong type for
 * its branch fails with a ClassCastException.
 */
class StateSetterFunction(
    private val state: MutableState<Any?>,
    private val branch: Int,
) : Function1<Any?, Unit> {
    override fun invoke(
        newValue: Any?
    ) {
        when (branch) {
            0 -> state.value = newValue as ParsedData
            1 -> {
                // The value is cast through both types before b() is called, so a value that is
                // not a w0.H_2 throws here.
                val channel = (newValue as w0.G_2 as w0.H_2).b()
                state.value = channel
            }

            2 -> {
                val type = newValue as ContentType
                state.value = type
            }

            3 -> {
                val movie = (newValue as w0.G_2 as w0.H_2).b()
                state.value = movie
            }

            4 -> {
                // Here the state holds a function rather than data: the query is forwarded to it
                // and the state itself is left unchanged.
                val query = newValue as x0.b_2
                (state.value as Function1<x0.b_2, Unit>).invoke(query)
            }

            5, 6, 7 -> state.value = newValue as P0.v_2
            // Branches 9 and 12 store false, while 8, 10, 11 and 13 store true; in each, the cast
            // only checks the event type and the event is otherwise unused.
            8 -> {
                val event = newValue as P5.f_2
                ContentSection.setBooleanState(state, true)
            }

            9 -> {
                val event = newValue as P5.g_2
                ContentSection.setBooleanState(state, false)
            }

            10 -> {
                val event = newValue as P5.e_2
                ContentSection.setBooleanState(state, true)
            }

            11 -> {
                val event = newValue as P5.f_2
                ContentSection.setBooleanState(state, true)
            }

            12 -> {
                val event = newValue as P5.g_2
                ContentSection.setBooleanState(state, false)
            }

            13 -> {
                val event = newValue as P5.e_2
                ContentSection.setBooleanState(state, true)
            }

            14, 15, 16, 17, 18, 19, 20 -> {
                val type = (newValue as w0.G_2 as w0.H_2).b()
                state.value = type
            }

            21 -> {
                val query = newValue as String
                state.value = query
            }

            22 -> {
                val query = newValue as String
                state.value = query
            }

            23 -> {
                // Unlike branches 8 to 13, the flag is written to state.value directly instead of
                // through ContentSection.
                val event = newValue as P5.g_2
                state.value = true
            }

            24 -> {
                val event = newValue as P5.e_2
                state.value = true
            }

            25 -> {
                val category = (newValue as w0.G_2 as w0.H_2).b()
                state.value = category
            }

            26 -> {
                val query = newValue as String
                state.value = query
            }

            27 -> {
                val programme = (newValue as w0.G_2 as w0.H_2).b()
                state.value = programme
            }

            // Branch 28 and every unlisted branch store the value as a String in the same way.
            28 -> {
                val query = newValue as String
                state.value = query
            }

            else -> state.value = newValue as String
        }
    }
}
