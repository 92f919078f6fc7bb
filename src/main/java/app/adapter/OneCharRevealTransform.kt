package app.adapter

import androidx.compose.ui.text.AnnotatedString as StyledText
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText as TransformedValue
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.text.StringBuilder

/**
 * The provider setup's password transformation, which shows only the character at the index held in
 * [target] (the one just typed): the text transformation of the R8-merged [TypedAdapter], moved out unchanged.
 */
class OneCharRevealTransform(@JvmField var target: Any?) : VisualTransformation {
    // Hides every character except the one at the index held in target.
    override fun filter(key: StyledText): TransformedValue {
        // Every character except the one whose index equals target becomes '*'. A null target
        // hides everything. Length is unchanged, so the identity offset map stays valid.
        val original = key.text
        val transformed = StringBuilder(original.length)
        for ((index, ch) in original.withIndex()) {
            val mustBeHidden = (target as Int?) != index
            transformed.append(if (mustBeHidden) '*' else ch)
        }

        return TransformedValue(StyledText(transformed.toString()), OffsetMapping.Identity)
    }
}
