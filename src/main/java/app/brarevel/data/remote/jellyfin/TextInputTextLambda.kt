package app.brarevel.data.remote.jellyfin

import input.TextInputController
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Case 27 of [MultiCaseLambda], moved out of that bundle: the text typed into the field of the [TextInputController]
 * in [captured], published before the controller hears of the change. Built, its caller lost (no file makes the
 * controller or hands its field this callback).
 */
class TextInputTextLambda(@JvmField val captured: Any?) : (Any?) -> Any? {
    override fun invoke(o2: Any?): Any? = run {
                val text = o2 as String
                val controller = captured as TextInputController
                val textFlow: MutableStateFlow<String> = controller.text
                // The text is published before onTextChanged so the callback sees the new value.
                textFlow.value = text
                controller.onTextChanged()
                Unit
            }
}
