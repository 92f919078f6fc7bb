/*
 * Renders CountryCodeNormalizer.RatingsRow in a bare ComponentActivity twice, once not loading and
 * once loading. Each time it compares the content descriptions in its semantics tree with the
 * expected chip labels, in order. The descriptions helper walks the view hierarchy down to each
 * Compose root and gathers descriptions depth first. Each round closes its activity and idles the
 * main looper before the next begins.
 */
package app.brarevel.series

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.brarevel.domain.model.ExternalRatingValue
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.playback.CountryCodeNormalizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The outside ratings row of the series and movie details, drawn by the first commit's chips (RatingChipsContent). */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class RatingsRowTest {
    /**
     * ViewRootForTest and measureAndLayoutForTest need these opt-ins.
     */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun descriptions(view: View): List<String> {
        val found = ArrayList<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let(found::addAll)
            node.children.forEach(::collect)
        }
        fun walk(v: View) {
            // Layout is forced first so the semantics tree matches the latest composition. The
            // unmerged tree keeps each chip's description separate instead of merging it into a
            // parent.
            if (v is ViewRootForTest) { v.measureAndLayoutForTest(); collect(v.semanticsOwner.unmergedRootSemanticsNode) }
            else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return found
    }

    /** Each known rating is a chip named by its source; a source without one shows "…" while they load, else nothing. */
    @Test
    fun eachKnownRatingIsAChipNamedByItsSource() {
        // Only IMDb and Metacritic have values, so Rotten Tomatoes and TMDb show "…" only while
        // loading and are absent otherwise.
        val ratings = ExternalRatings(imdb = ExternalRatingValue("8.1"), metacritic = ExternalRatingValue("74"))
        for ((loading, expected) in listOf(false to listOf("IMDb rating 8.1", "Metacritic score 74"),
            true to listOf("IMDb rating 8.1", "Rotten Tomatoes score …", "Metacritic score 74", "TMDb rating …"))) {
            // A fresh activity for each case keeps the first composition out of the second one's
            // tree.
            val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            screen.get().setContent { CountryCodeNormalizer.RatingsRow(ratings, loading, null) }
            AppStart.settle(screen.get())
            assertEquals(expected, descriptions(screen.get().window.decorView))
            screen.close()
            // Idling after close runs the activity's pending teardown before the next case starts.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
