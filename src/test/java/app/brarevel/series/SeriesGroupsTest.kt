/*
 * Drives the series tab of a launched main activity under Robolectric, after a provider, one
 * series category and one series are written straight to the database. LibraryScreen holds the
 * steps the tests share: it reads the screen's texts, clicks a label and waits for a predicate
 * over those texts, and types through the SetText semantics action of an editable node. UI steps
 * are checked against the database through the component's DAOs, so what the screen shows is
 * compared with the stored groups and favourites. The hidden category is shown again in a finally
 * block because the settings store is kept across tests.
 */
package app.brarevel.series

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A library screen's steps: clicks that wait for the screen to follow, and typing into its search field (the first) or its group name field (the last). */
internal object LibraryScreen {
    /**
     * Every wait and assertion in these tests tests membership in this list of screen texts, so a
     * label counts as shown when any node carries it.
     */
    fun texts(activity: Activity) = AppStart.screenTexts(activity)

    /**
     * Clicks the node with this label, polls until the predicate holds for the current texts, and
     * then settles once more before the next step runs.
     */
    fun clickAndSettle(activity: Activity, label: String, until: (List<String>) -> Boolean) {
        AppStart.click(activity, label)
        AppStart.settleUntil { until(texts(activity)) }
        AppStart.settle(activity)
    }

    fun type(activity: Activity, value: String, search: Boolean = false) {
        // Keeps only the nodes that offer SetText, in the order AppStart.nodes returns them. The
        // search field is taken as the first and the group name field as the last, so a dialog's
        // field must be the last editable node on screen.
        val fields = AppStart.nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val field = if (search) fields.first() else fields.last()
        // Replaces the field's whole value through the semantics action instead of key events, so
        // an empty string clears the field.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppStart.settle(activity)
    }
}

