package app.brarevel.sync4

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/** Written, in no file: the semantics lambda (kind 14 of a merged class lost wholly) that marks the search surface's title a heading. */
class HeadingSemantics(val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
