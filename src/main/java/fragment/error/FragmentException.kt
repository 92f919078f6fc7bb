package fragment.error

import W1.n_2

/**
 * Carries the fragment involved so handlers can inspect it alongside the message.
 */
class FragmentException(
    val fragment: n_2,
    message: String?
) : RuntimeException(message)
