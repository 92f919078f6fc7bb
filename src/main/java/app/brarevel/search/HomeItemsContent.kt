/*
 * Renders one of five pieces of home and restore UI from a single function object, choosing the
 * branch by kind on every invoke. Kinds 2 and 3 build a titled MediaSection over the movies or
 * series of the HomeUiState in uiState. Each section hands MediaSection a nested HomeItemsContent
 * of kind 1 or 0, which renders every Movie or Series as a card. The nine fields are untyped, so
 * the same slots carry State holders for the card kinds and a BackupSummary, RestoreOptions and
 * plain callbacks for kind 4. The card branches use the action objects returned by composer.P(),
 * building new ones and passing them to m0 only when their inputs report a change.
 */
package app.brarevel.search

import C.p0_2
import C.r0_2
import app.brarevel.search.SeriesSelectAction
import app.brarevel.backup.BackupSummary
import app.brarevel.backup.RestoreMode
import app.brarevel.backup.RestoreOptions
import app.brarevel.cards.MovieCard
import app.brarevel.cards.SeriesCard
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.keys.ItemKeyLambda
import app.brarevel.restore.CategoryToggle
import app.brarevel.restore.ModeOption
import app.brarevel.restore.SummaryRow
import app.brarevel.theme.secondaryTextColor
import app.brarevel.ui.CallbackAction
import d0.X
import d0.e1_2
import d0.m0_2
import d4.e0_2
import d4.f0_2
import d4.g0_2
import app.playback.H1_2

/**
 * Composable content selected by [kind]: 0 series card, 1 movie card, 2 movie section,
 * 3 series section, 4 backup summary with restore options.
 */
class HomeItemsContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. Only the BackupSummary constructor sets it to 4, while the
     * other two constructors take it from the caller. Any value outside 0 to 3 lands in the backup
     * branch.
     */
    val kind: Int
    /**
     * Holds the State wrapping HomeUiState for kinds 0 to 3 and the BackupSummary for kind 4;
     * settings likewise holds a pending-item holder or RestoreOptions depending on kind.
     */
    val uiState: Any?
    val settings: Any?
    val onItemClick: (Any?) -> Any?
    val pinRequest: Any?
    val onFavorite: Any?
    val onWatch: Any?
    val onShare: Any?
    val onRemove: Any?
    val onDownload: Any?

    constructor(
        summary: BackupSummary,
        options: RestoreOptions,
        onItemClick: (Any?) -> Any?,
        pinRequest: (Any?) -> Any?,
        onFavorite: (Any?) -> Any?,
        onWatch: (Any?) -> Any?,
        onShare: (Any?) -> Any?,
        onRemove: (Any?) -> Any?,
        onDownload: (Any?) -> Any?
    ) {
        // In this backup form the callback fields are used by position: onItemClick feeds the
        // playlist toggle, pinRequest favorites, onFavorite watch progress, onWatch hidden
        // categories, onShare settings and onRemove search history. onDownload is wrapped into
        // both mode CallbackActions.
        kind = 4
        this.uiState = summary
        this.settings = options
        this.onItemClick = onItemClick
        this.pinRequest = pinRequest
        this.onFavorite = onFavorite
        this.onWatch = onWatch
        this.onShare = onShare
        this.onRemove = onRemove
        this.onDownload = onDownload
    }

    /**
     * Used by the section branches to build the nested per-item renderer of kind 0 or 1; it
     * differs from the next constructor only in taking onItemClick before uiState.
     */
    constructor(
        onItemClick: (Any?) -> Any?,
        uiState: X<*>,
        settings: X<*>,
        pinRequest: X<*>,
        onFavorite: X<*>,
        onWatch: X<*>,
        onShare: X<*>,
        onRemove: X<*>,
        onDownload: X<*>,
        kind: Int
    ) {
        this.kind = kind
        this.onItemClick = onItemClick
        this.uiState = uiState
        this.settings = settings
        this.pinRequest = pinRequest
        this.onFavorite = onFavorite
        this.onWatch = onWatch
        this.onShare = onShare
        this.onRemove = onRemove
        this.onDownload = onDownload
    }

    /**
     * Used by HomeListContent with kind 2 or 3, taking uiState first; it stores into the same
     * fields as the previous constructor, and only the parameter order differs.
     */
    constructor(
        uiState: X<*>,
        onItemClick: (Any?) -> Any?,
        settings: X<*>,
        pinRequest: X<*>,
        onFavorite: X<*>,
        onWatch: X<*>,
        onShare: X<*>,
        onRemove: X<*>,
        onDownload: X<*>,
        kind: Int
    ) {
        this.kind = kind
        this.uiState = uiState
        this.onItemClick = onItemClick
        this.settings = settings
        this.pinRequest = pinRequest
        this.onFavorite = onFavorite
        this.onWatch = onWatch
        this.onShare = onShare
        this.onRemove = onRemove
        this.onDownload = onDownload
    }

    /**
     * Each branch casts the three arguments: the item (Series or Movie, ignored by kinds 2 to 4),
     * a d0.q_2 and an Int flag word. Every branch returns Unit, and an argument of the wrong type
     * for the current kind fails with ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val series = o as Series
                val composer = o1 as d0.q_2
                val intValue = o2 as Int
                val categoryId = series.categoryId
                val adult = series.isAdult
                val userProtected = series.isUserProtected
                // allowed comes from canShowResults over the series' category, adult flag and
                // user-protected flag, and is passed both to the FeaturedItem click action and to
                // SeriesCard.
                val allowed = canShowResults(uiState as X<*>, categoryId, adult, userProtected)
                // The g, h and f results are combined with a non-short-circuit or, so all three
                // calls run on every invoke even when an earlier one already returned true.
                val invalid = composer.g(allowed) or composer.h(series)
                val onClick = onItemClick
                val clickInvalid = invalid or composer.f(onClick)
                var clickAction = composer.P()
                val empty: d0.e_2 = d0.l.a
                // A new FeaturedItem is built and passed to m0 when allowed, the series or
                // onItemClick reported a change, or when P returned the d0.l.a marker; otherwise
                // the object P returned is used as the click action. The trailing 0 selects the
                // series variant, and the item also receives settings as the pending holder along
                // with pinRequest.
                if (clickInvalid || clickAction === empty) {
                    val pin = pinRequest as X<*>
                    val pending = settings as X<*>
                    val featured = FeaturedItem(allowed, series, onClick, pending, pin, 0)
                    composer.m0(featured)
                    clickAction = featured
                }
                val onCardClick = clickAction as () -> Any?
                val seriesChanged = composer.h(series)
                var selectAction = composer.P()
                // The select action depends only on the series check, so a change in the favorite,
                // watch, share, remove or download holders alone keeps the earlier
                // SeriesSelectAction; tag 2 is the series variant.
                if (seriesChanged || selectAction === empty) {
                    val download = onDownload as X<*>
                    val favorite = onFavorite as X<*>
                    val watch = onWatch as X<*>
                    val share = onShare as X<*>
                    val remove = onRemove as X<*>
                    val action = SeriesSelectAction(series, favorite, watch, share, remove, download, 2)
                    composer.m0(action)
                    selectAction = action
                }
                // Only bits 1 to 3 of the flag word are forwarded, so for 0x17 the card receives
                // 0x17 and 0xe, which is 0x6; the trailing 2020 and the null, false and 0f
                // arguments are fixed.
                SeriesCard(series, onCardClick, null, selectAction as () -> Any?, allowed, null, false, false, 0.0f, 0.0f, composer, intValue and 0xe, 2020)
                return Unit
            }
            1 -> {
                val movie = o as Movie
                val composer = o1 as d0.q_2
                val intValue = o2 as Int
                val categoryId = movie.categoryId
                val adult = movie.isAdult
                val userProtected = movie.isUserProtected
                // Same flow as the series branch, using the Movie's category, adult flag and
                // protection flag; here FeaturedItem gets tag 1.
                val allowed = canShowResults(uiState as X<*>, categoryId, adult, userProtected)
                val invalid = composer.g(allowed) or composer.h(movie)
                val onClick = onItemClick
                val clickInvalid = invalid or composer.f(onClick)
                var clickAction = composer.P()
                val empty: d0.e_2 = d0.l.a
                if (clickInvalid || clickAction === empty) {
                    val pin = pinRequest as X<*>
                    val pending = settings as X<*>
                    val featured = FeaturedItem(allowed, movie, onClick, pending, pin, 1)
                    composer.m0(featured)
                    clickAction = featured
                }
                val onCardClick = clickAction as () -> Any?
                val movieChanged = composer.h(movie)
                var selectAction = composer.P()
                if (movieChanged || selectAction === empty) {
                    val download = onDownload as X<*>
                    val favorite = onFavorite as X<*>
                    val watch = onWatch as X<*>
                    val share = onShare as X<*>
                    val remove = onRemove as X<*>
                    // Movies reuse SeriesSelectAction with tag 3 instead of 2, rebuilt only when
                    // the movie check reports a change.
                    val action = SeriesSelectAction(movie, favorite, watch, share, remove, download, 3)
                    composer.m0(action)
                    selectAction = action
                }
                // MovieCard takes one fewer argument than SeriesCard and a different trailing
                // constant, 996.
                MovieCard(movie, onCardClick, null, selectAction as () -> Any?, allowed, false, false, 0.0f, 0.0f, composer, intValue and 0xe, 996)
                return Unit
            }
            2 -> {
                val composer = o1 as d0.q_2
                val intValue = o2 as Int
                // The body runs only when S returns true for bit 0 of the flag word and the test
                // (flags and 0x11) != 16. That test is false for 16 and true for 0 or 17;
                // otherwise V is called and nothing is emitted.
                if (composer.S(intValue and 1, (intValue and 0x11) != 16)) {
                    val title = H1_2.G(2131756136, composer)
                    val state = uiState as X<*>
                    // The movies are read from the current HomeUiState through uiState.value on
                    // each run and passed with 18 to N7.o_2.d1 before becoming the section list.
                    val list = N7.o_2.d1((state.value as HomeUiState).movies, 18)
                    var keyLambda = composer.P()
                    // The key lambda depends on no input, so it is built and stored only when P
                    // returns the d0.l.a marker.
                    if (keyLambda === d0.l.a) {
                        keyLambda = ItemKeyLambda(11)
                        composer.m0(keyLambda)
                    }
                    val key = keyLambda as (Any?) -> Any?
                    val pin = pinRequest as X<*>
                    val download = onDownload as X<*>
                    val onClick = onItemClick
                    val pending = settings as X<*>
                    val favorite = onFavorite as X<*>
                    val watch = onWatch as X<*>
                    val share = onShare as X<*>
                    val remove = onRemove as X<*>
                    // Each movie is rendered by a nested HomeItemsContent of kind 1 built with the
                    // onItemClick-first constructor. Its settings slot is the pending-movie holder
                    // that HomeListContent put into this instance.
                    MediaSection(title, list, key, l0.h_2.d(199334001, HomeItemsContent(onClick, state, pending, pin, favorite, watch, share, remove, download, 1), composer), composer, 3456)
                } else {
                    composer.V()
                }
                return Unit
            }
            3 -> {
                val composer = o1 as d0.q_2
                val intValue = o2 as Int
                if (composer.S(intValue and 1, (intValue and 0x11) != 16)) {
                    val title = H1_2.G(2131756146, composer)
                    val state = uiState as X<*>
                    // Mirror of the movie section for series, differing in the title id, in using
                    // ItemKeyLambda(9) instead of 11 and in a nested kind 0 renderer.
                    val list = N7.o_2.d1((state.value as HomeUiState).series, 18)
                    var keyLambda = composer.P()
                    if (keyLambda === d0.l.a) {
                        keyLambda = ItemKeyLambda(9)
                        composer.m0(keyLambda)
                    }
                    val key = keyLambda as (Any?) -> Any?
                    val pin = pinRequest as X<*>
                    val download = onDownload as X<*>
                    val onClick = onItemClick
                    val pending = settings as X<*>
                    val favorite = onFavorite as X<*>
                    val watch = onWatch as X<*>
                    val share = onShare as X<*>
                    val remove = onRemove as X<*>
                    MediaSection(title, list, key, l0.h_2.d(-1830392083, HomeItemsContent(onClick, state, pending, pin, favorite, watch, share, remove, download, 0), composer), composer,
                            3456)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                // Backup branch for kind 4, emitting six summary rows, a heading with two mode
                // options, and a second heading with six category toggles, in that order.
                val composer = o1 as d0.q_2
                val intValue = o2 as Int
                if (composer.S(intValue and 1, (intValue and 0x11) != 16)) {
                    val firstLabel = H1_2.G(2131756224, composer)
                    val summary = uiState as BackupSummary
                    // The playlist and settings rows pass 0 as the existing count with flag 384.
                    // The other rows pass the summary's matching existing count with flag 0.
                    SummaryRow(firstLabel, summary.playlistCount, 0, composer, 384)
                    SummaryRow(H1_2.G(2131756225, composer), summary.favoriteCount, summary.existingFavoriteCount, composer, 0)
                    // Watch progress adds three counts: with 4 movie, 2 series and 10 episode
                    // entries the row shows 16, and the existing value is summed from the three
                    // existing counts in the same way.
                    SummaryRow(H1_2.G(2131756227, composer), summary.movieProgressCount + summary.seriesProgressCount + summary.episodeProgressCount, summary.existingMovieProgressCount + summary.existingSeriesProgressCount + summary.existingEpisodeProgressCount, composer, 0)
                    SummaryRow(H1_2.G(2131756222, composer), summary.hiddenCategoryCount, summary.existingHiddenCategoryCount, composer, 0)
                    SummaryRow(H1_2.G(2131756223, composer), summary.settingCount, 0, composer, 384)
                    SummaryRow(H1_2.G(2131756226, composer), summary.searchHistoryCount, summary.existingSearchHistoryCount, composer, 0)
                    val modeTitle = H1_2.G(2131756207, composer)
                    val typographyLocal: e1_2 = g0_2.a
                    // The heading style is field i of the f0_2 value read through composer.j for
                    // g0_2.a; the same read is repeated for the second heading.
                    val titleStyle: c1.P_2 = (composer.j(typographyLocal) as f0_2).i
                    val textColor = secondaryTextColor
                    e0_2.b(modeTitle, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530)
                    val arrangement: C.g_2 = C.i.g(12)
                    val companion: r0.m_2 = r0.m_2.b
                    val measurePolicy: r0_2 = p0_2.a(arrangement, r0.c_2.v, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap: m0_2 = composer.l()
                    val modifier: r0.p_2 = r0.a_2.c(composer, companion)
                    val factory: R0.f_2 = R0.g_2.b
                    // The calls from f0 through the d0.r_2 setters use measurePolicy, localMap,
                    // keyHash and modifier in a fixed order, and both ModeOption rows are emitted
                    // after them and before p(true).
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, modifier)
                    val keepTitle = H1_2.G(2131756215, composer)
                    val options = settings as RestoreOptions
                    // keepSelected is true only for KEEP_EXISTING and replaceSelected only for
                    // REPLACE_EXISTING, so any other mode leaves both options unselected.
                    val keepSelected = options.mode == RestoreMode.KEEP_EXISTING
                    val onModeChange = onDownload as (Any?) -> Any?
                    val keepChanged = composer.f(onModeChange)
                    var keepAction = composer.P()
                    val empty: d0.e_2 = d0.l.a
                    // Both mode actions wrap the same onDownload callback with different tags, 24
                    // and 25. Each is rebuilt only when that callback reports a change or P
                    // returns the marker.
                    if (keepChanged || keepAction === empty) {
                        keepAction = CallbackAction(24, onModeChange)
                        composer.m0(keepAction)
                    }
                    ModeOption(keepTitle, keepSelected, keepAction as () -> Any?, composer, 0)
                    val replaceTitle = H1_2.G(2131756220, composer)
                    val replaceMode = RestoreMode.REPLACE_EXISTING
                    val replaceSelected = options.mode == replaceMode
                    val replaceChanged = composer.f(onModeChange)
                    var replaceAction = composer.P()
                    if (replaceChanged || replaceAction === empty) {
                        replaceAction = CallbackAction(25, onModeChange)
                        composer.m0(replaceAction)
                    }
                    ModeOption(replaceTitle, replaceSelected, replaceAction as () -> Any?, composer, 0)
                    composer.p(true)
                    e0_2.b(H1_2.G(2131756213, composer), null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            (composer.j(typographyLocal) as f0_2).i, composer, 384, 0, 65530)
                    // Each toggle takes its flag from RestoreOptions and its callback from a field
                    // used by position. It uses the same label id as the matching summary row
                    // above.
                    CategoryToggle(H1_2.G(2131756224, composer), options.restorePlaylists, onItemClick, composer, 0)
                    CategoryToggle(H1_2.G(2131756225, composer), options.restoreFavorites, pinRequest as (Any?) -> Any?, composer, 0)
                    CategoryToggle(H1_2.G(2131756227, composer), options.restoreWatchProgress, onFavorite as (Any?) -> Any?, composer, 0)
                    CategoryToggle(H1_2.G(2131756222, composer), options.restoreHiddenCategories, onWatch as (Any?) -> Any?, composer, 0)
                    CategoryToggle(H1_2.G(2131756223, composer), options.restoreSettings, onShare as (Any?) -> Any?, composer, 0)
                    CategoryToggle(H1_2.G(2131756226, composer), options.restoreSearchHistory, onRemove as (Any?) -> Any?, composer, 0)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
