package lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * A search field's submit: the trimmed query handed on when submitting is allowed and the text isn't
 * blank, the keyboard hidden first (its search screen is lost): case 5 of the R8-merged [DispatchingLambda],
 * moved out unchanged.
 */
class SearchSubmitAction(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p0: Any?): Any? = run {
        val query: String = ((captured3 as MutableState<*>).value as String).trim()
        // Submission needs both the captured flag and non-blank text after trimming. The query
        // passed on is trimmed, and the keyboard is hidden first when a controller exists.
        if ((captured4 as MutableState<*>).value as Boolean && query.length > 0) {
          val keyboardController = captured1 as SoftwareKeyboardController?
          if (keyboardController != null) {
            keyboardController.hide()
          }
          (captured2 as Function1<String, Any?>).invoke(query)
        }
        Unit
  }
}