/** The series tab from the start: the user's groups are made, opened, renamed and deleted, a provider's category hidden. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class SeriesGroupsTest {
    private val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
    private val c = app.generatedComponent() as StreamVaultAppComponent
    /**
     * The database seeded and queried here comes from the same component that gives the app its
     * repositories.
     */
    private val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase

    @Test
    fun aGroupIsMadeOpenedRenamedAndDeletedAndACategoryHidden() {
        // Seeding comes before the activity starts, so the tab can find the category on its first
        // load. The returned id keys every DAO lookup and the cleanup.
        val providerId = seedDramaShows()
        try {
            AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
                AppStart.settle(activity)
                // Waiting for "Drama Shows" shows that the seeded category has reached the screen
                // before any assertion runs.
                clickAndSettle(activity, "Series") { "Drama Shows" in it }
                // No favourite yet: no favourites' shelf.
                assertFalse(texts(activity).toString(), "Favourites" in texts(activity))
                // The search field shows the series whose title holds the typed text, with no category chosen.
                type(activity, "harbour", search = true)
                // The lower-case query must find the capitalised title "Harbour Lights".
                AppStart.settleUntil { "Harbour Lights" in texts(activity) }
                assertTrue(texts(activity).toString(), "Harbour Lights" in texts(activity))
                // Clears the search, so the later steps see the category chips and shelves instead
                // of search results.
                type(activity, "", search = true)
                // A blank name makes no group; a name does.
                clickAndSettle(activity, "Create group") { "Create" in it }
                // Create is pressed with the name field untouched, so the empty-name error must
                // appear. The dialog is then opened again to type a real name.
                AppStart.click(activity, "Create")
                AppStart.settleUntil { "Group name can't be empty" in texts(activity) }
                clickAndSettle(activity, "Create group") { "Create" in it }
                type(activity, "Kids")
                clickAndSettle(activity, "Create") { "Kids" in it }
                // single() fails unless exactly one SERIES group exists for the provider. The
                // blank attempt must have made none and "Kids" exactly one.
                val group = runBlocking { db.contentIndexDao().observeGroups(providerId, ContentType.SERIES.name).first().single() }
                // A favourites row for series 601 under the group's id means the series is in the
                // group. It is written as a function so that each call reads the database afresh.
                fun inGroup() = runBlocking { db.favoriteDao().findExisting(providerId, 601L, ContentType.SERIES.name, group.id) } != null

                // A long-pressed series shows the groups: one it isn't in takes it, one it is in gives it back.
                clickAndSettle(activity, "Drama Shows") { "Harbour Lights" in it }
                assertTrue(texts(activity).toString(), "Harbour Lights" in texts(activity))
                // Invokes the long-click action of the one node whose content description starts
                // with the series name. single() fails if no node or several nodes match.
                AppStart.nodes(activity.window.decorView).single {
                    it.config.getOrNull(SemanticsActions.OnLongClick) != null && it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()?.startsWith("Harbour Lights") == true
                }.config[SemanticsActions.OnLongClick].action!!.invoke()
                // "+ Kids" labels a group the series is not in, and after the click the same group
                // reads "✓ Kids".
                AppStart.settleUntil { "+ Kids" in texts(activity) }
                clickAndSettle(activity, "+ Kids") { "✓ Kids" in it }
                assertTrue(inGroup())
                // The favourite mark: put on, then taken off through SeriesRemovalJob.
                fun favourite() = runBlocking { db.favoriteDao().findExisting(providerId, 601L, ContentType.SERIES.name, null) } != null
                // The favourite mark is the same kind of favourites row but with a null group id,
                // so it is checked apart from group membership.
                clickAndSettle(activity, "Add to favourites") { "Remove from favourites" in it }
                assertTrue(favourite())
                // Back on the shelves (the chosen category again), the favourites' shelf (the first commit's FavoritesContent) holds it.
                clickAndSettle(activity, "Drama Shows") { "Library order" !in it }
                assertTrue(texts(activity).toString(), "Favourites" in texts(activity) && "Harbour Lights" in texts(activity))
                // Chooses the category again, so the favourite toggle and the group labels can be
                // reached for the next steps.
                clickAndSettle(activity, "Drama Shows") { "Library order" in it }
                clickAndSettle(activity, "Remove from favourites") { "Add to favourites" in it }
                assertFalse(favourite())
                // The group is toggled off and then on again, so the series is back in Kids when
                // the sheet closes. The chip check below relies on that.
                clickAndSettle(activity, "✓ Kids") { "+ Kids" in it }
                assertFalse(inGroup())
                clickAndSettle(activity, "+ Kids") { "✓ Kids" in it }
                clickAndSettle(activity, "Close") { "✓ Kids" !in it }

                // The group's chip shows the series put into it.
                clickAndSettle(activity, "Kids") { "Harbour Lights" in it }
                assertTrue(texts(activity).toString(), "Harbour Lights" in texts(activity))

                clickAndSettle(activity, "Rename") { "Save" in it }
                // A name made only of a space must be rejected like an empty one.
                type(activity, " ")
                clickAndSettle(activity, "Save") { "Group name can't be empty" in it }
                // " Family " with surrounding spaces must be saved and shown as "Family". "Kids"
                // and "Save" vanishing marks the rename as done and the dialog as closed.
                type(activity, " Family ")
                clickAndSettle(activity, "Save") { "Family" in it && "Kids" !in it && "Save" !in it }
                assertTrue(texts(activity).toString(), "Family" in texts(activity) && "Kids" !in texts(activity) && "Save" !in texts(activity))

                clickAndSettle(activity, "Family") { "Delete" in it }
                // Cancel closes the delete dialog and keeps the group.
                clickAndSettle(activity, "Delete") { "Confirm" in it }
                // Cancel must close the delete dialog and keep the group.
                clickAndSettle(activity, "Cancel") { "Confirm" !in it }
                assertTrue(texts(activity).toString(), "Family" in texts(activity) && "Confirm" !in texts(activity))
                clickAndSettle(activity, "Delete") { "Confirm" in it }
                // After Confirm, the group's chip is gone from the screen.
                clickAndSettle(activity, "Confirm") { "Family" !in it }
                assertFalse(texts(activity).toString(), "Family" in texts(activity))

                clickAndSettle(activity, "Drama Shows") { "Hide" in it }
                // Hiding the provider's category removes its chip from the tab. The finally block
                // below undoes this for category 7.
                clickAndSettle(activity, "Hide") { "Drama Shows" !in it }
                assertFalse(texts(activity).toString(), "Drama Shows" in texts(activity))
            }
        } finally {
            // The settings store outlives the test in this sandbox: the category is shown again.
            runBlocking { (c.parentalControlRepositoryProvider.get() as ParentalControlRepository).setCategoryHidden(providerId, ContentType.SERIES, 7L, false) }
        }
    }

    /** An opened group with no series in it shows the grid's empty cell (the first commit's CatalogGridAction 1). */
    @Test
    fun anEmptyGroupSaysSo() {
        // Seeds the same provider, category and series. The returned id is not needed here.
        seedDramaShows()
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            AppStart.settle(activity)
            clickAndSettle(activity, "Series") { "Drama Shows" in it }
            // The empty-grid message is read from the app's resources by its id, so the check
            // follows whatever text that resource holds.
            val empty = activity.getString(2131756168)
            // The message must be absent before a group is opened, so its later appearance can
            // only come from the empty group.
            assertFalse(texts(activity).toString(), empty in texts(activity))
            clickAndSettle(activity, "Create group") { "Create" in it }
            type(activity, "Kids")
            clickAndSettle(activity, "Create") { "Kids" in it }
            // Waits for both the opened group's sort control and the empty message together.
            clickAndSettle(activity, "Kids") { "Library order" in it && empty in it }
            assertTrue(texts(activity).toString(), empty in texts(activity))
        }
    }

    /** An active M3U provider "Den" with the series category Drama Shows holding Harbour Lights; its id. */
    private fun seedDramaShows(): Long {
        // A one-entry M3U playlist in a temporary file. It is passed as a file URL, so saving the
        // provider reads a local source.
        val playlist = File.createTempFile("series", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        val providerId = runBlocking {
            // The id is read from the active provider, so the test relies on the save making this
            // provider active.
            providers.saveM3u("file://" + playlist.absolutePath, "Den", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
            providers.observeActiveProvider().first()!!.id
        }
        // Category 7 is the id that the series row below points to and the one the cleanup shows
        // again.
        runBlocking { c.provideCategoryDao().insertAll(listOf(CategoryEntity(categoryId = 7L, name = "Drama Shows", type = ContentType.SERIES, providerId = providerId))) }
        // The series row is inserted by raw SQL with every listed column given. Id 601 is the one
        // that inGroup and favourite look up, and category_id 7 puts it under "Drama Shows".
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                "sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at, category_id) VALUES (601, 601, 'Harbour Lights', 0, 1, ?, 0, 0, '', 'FULL', 0, 0, 7)",
            arrayOf<Any>(providerId),
        )
        return providerId
    }
}
