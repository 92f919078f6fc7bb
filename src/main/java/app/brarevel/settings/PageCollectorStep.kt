/*
 * Converts each value from an upstream flow into a typed result and passes it to the downstream
 * collector, so one collector class can serve many flows. The mode, fixed at construction, chooses
 * the cast and conversion. Modes 0 to 5 read one key from a preferences snapshot. The other modes
 * treat the value as a list of database entities and map it, test it or group it. A value of the
 * wrong shape for the mode fails with a cast error inside emit rather than being skipped.
 */
package app.brarevel.settings

import app.brarevel.data.local.entity.CategoryCount
import app.brarevel.data.local.entity.EpgSourceEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.VirtualGroupEntity
import app.brarevel.domain.model.EpgSource
import app.brarevel.domain.model.ProviderType
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import tokens.EntityMappers

// Forwards each upstream value to [delegate], transformed according to [mode].
class PageCollectorStep(
	@JvmField val delegate: FlowCollector<Any?>,
	@JvmField val mode: Int,
) : FlowCollector<Any?>
{
	/**
	 * Used by mode 28, and gives the same result as the fallback branch: each MovieBrowseEntity
	 * mapped in order.
	 */
	private suspend fun emitMovieList(page: Any?)
	{
		delegate.emit(
			(page as List<*>).map { EntityMappers.toMovieFromBrowse(it as MovieBrowseEntity) }
		)
	}
	
	/**
	 * Suspends until the delegate has taken the converted value, so upstream emission waits on
	 * downstream collection.
	 */
	override suspend fun emit(page: Any?)
	{
		when( mode )
		{
			// Modes 0, 2, 3 and 4 pass the raw preference value through, which is null when the
			// key is absent.
			0 -> {
				delegate.emit(
					(page as Preferences)[PreferenceKeys.selectionKey]
				)
			}
			
			1 -> {
				// a missing value counts as enabled
				delegate.emit(
					(page as Preferences)[PreferenceKeys.enabledKey] as Boolean? ?: true
				)
			}
			
			2 -> {
				delegate.emit(
					(page as Preferences)[PreferenceKeys.settingKey]
				)
			}
			
			3 -> {
				delegate.emit(
					(page as Preferences)[PreferenceKeys.optionKey]
				)
			}
			
			4 -> {
				delegate.emit(
					(page as Preferences)[PreferenceKeys.choiceKey]
				)
			}
			
			// A missing key defaults to 0, so a missing key or any value other than 1, such as 2,
			// gives false.
			5 -> {
				// stored as an int; only 1 means on
				delegate.emit(
					((page as Preferences)[PreferenceKeys.toggleKey] as Int? ?: 0) == 1
				)
			}
			
			6 -> {
				// An empty list gives false; only presence is reported, not the count.
				delegate.emit( (page as List<*>).isNotEmpty() )
			}
			
			7 -> {
				val providers =
					(page as List<*>).map {
						// Every mapped provider has its password set to an empty string before
						// filtering, so no emitted provider carries the stored one.
						EntityMappers.toProvider(it as ProviderEntity).copy(password = "")
					}
				// An input with no M3U providers gives an empty list.
				delegate.emit(
					providers.filter { it.type == ProviderType.M3U }
				)
			}
			
			8 -> {
				delegate.emit(
					(page as List<*>).map {
						val entity = it as EpgSourceEntity
						// Arguments are positional, so any change to EpgSource's parameter order
						// must be mirrored here.
						EpgSource(
							entity.id,
							entity.name,
							entity.url,
							entity.enabled,
							entity.lastRefreshAt,
							entity.lastSuccessAt,
							entity.lastError,
							entity.priority,
							entity.createdAt,
							entity.updatedAt,
							entity.etag,
							entity.lastModifiedHeader,
						)
					}
				)
			}
			
			// These five modes all produce the same favorite list.
			9, 10, 11, 12, 13 -> {
				delegate.emit(
					(page as List<*>).map { EntityMappers.toFavorite(it as FavoriteEntity) }
				)
			}
			
			14, 16 -> {
				// category id -> number of items in it
				delegate.emit(
					(page as List<*>).associate {
						// If a categoryId repeats, associate keeps the last count, so
						// [(3,5),(3,7)] gives {3=7}.
						val count = it as CategoryCount
						count.categoryId to count.itemCount
					}
				)
			}
			
			15 -> {
				delegate.emit(
					(page as List<*>).map { EntityMappers.toVirtualGroup(it as VirtualGroupEntity) }
				)
			}
			
			28 -> {
				emitMovieList(page)
			}
			
			else ->
			{
				// Any mode not listed above lands here and expects a list of MovieBrowseEntity.
				delegate.emit(
					(page as List<*>).map { EntityMappers.toMovieFromBrowse(it as MovieBrowseEntity) }
				)
			}
		}
	}
}
