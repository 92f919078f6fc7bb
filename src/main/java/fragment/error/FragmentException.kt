/*
 * A runtime exception that carries the Fragment it concerns alongside its message.
 */
package fragment.error

import androidx.fragment.app.Fragment

class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
