package browse

import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.ProviderEntity

/** Runs a provider insert (selector 0) or update (any other selector) on the given connection. */
class ProviderWriteAction(
  val repository: ProviderConverterHolder,
  val provider: ProviderEntity,
  val selector: Int
) : Function1<SQLiteConnection, Any?> {
  /**
   * Selector 0 returns whatever the upsert helper returns. Every other selector returns Unit.
   */
  override operator fun invoke(c: SQLiteConnection): Any? {
    return when (selector) {
      0 -> repository.upsertHelper.insertAndReturnId(c, provider)
      else -> {
        repository.updateHelper.handle(c, provider)
        Unit
      }
    }
  }
}
