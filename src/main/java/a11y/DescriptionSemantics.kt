package a11y

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription

/** A channel row's spoken text (app/playback/LiveChannelRow, kind 1): its [description], and [label] while [active]. */
class DescriptionSemantics(val description: String, val active: Boolean, val label: String, val kind: Int) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
        if (active) receiver.stateDescription = label
    }
}
