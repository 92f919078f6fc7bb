/*
 * Checks a trimmed name against blank input and existing names, then adds it through the name
 * repository. Each outcome but a failed add posts a localized message into the view model's state.
 */
package app.brarevel.ui2

import kotlinx.coroutines.CoroutineScope

internal class ChannelNameValidation(private val input: String, private val viewModel: HomeViewModel) {
  public suspend fun invoke(scope: CoroutineScope) {
    val name = input.trim()
    // Checked after trimming, so input made only of spaces is rejected here and nothing is added.
    if (name.isBlank()) {
      do {
          val _s = viewModel._state
          val _o = _s.value
          val _n = _o.copy(
                  message = viewModel.context.getString(2131756457),
              )
      } while (!_s.compareAndSet(_o, _n))
        return
    }
    val names = viewModel._state.value.names
    // The comparison ignores case, so "News" already in the list rejects "news".
    if (names.any { it.equals(name, true) }) {
      do {
          val _s = viewModel._state
          val _o = _s.value
          val _n = _o.copy(
                  message = viewModel.context.getString(2131756458, name),
              )
      } while (!_s.compareAndSet(_o, _n))
        return
    }
    val created = viewModel.nameRepository.add(name)
    // If add returns false, no message is posted and the state is left unchanged.
    if (created) {
      do {
          val _s = viewModel._state
          val _o = _s.value
          val _n = _o.copy(
                  message = viewModel.context.getString(2131756456, name),
              )
      } while (!_s.compareAndSet(_o, _n))
    }
  }
}
