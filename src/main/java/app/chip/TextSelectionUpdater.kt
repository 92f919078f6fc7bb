/*
 * Suspend lambda that writes newText into valueState while keeping the old selection and
 * composition where they still fit. invoke makes a fresh instance through create, runs
 * invokeSuspend to the end because the body never suspends, and then returns Unit. When valueState
 * already holds newText nothing is written, so the cursor stays where it was.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class TextSelectionUpdater(
    val newText: String,
    val valueState: MutableState<TextFieldValue>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val updater = create(o, o1 as Continuation<*>) as TextSelectionUpdater
        val unit = Unit
        updater.invokeSuspend(Result.success(unit))
        return unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(o: Any?, c: Continuation<*>): Continuation<Unit> {
        // The first argument is not kept; only newText and valueState carry over.
        return TextSelectionUpdater(newText, valueState, c as Continuation<Any?>)
    }

    // Replaces the text and clamps selection and composition to the new length
    override fun invokeSuspend(o: Result<Any?>): Any? {
        // Rethrows a failed result; invoke always passes success.
        o.getOrThrow()
        val state = valueState
        val current = state.value.text
        val text = newText
        if (text != current) {
            val selection = state.value.selection
            // Start and end are both clamped to 0..length, e.g. selection 2..9 on new text "abc" becomes 2..3.
            val start = selection.start.coerceIn(0, text.length)
            val end = state.value.selection.end.coerceIn(0, text.length)
            val composition = state.value.composition
            var clampedComposition: TextRange? = null
            if (composition != null) {
                                // E.g. composition 1..7 on "abc" clamps to 1..3.
                                val compositionStart = composition.start.coerceIn(0, text.length)
                val compositionEnd = composition.end.coerceIn(0, text.length)
                // Only a reversed range is dropped, such as 5..2, which clamps to 3..2 on "abc";
                // it leaves no composition.
                if (compositionStart <= compositionEnd) {
                    clampedComposition = TextRange(compositionStart, compositionEnd)
                }
            }
            state.value = TextFieldValue(text, TextRange(start, end), clampedComposition)
        }
        return Unit
    }
}
