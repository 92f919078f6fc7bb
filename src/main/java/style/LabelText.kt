package style

import androidx.compose.ui.text.style.TextAlign

/** A text's alignment by its index, as browse2/RecordingDetailsLambda passes it: TextAlign's own numbering, 1 Left to 6 End. */
fun LabelText(index: Int): TextAlign = TextAlign.values().getOrElse(index - 1) { TextAlign.Unspecified }
