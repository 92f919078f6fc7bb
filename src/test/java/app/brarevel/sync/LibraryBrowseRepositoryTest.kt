/*
 * Checks LibraryBrowseRepository through the app's own dependency graph under StartRunner. Each
 * test gets the repository and an M3U provider from moviesOfTwoCategories, adds movie rows with
 * mergeNewItems, and reads them through loadPage, buildBrowseFlow, loadMoviesByCategory,
 * searchMovies or movieSuggestions. Parental control and the VOD duplicate and variant choices are
 * set in the application's DataStore. Each test that sets them clears the whole store in finally,
 * so no setting carries into the next test. The Stalker test instead runs a local portal server
 * over a generated playlist and checks the saved hydration state.
 */
package app.brarevel.sync

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.VodVariantObservation
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.data.local.entity.MovieCategoryHydrationEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.start.ProviderStandIn
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A movie category in library order lists its own films only; a searched name finds its film. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class LibraryBrowseRepositoryTest {
    @Test
    fun aCategoryPageInLibraryOrderHoldsOnlyThatCategorysMovies() = runBlocking {
        // Category 5 holds Heat and Ronin, and category 6 holds Airplane and Clue.
        val (repository, providerId) = moviesOfTwoCategories()

        val page = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 5L))

        // The exact list also proves that category 6's films are left out.
        assertEquals(listOf("Heat", "Ronin"), page.items.map { it.name })
    }

    /** A typed name finds its film among all the provider's (TagFlowSource through MovieSeriesListMapper). */
    @Test
    fun aSearchedNameListsThatMovie() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()

        // The search spans all of the provider's categories, and Clue lives in category 6.
        val page = repository.loadPage(LibraryBrowseQuery(providerId, searchQuery = "Clue"))

        assertEquals(listOf("Clue"), page.items.map { it.name })
    }

    /**
     * The library in title and in rating order pages on after the last movie of the page before (the keyset pages
     * of BrowseCategoryLoader through MoviesBrowseFetcher): the second page of 40 holds the right five, ties in
     * rating ordered by name.
     */
    @Test
    fun aPageAfterTheFirstFortyFollowsInTitleAndRatingOrder() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        // This adds 41 films, M00 to M40, in category 7, with ratings cycling 1 to 5 by i % 5 + 1.
        // So 8 films have each rating from 5 down to 2, and 9 films (M00, M05 to M40) have rating
        // 1.
        c.provideMovieDao().mergeNewItems(providerId, 7L, (0 until 41).map { i ->
            val name = "M%02d".format(i)
            MovieEntity(streamId = 1000L + i, name = name, categoryId = 7L, streamUrl = "http://example.invalid/$name.mkv",
                providerId = providerId, syncFingerprint = name, cacheState = "SUMMARY_ONLY", rating = (i % 5 + 1).toFloat())
        })

        // By title the 45 films run Airplane, Clue, Heat, M00 to M40 (indexes 3 to 43), then Ronin
        // at 44. Offset 40 therefore gives M37, M38, M39, M40 and Ronin.
        val byTitle = repository.loadPage(LibraryBrowseQuery(providerId, sortBy = LibrarySortBy.TITLE, offset = 40, limit = 5))
        // By rating, the four 8-film groups fill indexes 0 to 31, and rating 1 starts at 32 with
        // M00, M05, M10, M15. Offset 36 therefore gives M20 to M40, and the four films without a
        // rating sort after them.
        val byRating = repository.loadPage(LibraryBrowseQuery(providerId, sortBy = LibrarySortBy.RATING, offset = 36, limit = 5))

        assertEquals(listOf("M37", "M38", "M39", "M40", "Ronin"), byTitle.items.map { it.name })
        assertEquals(listOf("M20", "M25", "M30", "M35", "M40"), byRating.items.map { it.name })
    }

    /** The library's own page (title order) and a searched page mark the films among the favourites by their content id. */
    @Test
    fun theLibraryPageMarksTheFavouriteFilm() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        // Ronin's id is read from a page so the favourite uses the database id, not the stream id.
        val ronin = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 5L)).items.first { it.name == "Ronin" }
        c.provideFavoriteDao().insertFavorite(FavoriteEntity(providerId = providerId, contentId = ronin.id, contentType = ContentType.MOVIE))

        val page = repository.loadPage(LibraryBrowseQuery(providerId, sortBy = LibrarySortBy.TITLE))

        // Only isFavorite is checked here, across the whole library in title order.
        assertEquals(listOf("Ronin"), page.items.filter { it.isFavorite }.map { it.name })
        // A searched page (SearchQuery's full-text page) marks it too.
        assertEquals(listOf(true), repository.loadPage(LibraryBrowseQuery(providerId, searchQuery = "Ronin")).items.map { it.isFavorite })
    }

    /** A full-text search the database fails on gives way to the name search (searchMovies). */
    @Test
    fun aBrokenFullTextIndexStillFindsTheMovieByName() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).openHelper.writableDatabase.execSQL("DROP TABLE movies_fts")

        // With movies_fts dropped above, the full-text query fails, so Clue can only come from the
        // name match.
        val found = repository.searchMovies("Clue", providerId).first()

        assertEquals(listOf("Clue"), found.map { it.name })
    }

    /** From parental level 3 on, a category's user-protected movie leaves its list (CategoryEntityFlow through CategoryBrowseMapper). */
    @Test
    fun fromLevelThreeAUserProtectedMovieLeavesItsCategory() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        (context.generatedComponent() as StreamVaultAppComponent).provideMovieDao().mergeNewItems(providerId, 5L, listOf(
            MovieEntity(streamId = 77L, name = "Locked", categoryId = 5L, streamUrl = "http://example.invalid/locked.mkv",
                providerId = providerId, syncFingerprint = "Locked", cacheState = "SUMMARY_ONLY", isUserProtected = true)))
        try {
            // Before parental control is on, Locked is listed with the others.
            assertEquals(setOf("Heat", "Locked", "Ronin"), repository.loadMoviesByCategory(5L, 10, providerId).first().map { it.name }.toSet())
            // Both keys are needed: the switch and level 3.
            context.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = true; it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 3 }
            assertEquals(setOf("Heat", "Ronin"), repository.loadMoviesByCategory(5L, 10, providerId).first().map { it.name }.toSet())
        } finally {
            // clear() empties the whole application store, not only the two keys set here.
            context.dataStore.edit { it.clear() }
        }
    }

    /** At level 3 a searched page leaves the adult film out and still says another page follows. */
    @Test
    fun fromLevelThreeASearchedPageLeavesTheAdultFilmOutAndGoesOn() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        (context.generatedComponent() as StreamVaultAppComponent).provideMovieDao().mergeNewItems(providerId, 5L, listOf("A", "B", "C", "D").map { name ->
            MovieEntity(streamId = 90L + name[0].code, name = "Film $name", categoryId = 5L, streamUrl = "http://example.invalid/$name.mkv",
                providerId = providerId, syncFingerprint = name, cacheState = "SUMMARY_ONLY", isAdult = name == "A")
        })
        try {
            // Level 3 hides Film A, which is the only adult film.
            context.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = true; it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 3 }
            // The expected Film B alone, with hasMore true, shows that a page of two keeps its
            // place after dropping Film A rather than filling up with Film C.
            val page = repository.loadPage(LibraryBrowseQuery(providerId, searchQuery = "Film", limit = 2))
            assertEquals(listOf("Film B"), page.items.map { it.name })
            assertEquals(true, page.hasMore)
        } finally {
            context.dataStore.edit { it.clear() }
        }
    }

    /** In progress (BrowseGroupFn, the watched ids): a started film is, one played to 96 % is not. */
    @Test
    fun aNearlyCompleteMovieIsNotInProgressAStartedOneIs() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        // Tenet's row carries watchProgress 9_600, while its history below is at 96 %, so the two
        // sources disagree.
        c.provideMovieDao().mergeNewItems(providerId, 5L, listOf(MovieEntity(streamId = 88L, name = "Tenet", categoryId = 5L,
            streamUrl = "http://example.invalid/tenet.mkv", providerId = providerId, syncFingerprint = "Tenet", cacheState = "SUMMARY_ONLY", watchProgress = 9_600L)))
        val movies = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 5L)).items
        // Out of 10_000 ms, Heat is at 30 %, while Ronin and Tenet are at 96 %.
        listOf("Heat" to 3_000L, "Ronin" to 9_600L, "Tenet" to 9_600L).forEach { (name, position) ->
            val movie = movies.first { it.name == name }
            (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).playbackHistoryDao().upsert(PlaybackHistoryEntity(contentId = movie.id,
                contentType = ContentType.MOVIE, providerId = providerId, title = name, streamUrl = movie.streamUrl, resumePositionMs = position, totalDurationMs = 10_000L))
        }

        val page = repository.loadPage(LibraryBrowseQuery(providerId, sortBy = LibrarySortBy.TITLE, filterBy = LibraryFilterType.IN_PROGRESS))

        // Only Heat counts: the histories at 96 % take Ronin and Tenet out.
        assertEquals(listOf("Heat"), page.items.map { it.name })
        // The list filtered in memory: a film watched to the end by its history is not in progress, whatever its row's progress.
        assertEquals(listOf("Heat"), repository.loadPage(LibraryBrowseQuery(providerId, sortBy = LibrarySortBy.RELEASE, filterBy = LibraryFilterType.IN_PROGRESS)).items.map { it.name })
        // Heat has a history, so the unwatched list must leave it out.
        assertEquals(false, repository.loadPage(LibraryBrowseQuery(providerId, sortBy = LibrarySortBy.RELEASE, filterBy = LibraryFilterType.UNWATCHED)).items.any { it.name == "Heat" })
    }

    /**
     * A category by release and by rating (the first commit's LibraryMovieLoader and LibraryBrowseContinuation): the
     * dated films newest first; the rated ones best first, at level 3 without the user-protected one.
     */
    @Test
    fun aCategoryByReleaseAndByRatingListsItsFilmsInThatOrder() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        (context.generatedComponent() as StreamVaultAppComponent).provideMovieDao().mergeNewItems(providerId, 5L, listOf(
            Triple("Alien", "1979-05-25", 8f), Triple("Brazil", "1985-12-18", 0f), Triple("Coma", null, 9f),
        ).map { (name, released, rating) ->
            MovieEntity(streamId = 60L + name[0].code, name = name, categoryId = 5L, streamUrl = "http://example.invalid/$name.mkv", providerId = providerId,
                syncFingerprint = name, cacheState = "SUMMARY_ONLY", releaseDate = released, rating = rating, isUserProtected = name == "Coma")
        })
        try {
            val byRelease = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 5L, sortBy = LibrarySortBy.RELEASE)).items.map { it.name }
            // Brazil, from 1985, comes before Alien, from 1979. Only the first two are checked, so
            // where the undated Coma, Heat and Ronin fall is left open.
            assertEquals(listOf("Brazil", "Alien"), byRelease.take(2))
            context.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = true; it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 3 }
            val topRated = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 5L, filterBy = LibraryFilterType.TOP_RATED)).items.map { it.name }
            // Level 3 hides Coma (9), and Brazil (0) is not listed, so Alien (8) is the only
            // top-rated film. Heat and Ronin carry no rating.
            assertEquals(listOf("Alien"), topRated)
        } finally {
            context.dataStore.edit { it.clear() }
        }
    }

    /** A category by update (the first commit's LibraryMoviesRefresh): the newest added first, at level 3 without the user-protected one. */
    @Test
    fun aCategoryByUpdateListsItsNewestFilmsFirst() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        (context.generatedComponent() as StreamVaultAppComponent).provideMovieDao().mergeNewItems(providerId, 5L, listOf("Alien" to 2L, "Brazil" to 3L, "Coma" to 4L).map { (name, added) ->
            MovieEntity(streamId = 60L + name[0].code, name = name, categoryId = 5L, streamUrl = "http://example.invalid/$name.mkv", providerId = providerId,
                syncFingerprint = name, cacheState = "SUMMARY_ONLY", addedAt = added, isUserProtected = name == "Coma")
        })
        try {
            // Parental control is switched on before the read, so Coma must already be hidden.
            context.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = true; it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 3 }
            val updated = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 5L, sortBy = LibrarySortBy.UPDATED)).items.map { it.name }
            // Coma has the newest addedAt (4) but is user-protected, leaving Brazil (3) then Alien
            // (2). The exact list also leaves out Heat and Ronin, which were merged without an
            // addedAt.
            assertEquals(listOf("Brazil", "Alien"), updated)
        } finally {
            context.dataStore.edit { it.clear() }
        }
    }

    /**
     * A category's films in progress (the first commit's LibraryBrowseSyncJob): the one started, not the one played
     * to 96 %, and at level 3 not the user-protected one started too.
     */
    @Test
    fun aCategoryInProgressListsItsStartedFilmsOnly() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = context.generatedComponent() as StreamVaultAppComponent
        // Locked is user-protected, so level 3 must hide it even when it is in progress.
        c.provideMovieDao().mergeNewItems(providerId, 5L, listOf(MovieEntity(streamId = 77L, name = "Locked", categoryId = 5L,
            streamUrl = "http://example.invalid/locked.mkv", providerId = providerId, syncFingerprint = "Locked", cacheState = "SUMMARY_ONLY", isUserProtected = true)))
        // The ids are read from an unfiltered page before parental control is on, so Locked is
        // still among them.
        val movies = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 5L)).items
        // Out of 10_000 ms, Heat and Locked are at 30 % and Ronin at 96 %.
        listOf("Heat" to 3_000L, "Ronin" to 9_600L, "Locked" to 3_000L).forEach { (name, position) ->
            val movie = movies.first { it.name == name }
            (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).playbackHistoryDao().upsert(PlaybackHistoryEntity(contentId = movie.id,
                contentType = ContentType.MOVIE, providerId = providerId, title = name, streamUrl = movie.streamUrl, resumePositionMs = position, totalDurationMs = 10_000L))
        }
        try {
            context.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = true; it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 3 }
            val page = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 5L, filterBy = LibraryFilterType.IN_PROGRESS))
            // Ronin is out at 96 %, and Locked is out at level 3.
            assertEquals(listOf("Heat"), page.items.map { it.name })
        } finally {
            context.dataStore.edit { it.clear() }
        }
    }

    /** A category's favourites (the first commit's LibraryBrowseSync) list its favourite film only, as the library's do. */
    @Test
    fun aCategorysFavouritesListItsFavouriteFilmOnly() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val ronin = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 5L)).items.first { it.name == "Ronin" }
        c.provideFavoriteDao().insertFavorite(FavoriteEntity(providerId = providerId, contentId = ronin.id, contentType = ContentType.MOVIE))

        // The filter is checked inside category 5, which also holds Heat, the film that is not a
        // favourite.
        val page = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 5L, filterBy = LibraryFilterType.FAVORITES))

        assertEquals(listOf("Ronin"), page.items.map { it.name })
        // The whole library's favourites (BrowseQueries 5) too.
        assertEquals(listOf("Ronin"), repository.loadPage(LibraryBrowseQuery(providerId, filterBy = LibraryFilterType.FAVORITES)).items.map { it.name })
    }

    /**
     * A film stored twice (one name and year, copies grouped) is listed as the copy chosen on its details (last choice), and
     * balanced as the copy that played rather than the 4K one that failed: the stored choices and plays reach the merge.
     */
    @Test
    fun aGroupedFilmIsListedAsTheChosenCopyOrTheOneThatPlayed() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = context.generatedComponent() as StreamVaultAppComponent
        val settings = c.parentalControlRepositoryProvider.get() as ParentalControlRepository
        // One film appears twice under one title and year, once plainly and once marked 4K, in
        // category 7, where no other film lives.
        c.provideMovieDao().mergeNewItems(providerId, 7L, listOf("Harbour Lights (2019)", "Harbour Lights 4K (2019)").map { name ->
            MovieEntity(streamId = name.hashCode().toLong(), name = name, categoryId = 7L, streamUrl = "http://example.invalid/$name.mkv",
                providerId = providerId, syncFingerprint = name, cacheState = "SUMMARY_ONLY")
        })
        val db = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).openHelper.readableDatabase
        // The rows' database ids are needed for the variant records, so they are read back by
        // name.
        val (plain, fourK) = listOf("Harbour Lights (2019)", "Harbour Lights 4K (2019)").map { name ->
            db.query("SELECT id FROM movies WHERE name = ?", arrayOf(name)).use { it.moveToFirst(); it.getLong(0) }
        }
        // Category 7 holds only the two copies, so a grouped list has a single item and its name
        // shows which copy was chosen.
        suspend fun listed() = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 7L)).items.map { it.name }
        try {
            // Grouping merges the two copies, and MANUAL_LAST_CHOICE picks the copy last chosen.
            context.dataStore.edit { it[PreferenceKeys.VOD_DUPLICATES] = "GROUPED"; it[PreferenceKeys.VOD_VARIANT] = "MANUAL_LAST_CHOICE" }
            // The copy chosen on the film's details, under the film's group as the list gives it.
            settings.saveResumePosition(providerId, repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 7L)).items.single().logicalGroupId, plain)
            // The list follows the copy saved for the group's id.
            assertEquals("the chosen copy", listOf("Harbour Lights (2019)"), listed())

            // Switching to BALANCED makes the choice rest on the plays recorded next.
            context.dataStore.edit { it[PreferenceKeys.VOD_VARIANT] = "BALANCED" }
            // The plain copy has 30 successes, and the 4K copy has one failure.
            settings.recordVodVariant(plain, VodVariantObservation(successCount = 30, lastSuccessfulAt = 1L))
            settings.recordVodVariant(fourK, VodVariantObservation(failureCount = 1, lastFailedAt = 1L))
            assertEquals("the copy that played", listOf("Harbour Lights (2019)"), listed())
        } finally {
            context.dataStore.edit { it.clear() }
        }
    }

    /**
     * A category's search that the full-text match misses finds its film by a part of the name (the first commit's
     * LibraryQueryTask 0), where an underscore stands for itself, not for any character.
     */
    @Test
    fun aCategorySearchFallsBackToTheNameWithItsUnderscoresAsTyped() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        // Each search runs inside category 5.
        fun search(text: String) = repository.buildBrowseFlow(LibraryBrowseQuery(providerId, categoryId = 5L, searchQuery = text))

        // "oni" is a part of Ronin's name, which the full-text match misses.
        assertEquals(listOf("Ronin"), search("oni").first().map { it.name })
        // "o_i" must find nothing. With _ as the SQL LIKE wildcard for one character it would
        // match "oni" in Ronin, so the underscore has to be matched as itself.
        assertEquals(emptyList<String>(), search("o_i").first().map { it.name })
    }

    /** The movies you might also like (the first commit's FavoriteItemsBuilder case 0): the best rated, a favourite left out. */
    @Test
    fun theSuggestionsLeaveOutAFavouriteMovie() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        // Category 7 gets three rated films: Alien (8), Brazil (7) and Casino (6).
        c.provideMovieDao().mergeNewItems(providerId, 7L, listOf("Alien" to 8f, "Brazil" to 7f, "Casino" to 6f).map { (name, rating) ->
            MovieEntity(streamId = name.hashCode().toLong(), name = name, categoryId = 7L, streamUrl = "http://example.invalid/$name.mkv",
                providerId = providerId, syncFingerprint = name, cacheState = "SUMMARY_ONLY", rating = rating)
        })
        val rated = setOf("Alien", "Brazil", "Casino")
        // The other films carry no rating and may also appear, so only the three rated ones are
        // kept, in descending rating order.
        assertEquals(listOf("Alien", "Brazil", "Casino"), repository.movieSuggestions(40, providerId).first().map { it.name }.filter { it in rated })
        val brazil = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 7L)).items.first { it.name == "Brazil" }
        // Brazil becomes a favourite through its database id.
        c.provideFavoriteDao().insertFavorite(FavoriteEntity(providerId = providerId, contentId = brazil.id, contentType = ContentType.MOVIE))

        // Brazil drops out and the other two keep their order.
        assertEquals(listOf("Alien", "Casino"), repository.movieSuggestions(40, providerId).first().map { it.name }.filter { it in rated })
    }

    /**
     * A Stalker film category read page by page (LibraryBrowseRepository.hydrate through the first commit's
     * MovieCategoryHydrator) keeps, with the films read, the portal's page count and size in its saved state.
     */
    @Test
    fun aStalkerFilmCategoryKeepsThePortalsPageCountAsItIsRead() = runBlocking {
        // The catalog directory is the folder the portal server serves its playlist from.
        val catalog = java.nio.file.Files.createTempDirectory("portal").toFile().apply { deleteOnExit() }
        // This writes 25 films in one group, Drama, each with its own URL.
        java.io.File(catalog, "films.m3u").writeText("#EXTM3U\n" + (1..25).joinToString("") { "#EXTINF:-1 group-title=\"Drama\",Film $it\nhttp://example.invalid/$it.mkv\n" })
        // use closes the server when the block ends, even if an assertion fails.
        ProviderStandIn.start(catalog.path).use { server ->
            val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
            // The provider points at the server's url plus "/c/", with the MAC and credentials the
            // server expects.
            val providerId = c.provideProviderDao().insertProvider(ProviderEntity(
                name = "Portal", type = ProviderType.STALKER_PORTAL, serverUrl = server.url + "/c/", stalkerMacAddress = ProviderStandIn.MAC,
                username = ProviderStandIn.USER, password = ProviderStandIn.PASSWORD, stalkerAuthMode = StalkerAuthMode.AUTO,
                stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
                stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
                stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
                stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
                guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
                xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
            ))
            val repository = c.libraryBrowseRepositoryProvider.get() as LibraryBrowseRepository

            // The portal's only film category (1) asked for 20 films: two pages of its three, ten films each.
            repository.hydrateMovieCategory(providerId, 1L, false, true, 20, false)

            // The hydration state the portal client keeps for category 1 is cast to
            // MovieCategoryHydrationEntity to read its fields.
            val state = repository.portalClient.getHydration(providerId, 1L) as MovieCategoryHydrationEntity
            assertEquals(20, c.provideMovieDao().observeCategoryMovieCount(providerId, 1L).first())
            // Two pages of 10 give 20 items, with page 2 as the last read. The 25 films make 3
            // pages (25 / 10, rounded up).
            assertEquals(listOf(20, 2, 3, 10), listOf(state.itemCount, state.lastSuccessfulPage, state.totalPages, state.pageSize))

            // Holding 20, the category asked for 25 reads the portal's next page.
            repository.hydrateMovieCategory(providerId, 1L, false, true, 25, false)
            // Page 3 holds the remaining five films, which brings the count to 25.
            assertEquals(25, c.provideMovieDao().observeCategoryMovieCount(providerId, 1L).first())
        }
    }

    /** A category's page past its first 200 films holds the films its count promises (buildBrowseFlow reads the rows to the page's end). */
    @Test
    fun aCategoryPagePastTheFirstTwoHundredFilmsHoldsItsFilms() = runBlocking {
        val (repository, providerId) = moviesOfTwoCategories()
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        // This adds 230 films, F000 to F229, in category 7.
        c.provideMovieDao().mergeNewItems(providerId, 7L, (0 until 230).map { i ->
            val name = "F%03d".format(i)
            MovieEntity(streamId = 3000L + i, name = name, categoryId = 7L, streamUrl = "http://example.invalid/$name.mkv",
                providerId = providerId, syncFingerprint = name, cacheState = "SUMMARY_ONLY")
        })

        // Offset 200 and limit 30 ask for the last 30 films, the ones past the first 200.
        val page = repository.loadPage(LibraryBrowseQuery(providerId, categoryId = 7L, offset = 200, limit = 30))

        // totalCount counts category 7 only, not the other categories' four films.
        assertEquals(230, page.totalCount)
        assertEquals(30, page.items.size)
    }

    /**
     * Saves an M3U provider from a one-entry temporary playlist, then merges four movies straight
     * into categories 5 and 6. Each movie's stream id comes from its name's hashCode.
     */
    private suspend fun moviesOfTwoCategories(): Pair<LibraryBrowseRepository, Long> {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val playlist = java.io.File.createTempFile("movies", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        // The cast to Result.Success fails the test if the save fails.
        val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
            ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
        listOf(5L to listOf("Heat", "Ronin"), 6L to listOf("Airplane", "Clue")).forEach { (categoryId, names) ->
            c.provideMovieDao().mergeNewItems(provider.id, categoryId, names.map { name ->
                MovieEntity(streamId = name.hashCode().toLong(), name = name, categoryId = categoryId, streamUrl = "http://example.invalid/$name.mkv",
                    providerId = provider.id, syncFingerprint = name, cacheState = "SUMMARY_ONLY")
            })
        }
        // The repository comes from the same component the tests use, so it reads the rows merged
        // here.
        return (c.libraryBrowseRepositoryProvider.get() as LibraryBrowseRepository) to provider.id
    }
}
