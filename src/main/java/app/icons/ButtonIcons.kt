package app.icons

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.brarevel.async.BackArrowIcon

/** Written, in no file: the icon that the first commit's back button (PremiumContent 19) draws in its icon button. */
object ButtonIcons {
    /** The back arrow: the first commit's ComposeLambda 0 (async/BackArrowIcon). */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val icon: @Composable BoxScope.() -> Unit = BackArrowIcon() as @Composable BoxScope.() -> Unit
}
