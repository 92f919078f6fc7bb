package app.brarevel.home

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.data.local.entity.VirtualGroupEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.prefs.UiStyle
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.edit
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.graphics.toArgb
import app.brarevel.ui.theme.AppColors

/** The movie grid offers its sort: A-Z puts the library's movies in title order, Rating a group's best rated first. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class MoviesSortChipsTest {
    private val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
    private val c = app.generatedComponent() as StreamVaultAppComponent

    // Zulu, Alpha and Mike (rated 5, 9 and 7) of category 5, stored in that order; the provider's id.
    private fun storeMovies(): Long {
        val playlist = java.io.File.createTempFile("movies", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        return runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // Library order is the order they were stored in.
            c.provideMovieDao().mergeNewItems(provider.id, 5L, listOf("Zulu", "Alpha", "Mike").mapIndexed { i, name ->
                MovieEntity(streamId = 700L + i, name = name, categoryId = 5L, streamUrl = "http://example.invalid/$i.mkv", providerId = provider.id,
                    syncFingerprint = name, cacheState = "SUMMARY_ONLY", rating = listOf(5f, 9f, 7f)[i])
            })
            provider.id
        }
    }

    // Shows the movies screen on the app graph's view model, runs [check], and closes the screen.
    private fun onScreen(check: (android.app.Activity, MovieLibraryViewModel) -> Unit) {
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).moviesViewModelProvider.get() as MovieLibraryViewModel
        AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
            activity.setContent { MoviesScreen(onOpenMovie = { }, onResume = { }, viewModel = viewModel) }
            AppStart.settle(activity)
            check(activity, viewModel)
        }
    }

    @Test
    fun choosingTitleSortReordersTheGrid() {
        storeMovies()
        onScreen { activity, viewModel ->
            click(activity.window.decorView, activity.getString(R.string.categories_all))
            AppStart.settle(activity)
            assertEquals(listOf("Zulu", "Alpha", "Mike"), tiles(activity.window.decorView))

            click(activity.window.decorView, activity.getString(R.string.library_sort_title))
            AppStart.settle(activity)
            assertEquals(LibrarySortBy.TITLE, viewModel.uiState.value.sortBy)
            assertEquals(listOf("Alpha", "Mike", "Zulu"), tiles(activity.window.decorView))
            // The grid's title names the order it is under (LibraryLabels).
            assertEquals(listOf("All  3/3  ·  A-Z"), AppStart.screenTexts(activity).filter { it.startsWith("All  ") })
        }
    }

    /** A user's group keeps its own order, which a movie's Move changes, until Rating orders it best rated first (MovieComparator). */
    @Test
    fun ratingSortReordersAGroupsMovies() {
        val providerId = storeMovies()
        runBlocking {
            val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
            val groupId = db.contentIndexDao().insertGroup(VirtualGroupEntity(providerId = providerId, name = "Picks", contentType = ContentType.MOVIE))
            (700L..702L).forEachIndexed { position, streamId ->
                val id = db.openHelper.readableDatabase.query("SELECT id FROM movies WHERE stream_id = $streamId").use { it.moveToFirst(); it.getLong(0) }
                db.favoriteDao().upsert(FavoriteEntity(providerId = providerId, contentId = id, contentType = ContentType.MOVIE, position = position, groupId = groupId))
            }
        }
        onScreen { activity, viewModel ->
            AppStart.settleUntil { AppStart.screenTexts(activity).contains("Picks") }
            click(activity.window.decorView, "Picks")
            AppStart.settleUntil { viewModel.uiState.value.categoryMovies.size == 3 }
            AppStart.settle(activity)
            assertEquals(listOf("Zulu", "Alpha", "Mike"), tiles(activity.window.decorView))

            // A long-pressed movie of the group moves one place earlier (MovieRefreshTask stores the order).
            AppStart.nodes(activity.window.decorView).single {
                it.config.getOrNull(SemanticsActions.OnLongClick) != null && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Mike" }
            }.config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settleUntil { AppStart.screenTexts(activity).contains(activity.getString(R.string.category_option_move)) }
            click(activity.window.decorView, activity.getString(R.string.category_option_move))
            AppStart.settleUntil { viewModel.uiState.value.categoryMovies.map { it.name } == listOf("Zulu", "Mike", "Alpha") }
            click(activity.window.decorView, activity.getString(R.string.action_close))
            AppStart.settle(activity)
            assertEquals(listOf("Zulu", "Mike", "Alpha"), tiles(activity.window.decorView))

            click(activity.window.decorView, activity.getString(R.string.library_sort_rating))
            AppStart.settle(activity)
            assertEquals(listOf("Alpha", "Mike", "Zulu"), tiles(activity.window.decorView))
        }
    }

    /** The whole library of 65 movies shows its first page of 60; a load-more (the last row reached) brings the other 5 (MovieSelectionLoader's loadLimit). */
    @Test
    fun loadMoreAddsTheNextPage() {
        val providerId = storeMovies()
        runBlocking {
            c.provideMovieDao().mergeNewItems(providerId, 5L, (0 until 62).map { i ->
                MovieEntity(streamId = 800L + i, name = "Extra $i", categoryId = 5L, streamUrl = "http://example.invalid/x$i.mkv", providerId = providerId,
                    syncFingerprint = "x$i", cacheState = "SUMMARY_ONLY")
            })
        }
        onScreen { activity, viewModel ->
            click(activity.window.decorView, activity.getString(R.string.categories_all))
            AppStart.settleUntil { viewModel.uiState.value.movies.size >= 60 && !viewModel.uiState.value.isPreviewLoading }
            AppStart.settle(activity)
            // The list scrolled to its last row asks for the next page (FlowCollectionLambda).
            AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f)
            AppStart.settleUntil { viewModel.uiState.value.movies.size == 65 && !viewModel.uiState.value.isPreviewLoading }
            assertEquals(65, viewModel.uiState.value.movies.size)
            assertEquals(false, viewModel.uiState.value.hasMorePreview)
        }
    }

    /**
     * The classic browse style lists the categories beside the grid, which shows the whole library at once
     * (CategoryLoadCoroutine); a category's card (browse2.ChannelListContent) chooses it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun classicStyleShowsTheWholeLibraryBesideTheCategories() {
        val providerId = storeMovies()
        runBlocking { c.provideCategoryDao().insertAll(listOf(CategoryEntity(categoryId = 5L, name = "Drama", type = ContentType.MOVIE, providerId = providerId))) }
        runBlocking { app.dataStore.edit { it[PreferenceKeys.UI_STYLE] = UiStyle.CLASSIC.name } }
        // A TV's window is out of touch mode, where the cards take the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        try {
            onScreen { activity, viewModel ->
                AppStart.settleUntil { viewModel.uiState.value.selectedCategoryName == MovieLibraryViewModel.FULL_LIBRARY && viewModel.uiState.value.movies.size == 3 }
                AppStart.settle(activity)
                assertEquals(listOf("Zulu", "Alpha", "Mike"), tiles(activity.window.decorView))
                val card = AppStart.nodes(activity.window.decorView).first { node ->
                    node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } == listOf("Drama")
                }
                // The focused card is drawn on the focused surface, not on its label's near-white.
                card.config[SemanticsActions.RequestFocus].action!!.invoke()
                AppStart.settle(activity)
                val view = activity.window.decorView
                val shot = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888).also { view.draw(android.graphics.Canvas(it)) }
                assertEquals(AppColors.SurfaceFocused.toArgb(), shot.getPixel(card.boundsInWindow.right.toInt() - 8, card.boundsInWindow.center.y.toInt()))
                card.config[SemanticsActions.OnClick].action!!.invoke()
                AppStart.settleUntil { viewModel.uiState.value.selectedCategoryName == "Drama" }
            }
        } finally {
            // The settings store outlives the test in this sandbox.
            runBlocking { app.dataStore.edit { it.remove(PreferenceKeys.UI_STYLE) } }
        }
    }

    /**
     * A locked movie of the grid is drawn as the first commit's cell (MovieListItemContent): its Locked card shows in
     * place of the poster; a click chooses a movie, and a click on the chosen one asks the PIN rather than opening it;
     * an unlocked one opens.
     */
    @Test
    fun lockedMovieShowsTheLockedCardAndAsksThePin() {
        val providerId = storeMovies()
        runBlocking {
            c.provideMovieDao().mergeNewItems(providerId, 5L, listOf(MovieEntity(streamId = 900L, name = "Late", categoryId = 5L,
                streamUrl = "http://example.invalid/late.mkv", providerId = providerId, syncFingerprint = "late", cacheState = "SUMMARY_ONLY", isAdult = true)))
            app.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = true; it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 1 }
        }
        val opened = ArrayList<String>()
        try {
            val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).moviesViewModelProvider.get() as MovieLibraryViewModel
            AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
                activity.setContent { MoviesScreen(onOpenMovie = { opened += it.name }, onResume = { }, viewModel = viewModel) }
                AppStart.settle(activity)
                click(activity.window.decorView, activity.getString(R.string.categories_all))
                AppStart.settleUntil { viewModel.uiState.value.movies.size == 4 }
                AppStart.settle(activity)
                val locked = activity.getString(R.string.card_placeholder)
                assertEquals(listOf(locked), AppStart.screenTexts(activity).filter { it == locked })
                click(activity.window.decorView, locked)
                AppStart.settle(activity)
                assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog())
                click(activity.window.decorView, locked)
                AppStart.settle(activity)
                val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                assertEquals(true, prompt != null && prompt.isShowing)
                assertEquals(emptyList<String>(), opened)
                val alpha = { AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Alpha" } } }
                alpha().config[SemanticsActions.OnClick].action!!.invoke()
                AppStart.settle(activity)
                assertEquals(emptyList<String>(), opened)
                alpha().config[SemanticsActions.OnClick].action!!.invoke()
                AppStart.settle(activity)
                assertEquals(listOf("Alpha"), opened)
            }
        } finally {
            runBlocking { app.dataStore.edit { it.remove(PreferenceKeys.PARENTAL_CONTROL_ENABLED); it.remove(PreferenceKeys.PARENTAL_CONTROL_LEVEL) } }
        }
    }

    /** The grid's movie names (each card's title, after its poster's initial; its rating follows), in screen order. */
    private fun tiles(root: View): List<String> =
        AppStart.nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text }?.firstOrNull { t -> t in setOf("Zulu", "Alpha", "Mike") } }

    /** Clicks the first clickable node whose only text is [label]. */
    private fun click(root: View, label: String) {
        val found = AppStart.nodes(root).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } == listOf(label)
        }
        found!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
