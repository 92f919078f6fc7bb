/*
 * Maps one input to one output according to an integer kind, so one function type can serve many
 * small callbacks. These cover item keys and ids, stored enum values, byte hex, semantics setters
 * and checks. The kind is fixed at construction, and invoke casts the input to the type that kind
 * expects.
 */
package app.brarevel.sync4

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.VodSeriesVariant
import app.brarevel.search.SearchHistoryRequest

internal class LambdaDispatcher(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts the input unchecked, so an input of the wrong type throws
     * ClassCastException. Any kind not listed falls through to the last branch.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> { val receiver = input as SemanticsPropertyReceiver; Z0.w_2.c(receiver, "Use HTTP proxy"); Unit }
        1 -> { val s = input as String; Unit }
        // Two-digit lowercase hex: 10 gives 0a, and a negative byte such as -1 gives ff.
        2 -> { val b = input as Byte; "%02x".format(b) }
        3 -> { val value = input as AppTopLevelDestination; value.storageValue }
        4 -> { val value = input as AppHomeDashboardShelf; value.storageValue }
        5 -> { val series = input as Series; series.id.toString() }
        6 -> { val receiver = input as SemanticsPropertyReceiver; Z0.w_2.d(receiver); Unit }
        7 -> { val channel = input as Channel; channel.id.toString() }
        8 -> { val channel = input as Channel; channel.id }
        9 -> { val series = input as Series; series.id }
        10 -> { val movie = input as Movie; movie.id.toString() }
        11 -> { val movie = input as Movie; movie.id }
        12 -> { val receiver = input as SemanticsPropertyReceiver; Z0.w_2.d(receiver); Unit }
        13 -> { val receiver = input as SemanticsPropertyReceiver; receiver[Z0.u_2.h] = Unit; Unit }
        14 -> { val receiver = input as SemanticsPropertyReceiver; receiver[Z0.u_2.h] = Unit; Unit }
        15 -> { val s = input as String; s }
        16 -> { val request = input as SearchHistoryRequest; request.name }
        17 -> { val receiver = input as SemanticsPropertyReceiver; receiver[Z0.u_2.h] = Unit; Unit }
        // Joins ids with dashes, so ids 3 and 7 give 3-7. An empty list gives an empty string, and
        // an element of another type throws.
        18 -> { val list = input as List<*>; list.joinToString(separator = "-") { (it as Channel).id.toString() } }
        19 -> { val list = input as List<*>; list.joinToString(separator = "-") { (it as Movie).id.toString() } }
        20 -> { val list = input as List<*>; list.joinToString(separator = "-") { (it as Series).id.toString() } }
        21 -> {
            // The returned value is cast to Context, and the choice between the two results
            // depends only on whether its package manager reports the leanback feature.
            val localMap = input as d0.m0_2
            // Devices without the leanback feature are not TVs
            if (!(d0.r_2.C(localMap, LocalContext) as Context).packageManager.hasSystemFeature("android.software.leanback")) y.b_2.c else y.e_2.b
        }
        22 -> { val value = input as L0.H_2?; true }
        // True for null and for any value whose a is not 2.
        23 -> { val value = input as L0.H_2?; value?.a != 2 }
        24 -> { val s = input as String; s.isNotEmpty() }
        25 -> { val variant = input as VodSeriesVariant; variant.rawSeriesId }
        26 -> { val season = input as Season; season.seasonNumber }
        27 -> { val episode = input as Episode; episode.id }
        28 -> { val entry = input as Map.Entry<*, *>; entry.key }
        else -> { val scope = input as F.r_2; F.b_2(i4.x_2.b(F.r_2.b)) }
    }
}
