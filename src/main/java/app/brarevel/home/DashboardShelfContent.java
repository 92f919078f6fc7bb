/*
 * Renders one row of the home dashboard for a given index, acting as a four-argument item lambda
 * that receives the item scope, the index, the composer and the change flags. The label field
 * picks the layout. Labels 0 and 1 turn a Map.Entry of category name and item list into a
 * ContentSection with a header action; they differ only in integer keys, key function and the
 * modes given to CategoryChannelTask and MultiViewViewModel. Any other label maps an
 * AppHomeDashboardShelf to one of twelve shelf layouts, fed by lists read from a DashboardUiState.
 * The same fields hold different kinds of values under each label, so each constructor only fits
 * the branches whose casts match what it stored.
 */
package app.brarevel.home;

import androidx.compose.ui.focus.FocusRequester;
import app.channel.ui.ProgramDetailContent;
import app.chip.ContentSection;
import app.brarevel.async.DispatchFunction;
import app.brarevel.dashboard.ContentIdSelector;
import app.brarevel.dashboard.ContentItemRenderer;
import app.brarevel.dashboard.DashboardUiState;
import app.brarevel.dashboard.EnumSwitchMappings;
import app.brarevel.dashboard.HomeScreenKt;
import app.brarevel.dashboard.ShelfNavigationAction;
import app.brarevel.domain.model.AppHomeDashboardShelf;
import app.brarevel.domain.model.Category;
import app.brarevel.series.SeriesMappingFunction;
import app.playback.StringResources;
import app.text.MiscUtilsKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.util.List;
import java.util.Map;

public final class DashboardShelfContent implements Function4 {
    /**
     * Branch selector for invoke: 0 and 1 give category sections, and every other value gives
     * dashboard shelves. The constructor taking a Function2 category map always stores 2, while
     * the other constructor takes the label as its last argument.
     */
    public final int label;
    /**
     * Indexed by the index argument of invoke. Elements are Map.Entry values with a String key and
     * a List value under labels 0 and 1, and AppHomeDashboardShelf values otherwise. An index
     * outside the list makes List.get throw.
     */
    public final List items;
    /**
     * Under labels 0 and 1, a Map from category name to Category. In the shelf branch it holds the
     * Function2 that the favorite-channels shelf wraps in a DispatchFunction.
     */
    public final Object categoryMap;
    /**
     * Under labels 0 and 1, a predicate on Category whose Boolean result becomes the matches flag.
     * In the shelf branch it is reused as onOpenShelf, the function that every shelf header action
     * wraps.
     */
    public final Function1 categoryFilter;
    /**
     * Given to CategoryChannelTask for category headers. In the shelf branch it is also the item
     * callback of the continueWatching and continueWatchingSeriesItems lists.
     */
    public final Function1 onCategoryClick;
    /**
     * Given to CategoryChannelTask for category headers. In the shelf branch it is the item
     * callback of the continueWatchingMovies list only.
     */
    public final Function1 onViewAllClick;
    /**
     * Under labels 0 and 1, cast to Function1 and handed to MultiViewViewModel. In the shelf
     * branch it is the holder whose getValue yields the DashboardUiState that every shelf reads
     * from.
     */
    public final Object stateHolder;
    /**
     * A Function1 for MultiViewViewModel under labels 0 and 1, but a Function2 for
     * ProgramDetailContent in the recent-channels shelf.
     */
    public final Function callback;
    /**
     * A Long under labels 0 and 1. In the shelf branch it is passed unchanged to
     * ProgramDetailContent, together with focusTarget.
     */
    public final Object selection;
    /**
     * A FocusRequester given to MultiViewViewModel under labels 0 and 1. In the shelf branch only
     * the recent-channels shelf reads it.
     */
    public final Object focusTarget;
    /**
     * Click handler passed to MultiViewViewModel. In the shelf branch it goes to the
     * ContentItemRenderer of the recent, favorite, top-rated and recommended movie shelves.
     */
    public final Function1 onMovieClick;
    /**
     * Click handler passed to MultiViewViewModel. In the shelf branch it goes to the
     * ContentItemRenderer of the recent and favorite series shelves.
     */
    public final Function1 onSeriesClick;

