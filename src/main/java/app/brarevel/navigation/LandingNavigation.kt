package app.brarevel.navigation

import repository.FavoriteRepository
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brarevel.ui.theme.AppColors
import browse2.TopNavigationBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import androidx.navigation.compose.rememberNavController
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.MovieDetailPresentationHint
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.SeriesDetailPresentationHint
import app.brarevel.iptv.MainActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import app.brarevel.dashboard.DashboardActionType
import app.brarevel.dashboard.FavoriteHistoryComparator
import app.brarevel.dashboard.HomeScreen
import app.brarevel.dashboard.HomeViewModel as DashboardViewModel
import app.brarevel.home.MovieDetailScreen
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel
import app.brarevel.multiview.MultiViewScreen
import app.brarevel.ui4.MainViewModel
import app.brarevel.async.SettingsScreen as ParentalControlGroupsScreen
import app.brarevel.async.ProviderCategoryViewModel
import app.brarevel.ui4.SettingsScreen
import app.brarevel.home.MovieDetailViewModel
import app.brarevel.home.MovieLibraryViewModel
import app.guide.LibraryScaffoldContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.currentComposer
import app.brarevel.series.SeriesBrowseScreen
import app.brarevel.series.SeriesDetailScreen
import app.brarevel.series.SeriesDetailViewModel
import app.brarevel.series.SeriesLibraryViewModel
import app.brarevel.ui2.HomeViewModel as LiveViewModel
import app.brarevel.ui2.LiveTvScreen
import app.downloads.ui.DownloadsScreen
import app.downloads.ui.DownloadsViewModel
import app.brarevel.search.SearchScreen
import app.brarevel.search.SearchViewModel
import app.guide.EpgScreen
import app.guide.LiveChannelsViewModel
import app.playback.PlayerScreen
import app.plugin.viewmodel.PluginViewModel
import app.plugin.viewmodel.PluginsScreen
import app.playback.PlayerViewModel
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import saved.FavoritesScreen
import saved.HomeViewModel as FavoritesViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The NavHost of [MainActivity]. The app opens on the welcome screen (its view model, bound as the
 * welcome screen's, tells whether any provider is stored yet); the landing effect then moves to
 * the tab the user chose, and pending commands (intents) are navigated once the entry is resumed.
 * Each destination whose screen is in the build is here; the parental groups join with their
 * screen.
 */
@Composable
fun AppNavigation(activity: MainActivity) {
    val navController = rememberNavController()
    LandingNavigationEffect(activity, navController)
    // The tab bar (in the saved tab order) stands above the top-level screens; a tab whose screen
    // is not in the graph yet is not navigated to.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
    if (currentRoute != null && currentRoute.substringBefore('?') in TOP_LEVEL_ROUTES) {
        TopNavigationBar(
            currentRoute = currentRoute,
            onNavigate = { route -> if (navController.graph.matchRouteComprehensive(route, true, false, navController.graph) != null) navigateIfNotCurrent(navController, route) },
            trailingContent = null,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
        )
    }
    NavHost(navController = navController, startDestination = WELCOME_ROUTE, modifier = Modifier.weight(1f)) {
        // The welcome's second action opens the provider setup (NavActionHandler 6).
        composable(WELCOME_ROUTE, content = loginContent(navController, "provider_setup"))
        composable(
            PROVIDER_SETUP_ROUTE,
            arguments = listOf(
                navArgument("providerId") { type = NavType.LongType; defaultValue = -1L },
                navArgument("importUri") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
            content = providerSetupContent(PROVIDER_SETUP_ROUTE, navController),
        )
        composable("home", content = homeContent(navController))
        composable(
            "live_tv?categoryId={categoryId}",
            arguments = listOf(navArgument("categoryId") { type = NavType.LongType; defaultValue = -1L }),
        ) { entry ->
            val viewModel = hiltViewModel<LiveViewModel>()
            LiveTvScreen(
                onPlayChannel = { channel, category ->
                    val state = viewModel.uiState.value
                    val profileId = (state.activeSource as? ActiveLiveSource.CombinedM3uSource)?.profileId
                    LiveChannelNavAction(navController, 1)(channel, category, state.provider, profileId, null)
                },
                categoryId = entry.arguments?.getLong("categoryId")?.takeIf { it != -1L },
                viewModel = viewModel,
                onNavigate = { route -> navController.navigate(route) },
                onPlayArchive = { channel, program, category ->
                    val profileId = (viewModel.uiState.value.activeSource as? ActiveLiveSource.CombinedM3uSource)?.profileId
                    ProgramNavAction(navController)(channel, program, category?.id ?: LiveViewModel.ALL_CHANNELS_ID, category?.isVirtual == true, profileId,
                        if (category?.id == null) "live_tv" else "live_tv?categoryId=${category.id}")
                },
            )
        }
        composable("movies") {
            // The first commit's frame of the library (GuideContentLambda 1, LibraryScaffoldContent) around its body,
            // MoviesScreen (browse2/LibraryScreenLambda 3); the focus requester and the four states are the lost screen's.
            val focus = remember { FocusRequester() }
            val states = remember { List(4) { mutableStateOf<Any?>(null) } }
            LibraryScaffoldContent({ route: String -> navigateIfNotCurrent(navController, route) }, hiltViewModel<MovieLibraryViewModel>(),
                RouteNavigationHandler(navController, 10), RouteNavigationHandler(navController, 11), focus, states[0], states[1], states[2], states[3], 1)(currentComposer, 0)
        }
        composable(
            "movie_detail/{movieId}?returnRoute={returnRoute}",
            arguments = listOf(
                navArgument("movieId") { type = NavType.LongType },
                navArgument("returnRoute") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
        ) { entry ->
            val movieId = entry.arguments?.getLong("movieId") ?: 0L
            val returnRoute = entry.arguments?.getString("returnRoute")?.takeUnless { it.isBlank() }
            MovieDetailScreen(
                viewModel = hiltViewModel<MovieDetailViewModel>(),
                onPlay = { movie, _ -> MediaDetailNavAction(navController, movieId, returnRoute, 0)(movie) },
                onBack = { leaveDetail(navController, entry, returnRoute, 1) },
                // A movie of the related row opens its own details, which go back where this one does.
                onOpenRelated = { openMovieDetail(navController, it, returnRoute) },
            )
        }
        // ProviderCategoryViewModel reads "providerId" from its SavedStateHandle as a Long.
        composable(
            "parental_control_groups/{providerId}",
            arguments = listOf(navArgument("providerId") { type = NavType.LongType }),
        ) {
            ParentalControlGroupsScreen(
                // Its frame asks only for home, on Back: it returns to the settings it was opened from, as its own back action does.
                onNavigate = { navController.popBackStack() },
                onBack = { navController.popBackStack() },
                viewModel = hiltViewModel<ProviderCategoryViewModel>(),
            )
        }
        composable("series") {
            SeriesBrowseScreen(
                onOpenSeries = RouteNavigationHandler(navController, 16),
                // The library keeps its own category choice; navigation has nothing to do for it.
                onCategorySelected = { },
                onNavigate = { route -> navigateIfNotCurrent(navController, route) },
                viewModel = hiltViewModel<SeriesLibraryViewModel>(),
            )
        }
        composable(
            "series_detail/{seriesId}?returnRoute={returnRoute}",
            arguments = listOf(
                navArgument("seriesId") { type = NavType.LongType },
                navArgument("returnRoute") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
        ) { entry ->
            val seriesId = entry.arguments?.getLong("seriesId") ?: 0L
            val returnRoute = entry.arguments?.getString("returnRoute")?.takeUnless { it.isBlank() }
            SeriesDetailScreen(
                onPlayEpisode = { episode -> MediaDetailNavAction(navController, seriesId, returnRoute, 1)(episode) },
                onBack = { leaveDetail(navController, entry, returnRoute, 0) },
                viewModel = hiltViewModel<SeriesDetailViewModel>(),
            )
        }
        composable("epg") {
            EpgScreen(
                onPlayChannel = { channel, categoryId, isVirtual, combinedProfileId, returnRoute ->
                    LiveChannelNavAction(navController, 0)(channel, categoryId, isVirtual, combinedProfileId, returnRoute)
                },
                onPlayArchive = { channel, program, categoryId, isVirtual, combinedProfileId, returnRoute ->
                    ProgramNavAction(navController)(channel, program, categoryId, isVirtual, combinedProfileId, returnRoute)
                },
                viewModel = hiltViewModel<LiveChannelsViewModel>(),
            )
        }
        composable(
            "search?query={query}",
            arguments = listOf(navArgument("query") { type = NavType.StringType; nullable = true; defaultValue = null }),
        ) { entry ->
            SearchScreen(
                initialQuery = entry.arguments?.getString("query") ?: "",
                onChannelClick = SearchNavigationHandler(navController, entry, 0),
                onMovieClick = SearchNavigationHandler(navController, entry, 1),
                onSeriesClick = SearchNavigationHandler(navController, entry, 2),
                viewModel = hiltViewModel<SearchViewModel>(),
            )
        }
        composable("downloads") {
            DownloadsScreen(viewModel = hiltViewModel<DownloadsViewModel>())
        }
        composable("plugins") {
            PluginsScreen(viewModel = hiltViewModel<PluginViewModel>())
        }
        composable("favorites") {
            val viewModel = hiltViewModel<FavoritesViewModel>()
            val scope = rememberCoroutineScope()
            FavoritesScreen(
                // A favourite channel plays in the virtual favourites category (-999, as the favourite
                // landing channel does); a movie or series opens its detail. Each returns here.
                onOpenFavorite = { favorite ->
                    when (favorite.contentType) {
                        ContentType.LIVE -> scope.launch {
                            viewModel.channelRepository.getChannel(favorite.contentId)?.let { channel ->
                                LiveChannelNavAction(navController, 0)(channel, -999L, true, null, "favorites")
                            }
                        }
                        ContentType.MOVIE -> navController.navigate("movie_detail/${favorite.contentId}?returnRoute=favorites")
                        ContentType.SERIES -> navController.navigate("series_detail/${favorite.contentId}?returnRoute=favorites")
                        // The favourites list channels, movies and series only.
                        ContentType.SERIES_EPISODE -> Unit
                    }
                },
                onResume = RouteNavigationHandler(navController, 6),
                viewModel = viewModel,
            )
        }
        composable(
            "settings?backupUri={backupUri}",
            arguments = listOf(navArgument("backupUri") { type = NavType.StringType; nullable = true; defaultValue = null }),
        ) { entry ->
            val viewModel = hiltViewModel<MainViewModel>()
            // A backup file opened from outside (ImportBackupCommand) is imported once on arrival: the entry keeps its
            // argument, so the settings shown again (a tab, the activity recreated) don't import it again.
            val backupUri = entry.arguments?.getString("backupUri")
            val importedUri = rememberSaveable { mutableStateOf<String?>(null) }
            LaunchedEffect(backupUri) {
                if (!backupUri.isNullOrBlank() && backupUri != importedUri.value) {
                    importedUri.value = backupUri
                    viewModel.handleUriOpen(backupUri)
                }
            }
            SettingsScreen(
                onNavigate = { route -> navigateIfNotCurrent(navController, route) },
                onBack = { navController.popBackStack() },
                onContentAction = { route -> navController.navigate(route) },
                onContentResult = null,
                initialSection = null,
                viewModel = viewModel,
            )
        }
        composable("multi_view") {
            MultiViewScreen(onBack = { navController.popBackStack() }, viewModel = hiltViewModel<MultiViewViewModel>())
        }
        composable("player") {
            // navigateToPlayer leaves the request on the entry the player was opened from.
            val request = remember {
                navController.previousBackStackEntry?.savedStateHandle?.get<PlayerNavigationRequest>("player_request")
            }
            if (request != null) {
                PlayerScreen(
                    request = request,
                    viewModel = hiltViewModel<PlayerViewModel>(),
                    onBack = {
                        val returnRoute = request.returnRoute
                        if (returnRoute.isNullOrBlank()) {
                            navController.popBackStack()
                        } else {
                            navController.navigate(returnRoute) { ActionDispatcher(5)(this) }
                        }
                    },
                    onOpenGuide = { navigateIfNotCurrent(navController, "epg") },
                    // Opened over the player, so Back from multiview returns to it.
                    onOpenRoute = { route -> navController.navigate(route) { launchSingleTop = true } },
                )
            }
        }
    }
    }
}

/** The routes of the tab bar's destinations (browse2 NavComponents' topLevelRoutes). */
private val TOP_LEVEL_ROUTES = setOf("home", "live_tv", "movies", "series", "epg", "search", "downloads", "plugins", "settings")

/** Leaves a detail screen for the screen it was opened from: its return route, or back. */
private fun leaveDetail(navController: NavHostController, entry: NavBackStackEntry, returnRoute: String?, mode: Int) {
    if (returnRoute == null) {
        navController.popBackStack()
    } else {
        navController.navigate(returnRoute) { DetailDestinationBuilder(entry, mode)(this) }
    }
}

const val WELCOME_ROUTE = "welcome"
const val PROVIDER_SETUP_ROUTE = "provider_setup?providerId={providerId}&importUri={importUri}"

@Composable
fun LandingNavigationEffect(
    activity: MainActivity,
    navController: NavHostController,
) {
    val currentEntry = navController.currentBackStackEntryAsState().value
    val pendingRequest = activity.playerRequest.collectAsStateWithLifecycle().value
    val landingOrder = activity.preferencesRepository.tabOrder.collectAsStateWithLifecycle(
        initialValue = AppTopLevelDestination.defaultOrder
    ).value
    val landingPref = activity.preferencesRepository.landingDestination
        .collectAsStateWithLifecycle(initialValue = null).value
    val effectiveLandingDestination = landingPref
        ?.let { AppTopLevelDestination.resolveLandingDestination(it, landingOrder) }
    // Stays null until the landing preference has loaded, so no landing navigation happens on the
    // initial null value.
    val landingRoute = when (effectiveLandingDestination) {
        AppLandingDestination.HOME -> "home"
        AppLandingDestination.LIVE_TV,
        AppLandingDestination.FIRST_FAVORITE_LIVE,
        AppLandingDestination.LAST_WATCHED_LIVE -> "live_tv"
        AppLandingDestination.MOVIES -> "movies"
        AppLandingDestination.SERIES -> "series"
        AppLandingDestination.GUIDE -> "epg"
        AppLandingDestination.DOWNLOADS -> "downloads"
        AppLandingDestination.PLUGINS -> "plugins"
        AppLandingDestination.SETTINGS -> "settings"
        null -> null
    }

    // Channel to open right away when the landing destination is a live shortcut
    val landingPlayerRequest = remember { mutableStateOf<PlayerNavigationRequest?>(null) }
    // Only the two live shortcuts produce a channel. Every other destination leaves this null,
    // and nothing auto-plays.
    LaunchedEffect(effectiveLandingDestination) { LandingDestinationLoader(effectiveLandingDestination, activity).load(landingPlayerRequest) }
    // Makes sure the landing channel plays at most once per composition. Later back-stack changes
    // must not start it again.
    val landingPlayerHandled = remember { mutableStateOf(false) }

    // Set only after navigation succeeds, from the live TV screen the landing opens. If the entry
    // was not resumed yet, the effect runs again on the next entry change.
    LaunchedEffect(landingPlayerRequest.value, currentEntry) {
        LiveTvPrefetchJob(currentEntry, navController, landingPlayerHandled, landingPlayerRequest).prefetch()
    }

    LaunchedEffect(pendingRequest, currentEntry) {
        // The pending command (player request, destination, import or search) is cleared only once
        // its navigation was issued. Otherwise it stays and is retried when the current entry
        // changes.
        LandingNavigator(currentEntry, pendingRequest, navController, activity).navigate()
    }

    // The landing tab opens once, on the first screen after the welcome (which leaves by itself once
    // a provider exists) other than the provider setup opened from it; an external command given at
    // launch takes its place.
    val landOnStart = remember { activity.playerRequest.value == null }
    val landed = remember { mutableStateOf(false) }
    LaunchedEffect(landingRoute, currentEntry) {
        val entry = currentEntry ?: return@LaunchedEffect
        val route = entry.destination.route
        if (landingRoute != null && landOnStart && !landed.value && route != WELCOME_ROUTE && route != PROVIDER_SETUP_ROUTE) {
            awaitResumed(entry.lifecycle)
            navigateIfNotCurrent(navController, landingRoute)
            landed.value = true
        }
    }
}

/** The "home" route: the dashboard, its shelves opening their items and sections. */
internal fun homeContent(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<DashboardViewModel>()
    HomeScreen(
        viewModel = viewModel,
        // The recent shelf plays in the recent channels' context, the favourites shelf in the
        // favourites'; each heading opens its list in the live TV screen.
        onOpenChannel = ChannelNavigationHandler(navController, 0),
        onOpenFavoriteChannel = ChannelNavigationHandler(navController, 1),
        onOpenShelf = { route -> navigateIfNotCurrent(navController, route) },
        onOpenMovie = RouteNavigationHandler(navController, 4),
        onOpenSeries = RouteNavigationHandler(navController, 5),
        onResume = RouteNavigationHandler(navController, 6),
        onOpenSection = { section ->
            when (section) {
                DashboardActionType.LIVE -> RouteNavigationHandler(navController, 1)("live_tv")
                DashboardActionType.MOVIES -> RouteNavigationHandler(navController, 2)("movies")
                DashboardActionType.SERIES -> RouteNavigationHandler(navController, 3)("series")
                // The hero's continue-watching action resumes the newest entry.
                DashboardActionType.CONTINUE_WATCHING ->
                    viewModel.state.value.continueWatching.firstOrNull()?.let { RouteNavigationHandler(navController, 6)(it) }
            }
        },
    )
}

fun navigateIfNotCurrent(navController: NavHostController, route: String) {
    val entry = navController.currentBackStackEntry
    if (entry != null && entry.lifecycle.currentState >= Lifecycle.State.RESUMED) {
        val currentRoute = entry.destination?.route
        // Routes with arguments show up as "route?..." patterns. Both forms count as current, so
        // tapping the same tab does not push it again.
        if (currentRoute != route && (currentRoute == null || !currentRoute.startsWith("$route?"))) {
            // A tab already on the stack (home under a search opened over it) is popped back to, the screens above saved:
            // popping up to the root would map its saved stack to that tab, and restoreState would bring it back at once.
            if (navController.currentBackStack.value.any { it.destination.route == route }) navController.popBackStack(route, inclusive = false, saveState = true)
            else navController.navigate(route) {
                // Pops back to the first screen on the stack and saves that stack, then restores any
                // saved stack for the target. This gives tab-style switching without piling up entries.
                // A route with arguments is not restored: the saved entry would keep its old arguments.
                popUpTo(navController.rootDestinationId()) { saveState = true }
                launchSingleTop = true
                restoreState = '?' !in route
            }
        }
    }
}

/**
 * The first screen on the back stack. The graph's start destination (the welcome) leaves the stack once
 * it hands over to home, so tab switches pop up to this one instead.
 */
fun NavController.rootDestinationId(): Int =
    currentBackStack.value.firstOrNull { it.destination !is NavGraph }?.destination?.id ?: graph.findStartDestination().id

suspend fun awaitResumed(lifecycle: Lifecycle) {
    // Returns at once when already resumed, so no observer is registered in that case.
    if (lifecycle.currentState >= Lifecycle.State.RESUMED) return
    suspendCancellableCoroutine<Unit> { continuation ->
        // The observer removes itself before resuming (or cancelling, once destroyed), so it never
        // fires twice or outlives the wait. It is held in a ref because it is handed itself.
        val observer = kotlin.jvm.internal.Ref.ObjectRef<LifecycleEventObserver?>()
        observer.element = ResumeObserver(lifecycle, observer, continuation)
        lifecycle.addObserver(observer.element!!)
        continuation.invokeOnCancellation(ObserverRemover(lifecycle, observer, 0))
    }
}

fun navigateIfResumed(
    navController: NavHostController,
    route: String,
    builder: androidx.navigation.NavOptionsBuilder.() -> Unit,
): Boolean {
    if (navController.currentBackStackEntry?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
        navController.navigate(route, builder)
        return true
    }
    return false
}

fun openMovieDetail(navController: NavHostController, movie: Movie, returnRoute: String?) {
    // Does nothing when there is no current entry.
    val state = navController.currentBackStackEntry?.lifecycle?.currentState ?: return
    if (state >= Lifecycle.State.RESUMED) {
        navController.currentBackStackEntry?.savedStateHandle?.set(
            "movie_detail_presentation_hint",
            if (movie.variants.isEmpty()) {
                null
            } else {
                MovieDetailPresentationHint(
                    movie.providerId,
                    movie.logicalGroupId,
                    movie.variants,
                    movie.duplicateConfidence
                )
            }
        )
        // A null return route is sent as an empty, encoded query value.
        navController.navigate("movie_detail/${movie.id}?returnRoute=${Uri.encode(returnRoute ?: "")}")
    }
}

fun navigateToPlayer(navController: NavHostController, request: PlayerNavigationRequest): Boolean {
    if (navController.currentBackStackEntry?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
        // The request is stored on the entry being left, just before navigating. Single-top keeps
        // a second "player" entry from stacking when one is already on top.
        navController.currentBackStackEntry?.savedStateHandle?.set("player_request", request)
        navController.navigate("player") { launchSingleTop = true }
        return true
    }
    return false
}

fun openSeriesDetail(navController: NavHostController, series: Series, returnRoute: String?) {
    val state = navController.currentBackStackEntry?.lifecycle?.currentState ?: return
    if (state >= Lifecycle.State.RESUMED) {
        navController.currentBackStackEntry?.savedStateHandle?.set(
            "series_detail_presentation_hint",
            if (series.variants.isEmpty()) {
                null
            } else {
                SeriesDetailPresentationHint(
                    series.providerId,
                    series.logicalGroupId,
                    series.variants,
                    series.duplicateConfidence
                )
            }
        )
        navController.navigate("series_detail/${series.id}?returnRoute=${Uri.encode(returnRoute ?: "")}")
    }
}

suspend fun loadLiveFavorites(activity: MainActivity): PlayerNavigationRequest? {
    // Favorites auto-play is gated by its own preference. The history path has no such check.
    if (!activity.preferencesRepository.autoPlayFavoriteOnLaunch.first()) return null
    val source = resolveActiveLiveSource(activity) ?: return null
    val favorites = when (source) {
        // The main favourites list, read through the favourite DAO the injected repository holds.
        is ProviderMarker -> FavoriteRepository(activity.favoriteRepository.favoriteDao)
            .observeFavorites(source.providerId, ContentType.LIVE).first()
        is CombinedProfile -> FavoriteRepository(activity.favoriteRepository.favoriteDao)
            .observeFavoritesForProviders(source.providerIds, ContentType.LIVE).first()
    }

    // In the user's order (by position), as the favourites category lists them.
    val favoritesIds = favorites
        .sortedWith(FavoriteHistoryComparator(1))
        .map { it.contentId }
    return loadFirstAllowedChannel(activity, ArrayList(favoritesIds), source, -999L)
}

suspend fun loadLiveHistory(activity: MainActivity): PlayerNavigationRequest? {
    val source = resolveActiveLiveSource(activity) ?: return null
    val historyItems = when (source) {
        is ProviderMarker -> activity.playbackHistoryRepository
            .recentHistoryForProvider(24, source.providerId).first().filter { it.contentType == ContentType.LIVE }
        is CombinedProfile -> activity.playbackHistoryRepository
            .recentHistory(24, source.providerIds.toSet()).first().filter { it.contentType == ContentType.LIVE }
    }

    // Most recently watched first.
    val recentIds = historyItems
        .sortedWith(FavoriteHistoryComparator(3))
        .map { it.contentId }
    return loadFirstAllowedChannel(activity, ArrayList(recentIds), source, -998L)
}

suspend fun resolveActiveLiveSource(activity: MainActivity): ProviderSource? {
    return when (val source = activity.combinedM3uRepository.activeSource.first()) {
        is ActiveLiveSource.ProviderSource ->
            ProviderMarker(source.providerId)
        is ActiveLiveSource.CombinedM3uSource -> {
            val profile = activity.combinedM3uRepository.getProfile(source.profileId)
            // A missing profile behaves like one with no members. Only enabled members count, and
            // each provider is listed once.
            val providerIds = (profile?.members ?: emptyList())
                .filter { it.enabled }
                .map { it.providerId }
                .distinct()
            // A combined source with no enabled provider yields no source, so nothing auto-plays.
            if (providerIds.isEmpty()) {
                null
            } else {
                CombinedProfile(source.profileId, providerIds)
            }
        }
        // With no active source, the first provider is used, if one exists.
        null -> {
            val activeProvider = activity.providerRepository.observeActiveProvider().first()
            activeProvider?.let { ProviderMarker(it.id) }
        }
    }
}

suspend fun loadFirstAllowedChannel(
    activity: MainActivity,
    ids: ArrayList<Long>,
    source: ProviderSource,
    marker: Long,
): PlayerNavigationRequest? {
    // Returns early before any hidden-category store is read.
    if (ids.isEmpty()) return null
    // Reads each provider's hidden set once, not once per candidate id.
    val hiddenByProvider = source.providerIds.associateWith { providerId ->
        activity.preferencesRepository.hiddenCategoryStore(providerId, ContentType.LIVE).first()
    }
    // Duplicate ids are tried once. Ids whose channel cannot be loaded are skipped.
    for (id in ids.distinct()) {
        val channel = activity.channelRepository.getChannel(id) ?: continue
        // The channel must belong to one of the source's providers and its category must not be
        // one that provider's user hid. The first channel passing both checks wins.
        if (source.providerIds.contains(channel.providerId)) {
            val hiddenChannels = hiddenByProvider[channel.providerId] ?: emptySet()
            if (!hiddenChannels.contains(channel.categoryId)) {
                return PlayerNavigationRequestFactory.createLiveRequest(
                    channel,
                    marker,
                    channel.providerId,
                    true,
                    (source as? CombinedProfile)?.profileId,
                    returnRoute = "live_tv"
                )
            }
        }
    }
    return null
}
