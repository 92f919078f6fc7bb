/*
 * Drives the movies tab of the full app end to end under Robolectric, against the app's own
 * database. A one-entry M3U provider is saved, then a movie category, one movie and a
 * playback-history row are written straight through the DAOs, and the activity is launched on home
 * and clicked through. Each UI step waits on the screen's texts before going on, and the database
 * is read back to confirm group membership and the favourite mark. A second test draws the decor
 * view into a bitmap and checks a corner pixel against the theme's panel colour.
 */
package app.brarevel.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.start.AppStart
import app.brarevel.series.LibraryScreen.clickAndSettle
import app.brarevel.series.LibraryScreen.texts
import app.brarevel.series.LibraryScreen.type
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import app.brarevel.ui.theme.AppColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The movies tab from the start: the user's groups are made, opened, renamed and deleted, a provider's category hidden. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class MovieGroupsTest {
    /**
     * The component and database come from the running application, so rows written here are the
     * ones the screens later read.
     */
    private val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
    private val c = app.generatedComponent() as StreamVaultAppComponent
    private val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase

    @Test
    fun aGroupIsMadeOpenedRenamedAndDeletedAndACategoryHidden() {
        // The temporary playlist only gives saveM3u something to import; the movie the test works
        // with is inserted separately below.
        val playlist = File.createTempFile("movies", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        val providerId = runBlocking {
            // The id is read from the active provider rather than from the save result, so every
            // row written below is tied to the provider the screens show.
            providers.saveM3u("file://" + playlist.absolutePath, "Den", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
            providers.observeActiveProvider().first()!!.id
        }
        runBlocking {
            // The category and the movie share categoryId 8, the provider-side id, which is what
            // places Harbour Film under Action Films.
            c.provideCategoryDao().insertAll(listOf(CategoryEntity(categoryId = 8L, name = "Action Films", type = ContentType.MOVIE, providerId = providerId)))
            c.provideMovieDao().mergeNewItems(providerId, 8L, listOf(MovieEntity(streamId = 801L, name = "Harbour Film", categoryId = 8L,
                streamUrl = "http://example.invalid/801.mkv", providerId = providerId, syncFingerprint = "801", cacheState = "SUMMARY_ONLY", rating = 7f, addedAt = 1_000L)))
        }
        // The movie's row id is assigned on insert, so it is looked up by stream id; history and
        // favourite rows refer to this id as contentId.
        val movieId = db.openHelper.readableDatabase.query("SELECT id FROM movies WHERE stream_id = 801").use { it.moveToFirst(); it.getLong(0) }
        // A movie watched a tenth of the way stands on the continue-watching shelf (loadHistory).
        runBlocking { db.playbackHistoryDao().upsert(PlaybackHistoryEntity(contentId = movieId, contentType = ContentType.MOVIE, providerId = providerId,
            title = "Half-watched film", streamUrl = "http://example.invalid/801.mkv", resumePositionMs = 10_000L, totalDurationMs = 100_000L)) }
        // The finally block runs even when an assertion fails partway, so the hidden category is
        // always restored.
        try {
            AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
                AppStart.settle(activity)
                // clickAndSettle waits until its predicate holds on the screen texts, here until
                // both the category chip and the history entry have loaded.
                clickAndSettle(activity, "Movies") { "Action Films" in it && "Half-watched film" in it }
                assertTrue(texts(activity).toString(), "Continue watching movies" in texts(activity))
                // No favourite yet: no favourites' shelf.
                assertFalse(texts(activity).toString(), "Favourites" in texts(activity))
                // The newest movies' shelf (HomeSectionsLoader's section) shows the film.
                AppStart.settleUntil { "Recommended movies" in texts(activity) && "Harbour Film" in texts(activity) }
                assertTrue(texts(activity).toString(), "Harbour Film" in texts(activity))
                // The search field shows the movies whose title holds the typed text, with no category chosen.
                type(activity, "Harbour", search = true)
                AppStart.settleUntil { "Harbour Film" in texts(activity) }
                assertTrue(texts(activity).toString(), "Harbour Film" in texts(activity))
                // Clearing the search before making a group returns the tab to its unfiltered
                // state.
                type(activity, "", search = true)
                clickAndSettle(activity, "Create group") { "Create" in it }
                // Pressing Create with no name typed must show the empty-name error rather than
                // make a group.
                AppStart.click(activity, "Create")
                AppStart.settleUntil { "Group name can't be empty" in texts(activity) }
                type(activity, "Kids")
                clickAndSettle(activity, "Create") { "Kids" in it }
                // single() holds because Kids is the provider's only movie group; its id then
                // scopes the membership lookup.
                val group = runBlocking { db.contentIndexDao().observeGroups(providerId, ContentType.MOVIE.name).first().single() }
                // A favourite row carrying this group id means membership in the group; the same
                // lookup with a null group id, in favourite() below, is the plain favourite mark.
                fun inGroup() = runBlocking { db.favoriteDao().findExisting(providerId, movieId, ContentType.MOVIE.name, group.id) } != null

                // A long-pressed movie shows the groups: one it isn't in takes it, one it is in gives it back.
                clickAndSettle(activity, "Action Films") { "Harbour Film" in it }
                // Exactly one node must both take a long click and carry the movie's title;
                // invoking that action opens the movie's group options.
                AppStart.nodes(activity.window.decorView).single {
                    it.config.getOrNull(SemanticsActions.OnLongClick) != null && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Harbour Film" }
                }.config[SemanticsActions.OnLongClick].action!!.invoke()
                // A leading + marks a group the movie is not in and ✓ one it is in; each click
                // flips between the two.
                AppStart.settleUntil { "+ Kids" in texts(activity) }
                clickAndSettle(activity, "+ Kids") { "✓ Kids" in it }
                assertTrue(inGroup())
                // The favourite mark: put on through MovieStateUpdate, then taken off.
                fun favourite() = runBlocking { db.favoriteDao().findExisting(providerId, movieId, ContentType.MOVIE.name, null) } != null
                clickAndSettle(activity, "Add to favourites") { "Remove from favourites" in it }
                assertTrue(favourite())
                // Back on the shelves (the chosen category again), the favourites' shelf (the first commit's FavoritesContent) holds it.
                clickAndSettle(activity, "Action Films") { "Continue watching movies" in it }
                // Below the frame's margin the shelves are scrolled down to it.
                AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                    .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 200f)
                // The favourites shelf only appears once the scroll has brought it into view.
                AppStart.settleUntil { "Favourites" in texts(activity) }
                assertTrue(texts(activity).toString(), "Favourites" in texts(activity))
                clickAndSettle(activity, "Action Films") { "Library order" in it }
                clickAndSettle(activity, "Remove from favourites") { "Add to favourites" in it }
                assertFalse(favourite())
                // The group is left, checked in the database, then joined again, so the group
                // holds exactly one movie for the steps that follow.
                clickAndSettle(activity, "✓ Kids") { "+ Kids" in it }
                assertFalse(inGroup())
                clickAndSettle(activity, "+ Kids") { "✓ Kids" in it }
                clickAndSettle(activity, "Close") { "✓ Kids" !in it }

                // The group's chip shows the movie put into it, its heading counting it.
                clickAndSettle(activity, "Kids") { "Harbour Film" in it }
                // The heading shows the group name with 1/1 for its single movie.
                assertTrue(texts(activity).toString(), "Harbour Film" in texts(activity) && "Kids  1/1" in texts(activity))

                clickAndSettle(activity, "Rename") { "Save" in it }
                // The name is typed with spaces on both sides, and the saved chip is then looked
                // for as Family.
                type(activity, " Family ")
                clickAndSettle(activity, "Save") { "Family" in it && "Kids" !in it }
                assertTrue(texts(activity).toString(), "Family" in texts(activity) && "Kids" !in texts(activity))

                clickAndSettle(activity, "Family") { "Delete" in it }
                // Deleting takes a second Confirm step; only after it does the Family chip
                // disappear.
                clickAndSettle(activity, "Delete") { "Confirm" in it }
                clickAndSettle(activity, "Confirm") { "Family" !in it }
                assertFalse(texts(activity).toString(), "Family" in texts(activity))

                // Clicking the chosen category now opens its options, which offer Hide.
                clickAndSettle(activity, "Action Films") { "Hide" in it }
                clickAndSettle(activity, "Hide") { "Action Films" !in it }
                assertFalse(texts(activity).toString(), "Action Films" in texts(activity))
            }
        } finally {
            // The settings store outlives the test in this sandbox: the category is shown again.
            runBlocking { (c.parentalControlRepositoryProvider.get() as ParentalControlRepository).setCategoryHidden(providerId, ContentType.MOVIE, 8L, false) }
        }
    }

    /** The movies tab draws the library in the first commit's frame (LibraryScaffoldContent): its margin shows the frame's gradient, not the library's background. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLibraryIsDrawnInItsFrame() {
        // NATIVE graphics mode lets view.draw below produce real pixels instead of blank output.
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            AppStart.settle(activity)
            clickAndSettle(activity, "Movies") { "Create group" in it }
            val view = activity.window.decorView
            // The bitmap is the decor view's own size, so width - 1 and height - 1 address its
            // last pixel in each direction.
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            // The bottom right corner is the gradient's end (Panel).
            assertEquals(AppColors.Panel.toArgb(), shot.getPixel(view.width - 1, view.height - 1))
        }
    }
}