    /**
     * Builds the shelf variant. Because label is fixed at 2, invoke always takes its default
     * branch. The parameters land in fields named for the category variant: for example, the
     * Function2 goes into categoryMap and the first Function1 into categoryFilter.
     */
    public DashboardShelfContent(List items, Function1 categoryFilter, Function2 categoryMap, d0.X stateHolder, Function1 onCategoryClick, Function1 onViewAllClick, Function2 callback, d0.X selection, d0.X focusTarget, Function1 onMovieClick, Function1 onSeriesClick) {
        this.label = 2;
        this.items = items;
        this.categoryFilter = categoryFilter;
        this.categoryMap = categoryMap;
        this.stateHolder = stateHolder;
        this.onCategoryClick = onCategoryClick;
        this.onViewAllClick = onViewAllClick;
        this.callback = callback;
        this.selection = selection;
        this.focusTarget = focusTarget;
        this.onMovieClick = onMovieClick;
        this.onSeriesClick = onSeriesClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.label) {
            case 0:
                {
                    E.c_2 itemScope = (E.c_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // When both bits of mask 6 are clear in changed, the result of
                    // composer.f(itemScope) picks 4 or 2 for them; otherwise changed is kept as
                    // is.
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // The bits of mask 48 are filled the same way for the index: 32 when
                    // composer.d(index) returns true, else 16.
                    if ((changed & 48) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    // Here 147 is 128|16|2|1 and 146 is 128|16|2, so the second argument is false
                    // only when 128, 16 and 2 are all set and bit 1 is clear. For example, changed
                    // 0 with both calls false gives dirty 18, and 18 & 147 = 18, so the argument
                    // is true. Changed 128 gives 146 and false.
                    if (composer.S(dirty & 1, (dirty & 147) != 146)) {
                        // Each element must be a Map.Entry, or the cast throws ClassCastException.
                        // Its key serves both as the section title and as the categoryMap lookup
                        // key.
                        Map.Entry entry = (Map.Entry) this.items.get(index);
                        composer.b0(-1411720537);
                        String key = (String) entry.getKey();
                        List value = (List) entry.getValue();
                        // A key missing from categoryMap yields null, so matches becomes false
                        // without calling categoryFilter, and CategoryChannelTask receives a null
                        // category.
                        Category category = (Category) ((Map) this.categoryMap).get(key);
                        boolean matches = category != null ? ((Boolean) this.categoryFilter.invoke(category)).booleanValue() : false;
                        // The non-short-circuit | makes all five calls run on every pass, so none
                        // is skipped after an earlier one returns true.
                        boolean invalid = composer.g(matches) | composer.h(category) | composer.f(this.onCategoryClick) | composer.f(this.onViewAllClick) | composer.f(key);
                        Object cachedAction = composer.P();
                        d0.e_2 empty = d0.l.a;
                        // A new CategoryChannelTask in mode 0 is built and passed to composer.m0
                        // when invalid is true or composer.P returned d0.l.a. Otherwise the object
                        // from composer.P is reused as the header action, so it must be a
                        // Function0.
                        if (invalid || cachedAction == empty) {
                            Function1 onCategoryClick = this.onCategoryClick;
                            Function1 onViewAllClick = this.onViewAllClick;
                            CategoryChannelTask task = new CategoryChannelTask(matches, category, onCategoryClick, onViewAllClick, key, 0);
                            composer.m0(task);
                            cachedAction = task;
                        }
                        Function0 onHeaderClick = (Function0) cachedAction;
                        Object cachedKey = composer.P();
                        // Replaced only when the value equals d0.l.a, because
                        // ChannelListUiState.INSTANCE is one shared object that none of the inputs
                        // above can change.
                        if (cachedKey == empty) {
                            cachedKey = ChannelListUiState.INSTANCE;
                            composer.m0(cachedKey);
                        }
                        Function1 itemKey = (Function1) cachedKey;
                        Function1 stateHolder = (Function1) this.stateHolder;
                        Function1 callback = (Function1) this.callback;
                        Function1 onMovieClick = this.onMovieClick;
                        Long selection = (Long) this.selection;
                        FocusRequester focusTarget = (FocusRequester) this.focusTarget;
                        Function1 onSeriesClick = this.onSeriesClick;
                        // The section is titled with the category key and lists the entry's value.
                        // The per-item argument is built by l0.h_2.d around a MultiViewViewModel
                        // in mode 0, which carries the click handlers, selection, focusTarget,
                        // stateHolder and callback.
                        ContentSection.show(key, value, null, onHeaderClick, itemKey, l0.h_2.d(-282843546, new MultiViewViewModel(onMovieClick, selection, focusTarget, onSeriesClick, stateHolder, callback, 0), composer), composer, 1597440, 36);
                        // Pairs with the composer.b0 call at the top of this branch; both calls
                        // run only when composer.S returned true.
                        composer.p(false);
                    } else {
                        // When composer.S returns false, no section is built for this index.
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            // Follows the same steps as label 0. The differences are the composer.b0 and l0.h_2.d
            // integer keys, mode 1 for CategoryChannelTask and MultiViewViewModel, and
            // SeriesMappingFunction.INSTANCE as the key function.
            case 1:
                {
                    E.c_2 itemScope = (E.c_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    if (composer.S(dirty & 1, (dirty & 147) != 146)) {
                        Map.Entry entry = (Map.Entry) this.items.get(index);
                        composer.b0(-37376749);
                        String key = (String) entry.getKey();
                        List value = (List) entry.getValue();
                        Category category = (Category) ((Map) this.categoryMap).get(key);
                        boolean matches = category != null ? ((Boolean) this.categoryFilter.invoke(category)).booleanValue() : false;
                        // As in label 0, every check runs, and any true result, or a d0.l.a slot,
                        // rebuilds the header task.
                        boolean invalid = composer.g(matches) | composer.h(category) | composer.f(this.onCategoryClick) | composer.f(this.onViewAllClick) | composer.f(key);
                        Object cachedAction = composer.P();
                        d0.e_2 empty = d0.l.a;
                        if (invalid || cachedAction == empty) {
                            Function1 onCategoryClick = this.onCategoryClick;
                            Function1 onViewAllClick = this.onViewAllClick;
                            CategoryChannelTask task = new CategoryChannelTask(matches, category, onCategoryClick, onViewAllClick, key, 1);
                            composer.m0(task);
                            cachedAction = task;
                        }
                        Function0 onHeaderClick = (Function0) cachedAction;
                        Object cachedKey = composer.P();
                        if (cachedKey == empty) {
                            cachedKey = SeriesMappingFunction.INSTANCE;
                            composer.m0(cachedKey);
                        }
                        Function1 itemKey = (Function1) cachedKey;
                        Function1 stateHolder = (Function1) this.stateHolder;
                        Function1 callback = (Function1) this.callback;
                        Function1 onMovieClick = this.onMovieClick;
                        Long selection = (Long) this.selection;
                        FocusRequester focusTarget = (FocusRequester) this.focusTarget;
                        Function1 onSeriesClick = this.onSeriesClick;
                        ContentSection.show(key, value, null, onHeaderClick, itemKey, l0.h_2.d(1261153601, new MultiViewViewModel(onMovieClick, selection, focusTarget, onSeriesClick, stateHolder, callback, 1), composer), composer, 1597440, 36);
                        composer.p(false);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            // Shelf branch, taken for every label other than 0 and 1. The fields must hold the
            // shelf constructor's types (a state holder, a Function2 in categoryMap, and so on) or
            // the casts below throw.
            default:
                {
                    E.c_2 itemScope = (E.c_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    if (composer.S(dirty & 1, (dirty & 147) != 146)) {
                        // Each element must be an AppHomeDashboardShelf. Its ordinal is translated
                        // through EnumSwitchMappings, and the resulting entry, not the ordinal
                        // itself, chooses the case below.
                        AppHomeDashboardShelf shelf = (AppHomeDashboardShelf) this.items.get(index);
                        composer.b0(-789326620);
                        int shelfIndex = EnumSwitchMappings.$SwitchMap$app$brarevel$domain$model$AppHomeDashboardShelf[shelf.ordinal()];
                        d0.e_2 empty = d0.l.a;
                        // Every shelf reads its list from this one holder at the time the row is
                        // built, through getValue cast to DashboardUiState.
                        d0.d1_2 state = (d0.X) this.stateHolder;
                        Function1 onSeriesClick = this.onSeriesClick;
                        Function1 onMovieClick = this.onMovieClick;
                        // In this variant categoryFilter holds the shelf-opening function. Each
                        // header action below wraps it with its own integer code and is rebuilt
                        // when actionChanged is true or the slot holds d0.l.a.
                        Function1 onOpenShelf = this.categoryFilter;
                        switch (shelfIndex) {
                            // Live-shortcuts row: the only shelf with a subtitle string, and the
                            // only one wrapping onOpenShelf in d0.U_2 rather than
                            // ShelfNavigationAction.
                            case 1:
                                {
                                    composer.b0(113081982);
                                    String title = StringResources.getString(2131755209, composer);
                                    String subtitle = StringResources.getString(2131755210, composer);
                                    List liveShortcuts = ((DashboardUiState) state.getValue()).liveShortcuts;
                                    boolean actionChanged = composer.f(onOpenShelf);
                                    Object cachedAction = composer.P();
                                    if (actionChanged || cachedAction == empty) {
                                        cachedAction = new d0.U_2(1, onOpenShelf);
                                        composer.m0(cachedAction);
                                    }
                                    HomeScreenKt.TitledCardRow(0, (Function1) cachedAction, composer, title, subtitle, liveShortcuts);
                                    composer.p(false);
                                    break;
                                }
                            // Favorite channels: the only shelf drawn with SectionWithItems. Its
                            // item action is a DispatchFunction with code 12 over
                            // onChannelSelected and state, rebuilt when inputsChanged is true or
                            // the slot holds d0.l.a.
                            case 2:
                                {
                                    composer.b0(113101936);
                                    String title = StringResources.getString(2131755203, composer);
                                    List favoriteChannels = ((DashboardUiState) state.getValue()).favoriteChannels;
                                    boolean actionChanged = composer.f(onOpenShelf);
                                    Object cachedAction = composer.P();
                                    if (actionChanged || cachedAction == empty) {
                                        cachedAction = new ShelfNavigationAction(4, onOpenShelf);
                                        composer.m0(cachedAction);
                                    }
                                    Function0 onHeaderClick = (Function0) cachedAction;
                                    Function2 onChannelSelected = (Function2) this.categoryMap;
                                    boolean inputsChanged = composer.f(onChannelSelected) | composer.f(state);
                                    Object cachedItemAction = composer.P();
                                    if (inputsChanged || cachedItemAction == empty) {
                                        cachedItemAction = new DispatchFunction(12, onChannelSelected, state);
                                        composer.m0(cachedItemAction);
                                    }
                                    HomeScreenKt.SectionWithItems(title, favoriteChannels, onHeaderClick, (Function1) cachedItemAction, composer, 0);
                                    composer.p(false);
                                    break;
                                }
                            // Recent channels: keyed by ContentIdSelector.CHANNEL_ID, with items
                            // drawn by ProgramDetailContent in mode 1. This is the only shelf that
                            // reads callback, selection and focusTarget.
                            case 3:
                                {
                                    composer.b0(-788257276);
                                    String title = StringResources.getString(2131755225, composer);
                                    List recentChannels = ((DashboardUiState) state.getValue()).recentChannels;
                                    boolean actionChanged = composer.f(onOpenShelf);
                                    Object cachedAction = composer.P();
                                    if (actionChanged || cachedAction == empty) {
                                        cachedAction = new ShelfNavigationAction(6, onOpenShelf);
                                        composer.m0(cachedAction);
                                    }
                                    Function0 onHeaderClick = (Function0) cachedAction;
                                    Object cachedKey = composer.P();
                                    if (cachedKey == empty) {
                                        cachedKey = ContentIdSelector.CHANNEL_ID;
                                        composer.m0(cachedKey);
                                    }
                                    Function1 itemKey = (Function1) cachedKey;
                                    Function2 callback = (Function2) this.callback;
                                    d0.X selection = (d0.X) this.selection;
                                    d0.X focusTarget = (d0.X) this.focusTarget;
                                    ContentSection.show(title, recentChannels, null, onHeaderClick, itemKey, l0.h_2.d(861221605, new ProgramDetailContent(callback, state, selection, focusTarget, 1), composer), composer, 1597440, 36);
                                    composer.p(false);
                                    break;
                                }
                            // Untitled continue-watching list: showList gets a null title and
                            // onCategoryClick, and no header action or key function is created.
                            case 4:
                                composer.b0(113145267);
                                ContentSection.showList(null, ((DashboardUiState) state.getValue()).continueWatching, this.onCategoryClick, null, composer, 0, 9);
                                composer.p(false);
                                break;
                            // Cases 5 to 8, 11 and 12 share one pattern: a title string, a list
                            // from DashboardUiState, a ShelfNavigationAction header, a
                            // ContentIdSelector key stored only when the slot holds d0.l.a, and a
                            // ContentItemRenderer mode. Recent movies use MOVIE_ID_D and renderer
                            // mode 5.
                            case 5:
                                {
                                    composer.b0(-787229006);
                                    String title = StringResources.getString(2131755226, composer);
                                    List recentMovies = ((DashboardUiState) state.getValue()).recentMovies;
                                    boolean actionChanged = composer.f(onOpenShelf);
                                    Object cachedAction = composer.P();
                                    if (actionChanged || cachedAction == empty) {
                                        cachedAction = new ShelfNavigationAction(7, onOpenShelf);
                                        composer.m0(cachedAction);
                                    }
                                    Function0 onHeaderClick = (Function0) cachedAction;
                                    Object cachedKey = composer.P();
                                    if (cachedKey == empty) {
                                        cachedKey = ContentIdSelector.MOVIE_ID_D;
                                        composer.m0(cachedKey);
                                    }
                                    ContentSection.show(title, recentMovies, null, onHeaderClick, (Function1) cachedKey, l0.h_2.d(477413072, new ContentItemRenderer(5, onMovieClick), composer), composer, 1597440, 36);
                                    composer.p(false);
                                    break;
                                }
                            // Recent series: key SERIES_ID_A, renderer mode 0 with onSeriesClick,
                            // and header code 0.
                            case 6:
                                {
                                    composer.b0(-786685514);
                                    String title = StringResources.getString(2131755227, composer);
                                    List recentSeries = ((DashboardUiState) state.getValue()).recentSeries;
                                    boolean actionChanged = composer.f(onOpenShelf);
                                    Object cachedAction = composer.P();
                                    if (actionChanged || cachedAction == empty) {
                                        cachedAction = new ShelfNavigationAction(0, onOpenShelf);
                                        composer.m0(cachedAction);
                                    }
                                    Function0 onHeaderClick = (Function0) cachedAction;
                                    Object cachedKey = composer.P();
                                    if (cachedKey == empty) {
                                        cachedKey = ContentIdSelector.SERIES_ID_A;
                                        composer.m0(cachedKey);
                                    }
                                    ContentSection.show(title, recentSeries, null, onHeaderClick, (Function1) cachedKey, l0.h_2.d(-880481076, new ContentItemRenderer(0, onSeriesClick), composer), composer, 1597440, 36);
                                    composer.p(false);
                                    break;
                                }
                            // Favorite movies: key MOVIE_ID_A, renderer mode 1 with onMovieClick,
                            // and header code 1.
                            case 7:
                                {
                                    composer.b0(-786027136);
                                    String title = StringResources.getString(2131755204, composer);
                                    List favoriteMovies = ((DashboardUiState) state.getValue()).favoriteMovies;
                                    boolean actionChanged = composer.f(onOpenShelf);
                                    Object cachedAction = composer.P();
                                    if (actionChanged || cachedAction == empty) {
                                        cachedAction = new ShelfNavigationAction(1, onOpenShelf);
                                        composer.m0(cachedAction);
                                    }
                                    Function0 onHeaderClick = (Function0) cachedAction;
                                    Object cachedKey = composer.P();
                                    if (cachedKey == empty) {
                                        cachedKey = ContentIdSelector.MOVIE_ID_A;
                                        composer.m0(cachedKey);
                                    }
                                    ContentSection.show(title, favoriteMovies, null, onHeaderClick, (Function1) cachedKey, l0.h_2.d(-264082674, new ContentItemRenderer(1, onMovieClick), composer), composer, 1597440, 36);
                                    composer.p(false);
                                    break;
                                }
                            // Favorite series: key SERIES_ID_B, renderer mode 2 with
                            // onSeriesClick, and header code 2.
                            case 8:
                                {
                                    composer.b0(-785556494);
                                    String title = StringResources.getString(2131755205, composer);
                                    List favoriteSeries = ((DashboardUiState) state.getValue()).favoriteSeries;
                                    boolean actionChanged = composer.f(onOpenShelf);
                                    Object cachedAction = composer.P();
                                    if (actionChanged || cachedAction == empty) {
                                        cachedAction = new ShelfNavigationAction(2, onOpenShelf);
                                        composer.m0(cachedAction);
                                    }
                                    Function0 onHeaderClick = (Function0) cachedAction;
                                    Object cachedKey = composer.P();
                                    if (cachedKey == empty) {
                                        cachedKey = ContentIdSelector.SERIES_ID_B;
                                        composer.m0(cachedKey);
                                    }
                                    ContentSection.show(title, favoriteSeries, null, onHeaderClick, (Function1) cachedKey, l0.h_2.d(-1621976822, new ContentItemRenderer(2, onSeriesClick), composer), composer, 1597440, 36);
                                    composer.p(false);
                                    break;
                                }
                            // Titled continue-watching movies. It passes onViewAllClick, while
                            // cases 4 and 10 pass onCategoryClick.
                            case 9:
                                composer.b0(113228305);
                                ContentSection.showList(StringResources.getString(2131755196, composer), ((DashboardUiState) state.getValue()).continueWatchingMovies, this.onViewAllClick, null, composer, 0, 8);
                                composer.p(false);
                                break;
                            // Titled continue-watching series items, using onCategoryClick as the
                            // item callback.
                            case 10:
                                composer.b0(113238939);
                                ContentSection.showList(StringResources.getString(2131755197, composer), ((DashboardUiState) state.getValue()).continueWatchingSeriesItems, this.onCategoryClick, null, composer, 0, 8);
                                composer.p(false);
                                break;
                            // Top-rated movies: key MOVIE_ID_B, renderer mode 3, and header code
                            // 3.
                            case 11:
                                {
                                    composer.b0(-784224641);
                                    String title = StringResources.getString(2131755245, composer);
                                    List topRatedMovies = ((DashboardUiState) state.getValue()).topRatedMovies;
                                    boolean actionChanged = composer.f(onOpenShelf);
                                    Object cachedAction = composer.P();
                                    if (actionChanged || cachedAction == empty) {
                                        cachedAction = new ShelfNavigationAction(3, onOpenShelf);
                                        composer.m0(cachedAction);
                                    }
                                    Function0 onHeaderClick = (Function0) cachedAction;
                                    Object cachedKey = composer.P();
                                    if (cachedKey == empty) {
                                        cachedKey = ContentIdSelector.MOVIE_ID_B;
                                        composer.m0(cachedKey);
                                    }
                                    ContentSection.show(title, topRatedMovies, null, onHeaderClick, (Function1) cachedKey, l0.h_2.d(740537387, new ContentItemRenderer(3, onMovieClick), composer), composer, 1597440, 36);
                                    composer.p(false);
                                    break;
                                }
                            // Recommended movies: key MOVIE_ID_C with renderer mode 4, but header
                            // code 5, so the two numbers do not match here.
                            case 12:
                                {
                                    composer.b0(-783756262);
                                    String title = StringResources.getString(2131755228, composer);
                                    List recommendedMovies = ((DashboardUiState) state.getValue()).recommendedMovies;
                                    boolean actionChanged = composer.f(onOpenShelf);
                                    Object cachedAction = composer.P();
                                    if (actionChanged || cachedAction == empty) {
                                        cachedAction = new ShelfNavigationAction(5, onOpenShelf);
                                        composer.m0(cachedAction);
                                    }
                                    Function0 onHeaderClick = (Function0) cachedAction;
                                    Object cachedKey = composer.P();
                                    if (cachedKey == empty) {
                                        cachedKey = ContentIdSelector.MOVIE_ID_C;
                                        composer.m0(cachedKey);
                                    }
                                    ContentSection.show(title, recommendedMovies, null, onHeaderClick, (Function1) cachedKey,
                                            l0.h_2.d(-1777694134, new ContentItemRenderer(4, onMovieClick), composer), composer, 1597440, 36);
                                    composer.p(false);
                                    break;
                                }
                            // Any switch-map value outside 1 to 12 throws the value returned by
                            // MiscUtilsKt.writeIntAndBool. A shelf constant therefore needs a
                            // matching case here before it can be shown.
                            default:
                                throw MiscUtilsKt.writeIntAndBool(composer, 113085183, false);
                        }
                        // Closes the composer.b0 call made before the switch; the default case
                        // throws before reaching it.
                        composer.p(false);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds the category variant. label must be 0 or 1 for the Map, Long and FocusRequester
     * stored here to match the casts, since any other label sends them into the shelf branch.
     */
    public DashboardShelfContent(List items, Map categoryMap, Function1 categoryFilter, Function1 onCategoryClick, Function1 onViewAllClick, Function1 onMovieClick,
            Long selection, FocusRequester focusTarget, Function1 onSeriesClick, Function1 stateHolder, Function1 callback, int label) {
        this.label = label;
        this.items = items;
        this.categoryMap = categoryMap;
        this.categoryFilter = categoryFilter;
        this.onCategoryClick = onCategoryClick;
        this.onViewAllClick = onViewAllClick;
        this.onMovieClick = onMovieClick;
        this.selection = selection;
        this.focusTarget = focusTarget;
        this.onSeriesClick = onSeriesClick;
        this.stateHolder = stateHolder;
        this.callback = callback;
    }
}
