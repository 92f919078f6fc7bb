package layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The layout calls that the first commit's EpgScreenContent makes (a renamed copy of foundation-layout's, in no file;
 * Java can't write the compiled name of the Dp one): written with the member it calls. Its Box is BoxWithConstraints
 * (ResponsiveLayoutContent reads the constraints' scope), called there in place.
 */
object Layouts {
    /** Modifier.padding(all.dp). */
    @JvmStatic
    fun padding(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
}
