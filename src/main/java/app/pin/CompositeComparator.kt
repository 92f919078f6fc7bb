/*
 * Comparator whose behaviour is picked by kind, with first and second cast to whatever that branch
 * needs. Most branches run the comparator in first and only consult a secondary key built from
 * second when it returns 0, so first sets the main order and second breaks ties. A wrong argument
 * type for a kind fails with ClassCastException at the cast.
 */
package app.pin

import errors.IllegalCommandException
import app.brarevel.domain.model.LiveChannelVariant
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.VodVariantObservation
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ChannelPresentationSettings
import app.brarevel.sync.LibraryBrowseRepository
import I4.BrowseMerger
import I4.VariantComparator
import I4.observationScore
import app.brarevel.playback.DecoderPolicy
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo
import java.util.LinkedHashMap
import java.util.Locale

class CompositeComparator(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> {
                val keySelector = second as Function1<Any?, Any?>
                val key = keySelector.invoke(a)
                val ranks = first as LinkedHashMap<Any?, Int>
                // Keys absent from ranks get Int.MAX_VALUE and sort after every ranked key; e.g.
                // with ranks {news=0, sports=1}, keys sports and movies compare as 1 vs MAX_VALUE
                // so sports comes first, while two unranked keys compare equal.
                val rankA = (ranks[key] as Int?) ?: Int.MAX_VALUE
                val rankB = (ranks[keySelector.invoke(b)] as Int?) ?: Int.MAX_VALUE
                return compareValues(rankA, rankB)
            }
            1 -> {
                val repository = first as ChannelListRepository
                val variant = b as LiveChannelVariant
                val channelPresentationSettings = second as ChannelPresentationSettings
                val mode = channelPresentationSettings.preferenceMode
                // Scores are passed as b then a, so a higher variantScore sorts earlier; both
                // sides read preferenceMode from the same settings object.
                return compareValues(repository.variantScore(variant, mode), repository.variantScore(a as LiveChannelVariant, channelPresentationSettings.preferenceMode))
            }
            2 -> {
                var c = (first as Comparator<Any?>).compare(a, b)
                // Ties fall back to the release timestamp of each Pair's Movie with b's value
                // first, so larger timestamps come before smaller ones.
                if (c == 0) c = compareValues(LibraryBrowseRepository.extractReleaseTimestamp((b as Pair<*, *>).first as Movie), LibraryBrowseRepository.extractReleaseTimestamp((a as Pair<*, *>).first as Movie))
                return c
            }
            3 -> {
                var c = (first as Comparator<Any?>).compare(a, b)
                if (c == 0) {
                    val keySelector = second as Function1<Any?, Any?>
                    // Ties go to the shorter selected string; e.g. "Arte" and "Arte HD" give 4 vs
                    // 7, so "Arte" sorts ahead.
                    c = compareValues((keySelector.invoke(a) as String).length, (keySelector.invoke(b) as String).length)
                }
                return c
            }
            4 -> {
                var c = (first as CompositeComparator).compare(a, b)
                // The base comparator here is another CompositeComparator, so these nest; ties
                // compare the selected strings lowercased with Locale.ROOT, which ignores case the
                // same way on any device locale.
                if (c == 0) c = compareValues(((second as Function1<Any?, Any?>).invoke(a) as String).lowercase(Locale.ROOT), ((second as Function1<Any?, Any?>).invoke(b) as String).lowercase(Locale.ROOT))
                return c
            }
            5 -> {
                var c = (first as Comparator<Any?>).compare(a, b)
                // Branches 5 to 7 run identical code: ties go to the Movie with the lower
                // observationScore against the map in second.
                if (c == 0) c = compareValues(BrowseMerger.observationScore(a as Movie, second as Map<Long, VodVariantObservation>), BrowseMerger.observationScore(b as Movie, second as Map<Long, VodVariantObservation>))
                return c
            }
            6 -> {
                var c = (first as Comparator<Any?>).compare(a, b)
                if (c == 0) c = compareValues(BrowseMerger.observationScore(a as Movie, second as Map<Long, VodVariantObservation>), BrowseMerger.observationScore(b as Movie, second as Map<Long, VodVariantObservation>))
                return c
            }
            7 -> {
                var c = (first as Comparator<Any?>).compare(a, b)
                if (c == 0) c = compareValues(BrowseMerger.observationScore(a as Movie, second as Map<Long, VodVariantObservation>), BrowseMerger.observationScore(b as Movie, second as Map<Long, VodVariantObservation>))
                return c
            }
            8 -> {
                var c = (first as Comparator<Any?>).compare(a, b)
                // Branches 8 to 10 break ties the same way for Series; only branch 9 requires its
                // base comparator to be a VariantComparator.
                if (c == 0) c = compareValues(observationScore(a as Series, second as Map<Long, VodVariantObservation>), observationScore(b as Series, second as Map<Long, VodVariantObservation>))
                return c
            }
            9 -> {
                var c = (first as VariantComparator).compare(a, b)
                if (c == 0) c = compareValues(observationScore(a as Series, second as Map<Long, VodVariantObservation>), observationScore(b as Series, second as Map<Long, VodVariantObservation>))
                return c
            }
            10 -> {
                var c = (first as Comparator<Any?>).compare(a, b)
                if (c == 0) c = compareValues(observationScore(a as Series, second as Map<Long, VodVariantObservation>), observationScore(b as Series, second as Map<Long, VodVariantObservation>))
                return c
            }
            else -> {
                var c = (first as Comparator<Any?>).compare(a, b)
                if (c == 0) {
                    // Software decoders are recognised by their lowercased codec name.
                    fun isSoftwareDecoder(name: String): Boolean {
                        // Locale.ROOT lowercasing lets "C2.Android.avc.decoder" match the
                        // "c2.android." prefix; "ffmpeg" and "avcodec" match anywhere in the name.
                        val lowercase = name.lowercase(Locale.ROOT)
                        return lowercase.startsWith("omx.google.") || lowercase.startsWith("c2.android.") || lowercase.contains("ffmpeg") || lowercase.contains("avcodec")
                    }
                    // Any kind above 10 or below 0 reaches this branch; the rank is only computed
                    // on a tie, and an ordinal outside 0 to 3 throws IllegalCommandException.
                    val policy = second as DecoderPolicy
                    // Policy 1 sorts software decoders last, policies 2 and 3 sort them first, policy 0 ignores them.
                    c = compareValues(when (policy.ordinal) {
                        // A software codec scores 1 against a hardware codec's 0, so
                        // compareValues(1, 0) = 1; two codecs of the same kind tie at 0.
                        1 -> if (isSoftwareDecoder((a as CodecInfo).name)) 1 else 0
                        2, 3 -> if (isSoftwareDecoder((a as CodecInfo).name)) 0 else 1
                        0 -> 0
                        else -> throw IllegalCommandException(0)
                    }, when (policy.ordinal) {
                        1 -> if (isSoftwareDecoder((b as CodecInfo).name)) 1 else 0
                        2, 3 -> if (isSoftwareDecoder((b as CodecInfo).name)) 0 else 1
                        0 -> 0
                        else -> throw IllegalCommandException(0)
                    })
                }
                return c
            }
        }
    }
}
