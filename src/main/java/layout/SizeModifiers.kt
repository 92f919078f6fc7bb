package layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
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

    /** Modifier.fillMaxWidth(fraction), as EpgScreenContent names it. */
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** Modifier.width(width.dp). */
    @JvmStatic
    fun width(modifier: Modifier, width: Int): Modifier = modifier.width(width.dp)

    /** Modifier.heightIn(min.dp, max.dp), in its compiled defaults form: bit 0 of [defaults] leaves min unspecified. */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Int, defaults: Int): Modifier =
        modifier.heightIn(min = if (defaults and 1 != 0) androidx.compose.ui.unit.Dp.Unspecified else min.dp, max = max.dp)
}
