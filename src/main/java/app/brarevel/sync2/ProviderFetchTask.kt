package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamUrlBuilder
import app.brarevel.domain.model.Provider
import network.RequestOptions

/**
 * Tipo 0 carrega as categorias live do Xtream; tipo 1 envolve essa carga na
 * carga prioritária e tipo 2 envolve o tipo 1 na carga completa.
 */
class ProvideManager(
  private val owner: ProviderSyncService,
  private val provider: Provider,
  private val kind: Int,
) {
  /**
   * Returns whatever the category fetch or cache loaders yield; callers must cast the result
   * themselves.
   */
  suspend fun run(): Any? {
    return when (kind) {
      0 -> {
        val url = XtreamUrlBuilder.buildUrl(
          provider.serverUrl,
          provider.username,
          provider.password,
          "get_live_categories",
        )
        owner.xtreamApi.getLiveCategories(url, RequestOptions())
      }

      // The LIGHTWEIGHT priority load uses the plain category fetch (kind 0) as its loader.
      1 -> owner.catalogCache.loadPriority(
        providerId = provider.id,
        scope = LoadMode.LIGHTWEIGHT,
      ) {
        ProvideManager(owner, provider, 0).run()
      }

      else -> owner.catalogCache.loadAll(provider.id) {
        ProvideManager(owner, provider, 1).run()
      }
    }
  }
}
