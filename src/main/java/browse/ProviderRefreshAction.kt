package browse

import app.brarevel.data.local.entity.ProviderEntity

/** Suspend body that saves a new provider (selector 0) or stores changes to an existing one. */
class ProviderRefreshAction(
  val repository: ProviderConverterHolder,
  val provider: ProviderEntity,
  val selector: Int
) {
  /**
   * Selector 0 returns the id from saveProvider; any other selector returns Unit. In both cases an
   * active provider deactivates the others first.
   */
  public suspend fun run(): Any? {
    return when (selector) {
      0 -> ProviderRepository.saveProvider(repository, provider)
      else -> {
        ProviderRepository.saveProviderChanges(repository, provider)
        Unit
      }
    }
  }
}
