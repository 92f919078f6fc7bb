package app.brarevel.sync

import android.support.v4.media.session.n_2
import app.common.IdSets
import app.commands.ContinueWatchingLoader
import app.commands.NoProfile
import app.commands.ProviderSearchPayload
import app.commands.RecommendationsUnit
import app.brarevel.sync.PlaybackHistoryKeys as PlayerUiUtils
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.playback.PlayerEvents
import app.brarevel.ui2.CategorySelectionContext
import app.brarevel.ui2.HomeViewModel
import app.recommendations.RecommendationsLoader
import com.google.android.gms.internal.auth.j_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Suspend transform shared by several content flows. [kind] selects the behaviour, [arg0] is the
 * captured dependency of that behaviour and [limit] caps the merged history list of kind 0.
 * For every kind except 0, [first] is the downstream [FlowCollector].
 */
class ContentLoader(private val kind: Int, private val arg0: Any?, private val limit: Int = 0) {
	suspend operator fun invoke(first: Any?, p: Any?): Any? = when (kind) {
		// Merge the history list with the filtered values of the history map (keyed by
		// historyToKey so later entries replace earlier ones), sort and cap to limit entries
		0 -> {
			@Suppress("UNCHECKED_CAST")
			val p1 = (first as List<PlaybackHistory>)
			@Suppress("UNCHECKED_CAST")
			val p2 = (p as Map<*, PlaybackHistory>)

			// LinkedHashMap keeps first-insertion order per key, so a map entry with the same key
			// as a list entry replaces it without moving it; the sort below sets the final order
			// anyway.
			val map = LinkedHashMap<Any?, PlaybackHistory>()
			p1.forEach { addItem ->
				map[PlayerUiUtils.historyToKey(addItem)] = addItem
			}
			@Suppress("UNCHECKED_CAST")
			val p5 = (arg0 as (PlaybackHistory) -> Boolean)
			p2.values.asSequence().filter(p5).forEach { addItem ->
				map[PlayerUiUtils.historyToKey(addItem)] = addItem
			}
			// take(limit) returns fewer entries when fewer exist, and an empty list when limit is
			// 0, the constructor default.
			map.values.sortedWith(SortComparator(10)).take(limit)
		}

		// Log the failure and emit the NoProfile state
		1 -> {
			val e = (p as Throwable)
			// Errors that j_2.I accepts are rethrown before logging, so they are neither logged
			// nor replaced by the fallback value.
			if (j_2.I(e)) throw e

			(arg0 as ContinueWatchingLoader).logger.log(
				Level.WARNING,
				"Failed to build continue watching list",
				e,
			)
			collectorOf(first).emit(NoProfile)
		}

		// Log the failure and emit an empty category list
		2 -> {
			// Like kinds 1, 3 and 4, errors that j_2.I accepts are rethrown; every other throwable
			// becomes an empty list.
			val e = (p as Throwable)
			if (j_2.I(e)) throw e
			((arg0 as n_2).p as Logger).log(
				Level.WARNING, "Failed to load custom categories", e
			)
			collectorOf(first).emit(emptyList<Category>())
		}

		// Log the failure and emit RecommendationsUnit
		3 -> {
			val e = (p as Throwable)
			if (j_2.I(e)) throw e
			((arg0 as RecommendationsLoader).logger as Logger).log(
				Level.WARNING, "Failed to load recommendations", e
			)
			collectorOf(first).emit(RecommendationsUnit)
		}

		// Log the failure and emit an empty payload paired with true
		4 -> {
			val e = (p as Throwable)
			if (j_2.I(e)) throw e
			((arg0 as n_2).p as Logger).log(
				Level.WARNING, "Unified content search failed", e
			)
			collectorOf(first).emit(Pair(ProviderSearchPayload(), true))
		}

		// Emit the result of the captured suspend function applied to the value
		5 -> {
			@Suppress("UNCHECKED_CAST")
			val p1 = (arg0 as suspend (Any?) -> Any?)
			// The captured function runs before emit, so an exception from it reaches the caller
			// and nothing is emitted.
			collectorOf(first).emit(p1.invoke(p))
		}

		// Emit all values of the flow the captured function builds for the event
		7 -> collectorOf(first).emitAll(((arg0 as kotlin.jvm.functions.Function1<PlayerEvents, Flow<Any?>>)).invoke(p as PlayerEvents))

		else -> collectorOf(first).emitAll(((arg0 as kotlin.jvm.functions.Function1<PlayerEvents, Flow<Any?>>)).invoke(p as PlayerEvents))
	}

	@Suppress("UNCHECKED_CAST")
	private fun collectorOf(first: Any?) = first as FlowCollector<Any?>
}
