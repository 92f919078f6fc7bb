package app.brarevel.sync4

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.VodSeriesVariant

// LambdaDispatcher's app cases (moved unchanged; the bundle, kind 3, keeps its library cases): list keys and stored names.

/** Kind 1: a text callback that keeps nothing. */
internal class IgnoredTextCallback : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val s = input as String; return Unit }
}

/** Kind 2: one byte as two lowercase hex digits, e.g. 10 becomes "0a" and -1 becomes "ff". */
internal class ByteHexFormatter : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val b = input as Byte; return "%02x".format(b) }
}

/** Kind 3: a tab's stored name. */
internal class TopLevelDestinationStorageValue : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val value = input as AppTopLevelDestination; return value.storageValue }
}

/** Kind 4: a home shelf's stored name. */
internal class DashboardShelfStorageValue : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val value = input as AppHomeDashboardShelf; return value.storageValue }
}

/** Kinds 5 and 9: a series' list key, as text (5) or its id (9). */
internal class SeriesKeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        5 -> { val series = input as Series; series.id.toString() }
        else -> { val series = input as Series; series.id }
    }
}

/** Kinds 7 and 8: a channel's list key, as text (7) or its id (8). */
internal class ChannelKeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        7 -> { val channel = input as Channel; channel.id.toString() }
        else -> { val channel = input as Channel; channel.id }
    }
}

/** Kinds 10 and 11: a movie's list key, as text (10) or its id (11). */
internal class MovieKeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        10 -> { val movie = input as Movie; movie.id.toString() }
        else -> { val movie = input as Movie; movie.id }
    }
}

/** Kind 15: a text as its own key. */
internal class TextKeySelector : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val s = input as String; return s }
}

/** Kinds 18-20: a row's key, its channels', movies' or series' ids joined with "-", e.g. ids 3 and 7 give "3-7"; an empty list gives "". */
internal class RowIdsKey(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        18 -> { val list = input as List<*>; list.joinToString(separator = "-") { (it as Channel).id.toString() } }
        19 -> { val list = input as List<*>; list.joinToString(separator = "-") { (it as Movie).id.toString() } }
        else -> { val list = input as List<*>; list.joinToString(separator = "-") { (it as Series).id.toString() } }
    }
}

/** Kind 24: a text is not empty. */
internal class NonEmptyText : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val s = input as String; return s.isNotEmpty() }
}

/** Kind 25: a series variant's list key, its raw series id. */
internal class VariantSeriesKeySelector : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val variant = input as VodSeriesVariant; return variant.rawSeriesId }
}

/** Kind 28: a map entry's key. */
internal class MapEntryKeySelector : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val entry = input as Map.Entry<*, *>; return entry.key }
}

/**
 * Kind 0: the description of a Stalker portal's proxy switch, "Use HTTP proxy" (its compiled `Z0.w_2.c`, the
 * semantics' contentDescription). AdvancedSettings' switch carries it.
 */
internal class ProxySwitchDescription : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val receiver = input as SemanticsPropertyReceiver; receiver.contentDescription = "Use HTTP proxy"; return Unit }
}
