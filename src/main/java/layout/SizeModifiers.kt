package layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The size modifiers that the first commit's Java lambdas call (a renamed copy of foundation-layout's, in no file;
 * Java can't write the compiled names of the Dp ones): written with the members they call.
 */
object SizeModifiers {
    /** Modifier.widthIn(max = max.dp). */
    @JvmStatic
    fun limitWidth(modifier: Modifier, max: Int): Modifier = modifier.widthIn(max = max.dp)

    /** Modifier.fillMaxWidth(fraction). */
    @JvmStatic
    fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}
