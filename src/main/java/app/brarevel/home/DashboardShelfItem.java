/*
 * Draws one dashboard shelf per call as the body of a lazy list item: invoke receives the item
 * scope, the item index, the composer and the changed bits, reads the shelf kind at that index in
 * items, and emits that shelf's header and row. Each row's list is read from the DashboardUiState
 * held in stateHolder at composition time. Header actions, item actions and key selectors are
 * cached with rememberedValue and updateRememberedValue inside a replace group for each shelf
 * kind. The constructor's callbacks and state holders are stored once in public final fields and
 * reused on every call.
 */
package app.brarevel.home;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.channel.ui.ProgramDetailContent;
import app.chip.ContentSection;
import app.brarevel.async.FavoriteChannelOpen;
import app.brarevel.dashboard.ContentIdSelector;
import app.brarevel.dashboard.ContentItemRenderer;
import app.brarevel.dashboard.DashboardUiState;
import app.brarevel.dashboard.EnumSwitchMappings;
import app.brarevel.dashboard.HomeScreenKt;
import app.brarevel.dashboard.LiveShortcutAction;
import app.brarevel.dashboard.ShelfNavigationAction;
import app.brarevel.domain.model.AppHomeDashboardShelf;
import kotlin.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.util.List;

/**
 * The dashboard's shelf item: the default label (2) of the first commit's R8-merged DashboardShelfContent, moved
 * unchanged (its labels 0 and 1, the libraries' category sections, stay there). The LazyColumn draws it for each
 * shelf of [items]: the shelf's title and its row, as the shelf's kind has it, read from the dashboard state.
 */
public final class DashboardShelfItem implements Function4 {
    /**
     * Read with the lazy item's index, so the item count given to the lazy list must not exceed
     * this list's size.
     */
    public final List items;
    /**
     * Typed Object but always set from a Function2 by the constructor; only the favourite channels
     * shelf casts it back and wraps it in FavoriteChannelOpen.
     */
    public final Object categoryMap;
    /**
     * Used as the header open callback by nine shelves: live shortcuts and the eight titled rows
     * that build a ShelfNavigationAction.
     */
    public final Function1 categoryFilter;
    /**
     * Item callback for two lists: continue watching (case 4) and the series continue list (case
     * 10).
     */
    public final Function1 onCategoryClick;
    /**
     * Item callback only for the movie continue list (case 9).
     */
    public final Function1 onViewAllClick;
    /**
     * Typed Object, so invoke casts it back to MutableState on each call; the constructor accepts
     * only a MutableState, so that cast holds.
     */
    public final Object stateHolder;
    /**
     * Set from a Function2; only the recent channels renderer uses it.
     */
    public final Function callback;
    /**
     * Both this and focusTarget are MutableState holders read only by the recent channels
     * renderer.
     */
    public final Object selection;
    public final Object focusTarget;
    /**
     * Passed to the four movie shelves (cases 5, 7, 11 and 12); onSeriesClick goes to the two
     * series shelves (cases 6 and 8).
     */
    public final Function1 onMovieClick;
    public final Function1 onSeriesClick;

    /**
     * The parameter order differs from the field order (categoryFilter second, categoryMap third,
     * stateHolder fourth), so callers must match arguments to this list, not to the fields.
     */
    public DashboardShelfItem(List items, Function1 categoryFilter, Function2 categoryMap, androidx.compose.runtime.MutableState stateHolder, Function1 onCategoryClick, Function1 onViewAllClick, Function2 callback, androidx.compose.runtime.MutableState selection, androidx.compose.runtime.MutableState focusTarget, Function1 onMovieClick, Function1 onSeriesClick) {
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
        {
            LazyItemScope itemScope = (LazyItemScope) scopeArg;
            int index = ((Number) indexArg).intValue();
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            int dirty;
            // If neither bit of mask 6 is set in changed, the scope's bits are computed by asking
            // the composer: 4 if it changed, 2 if not, OR-ed with changed; otherwise changed is
            // used as it is.
            if ((changed & 6) == 0) {
                dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
            // The index is handled the same way with mask 48: 32 if it changed, 16 if not. For
            // changed = 0 with an unchanged scope and index, dirty = 2 | 16 = 18.
            if ((changed & 48) == 0) {
                dirty |= composer.changed(index) ? 32 : 16;
            }
            // Skipping needs dirty & 147 to equal 146, that is bits 2, 16 and 128 set and bit 1
            // clear, and the composer to allow it; this method never sets bit 128, so it must come
            // from changed. With dirty = 18, 18 & 147 = 18, so the shelf is drawn.
            if ((dirty & 147) != 146 || !composer.getSkipping()) {
                // List.get throws for an index outside items, and the cast fails for an entry that
                // is not an AppHomeDashboardShelf.
                AppHomeDashboardShelf shelf = (AppHomeDashboardShelf) this.items.get(index);
                composer.startReplaceGroup(-789326620);
                // The enum's ordinal is mapped through a switch table, so the case numbers
                // below are table values, not ordinals.
                int shelfIndex = EnumSwitchMappings.$SwitchMap$app$brarevel$domain$model$AppHomeDashboardShelf[shelf.ordinal()];
                // Sentinel that rememberedValue returns for an unfilled slot; every cache below
                // compares against it by identity.
                Object empty = Composer.Companion.getEmpty();
                // In this branch the stateHolder field holds the dashboard state, and each
                // shelf reads its list from the current value.
                MutableState state = (MutableState) this.stateHolder;
                // Local copies of the click callbacks; the renderers built below capture these
                // copies.
                Function1 onSeriesClick = this.onSeriesClick;
                Function1 onMovieClick = this.onMovieClick;
                // In this branch categoryFilter holds the callback that opens a full
                // shelf; each header action wraps it with its own label.
                Function1 onOpenShelf = this.categoryFilter;
                // Each case opens its own replace group with a distinct key, so when the shelf
                // kind at an index changes, one kind's remembered slots are not read as another's;
                // within a case the rememberedValue calls run in a fixed order, which pairs each
                // call with its slot.
                switch (shelfIndex) {
                    case 1:
                        {
                            composer.startReplaceGroup(113081982);
                            // Only this shelf shows a subtitle as well as a title, both from
                            // string resources.
                            String title = StringResources_androidKt.stringResource(2131755209, composer, 0);
                            String subtitle = StringResources_androidKt.stringResource(2131755210, composer, 0);
                            // Reading getValue during composition ties this item to the dashboard
                            // state, so a new state value redraws it.
                            List liveShortcuts = ((DashboardUiState) state.getValue()).getLiveShortcuts();
                            boolean actionChanged = composer.changed(onOpenShelf);
                            Object cachedAction = composer.rememberedValue();
                            // Each shelf rebuilds its remembered header action only when
                            // that callback changes.
                            if (actionChanged || cachedAction == empty) {
                                cachedAction = new LiveShortcutAction(onOpenShelf);
                                composer.updateRememberedValue(cachedAction);
                            }
                            // Unlike the titled content rows, this row receives its cached header
                            // action as a Function1.
                            HomeScreenKt.TitledCardRow(title, subtitle, liveShortcuts, (Function1) cachedAction, composer, 0);
                            composer.endReplaceGroup();
                            break;
                        }
                    case 2:
                        {
                            composer.startReplaceGroup(113101936);
                            String title = StringResources_androidKt.stringResource(2131755203, composer, 0);
                            List favoriteChannels = ((DashboardUiState) state.getValue()).getFavoriteChannels();
                            boolean actionChanged = composer.changed(onOpenShelf);
                            Object cachedAction = composer.rememberedValue();
                            if (actionChanged || cachedAction == empty) {
                                // Each titled shelf passes a different integer to
                                // ShelfNavigationAction along with onOpenShelf; across the eight
                                // such shelves the values 0 through 7 are each used once.
                                cachedAction = new ShelfNavigationAction(4, onOpenShelf);
                                composer.updateRememberedValue(cachedAction);
                            }
                            Function0 onHeaderClick = (Function0) cachedAction;
                            // Cast back from the Object field; the favourite channels row is the
                            // only user of this callback.
                            Function2 onChannelSelected = (Function2) this.categoryMap;
                            // The item action captures both the selection callback and the
                            // state holder, so a change in either rebuilds it.
                            boolean inputsChanged = composer.changed(onChannelSelected) | composer.changed(state);
                            Object cachedItemAction = composer.rememberedValue();
                            if (inputsChanged || cachedItemAction == empty) {
                                cachedItemAction = new FavoriteChannelOpen(onChannelSelected, state);
                                composer.updateRememberedValue(cachedItemAction);
                            }
                            // This row takes an item action and no key selector, unlike the rows
                            // drawn with show.
                            HomeScreenKt.SectionWithItems(title, favoriteChannels, onHeaderClick, (Function1) cachedItemAction, composer, 0);
                            composer.endReplaceGroup();
                            break;
                        }
                    case 3:
                        {
                            composer.startReplaceGroup(-788257276);
                            String title = StringResources_androidKt.stringResource(2131755225, composer, 0);
                            List recentChannels = ((DashboardUiState) state.getValue()).getRecentChannels();
                            boolean actionChanged = composer.changed(onOpenShelf);
                            Object cachedAction = composer.rememberedValue();
                            if (actionChanged || cachedAction == empty) {
                                cachedAction = new ShelfNavigationAction(6, onOpenShelf);
                                composer.updateRememberedValue(cachedAction);
                            }
                            Function0 onHeaderClick = (Function0) cachedAction;
                            // The key selector is cached only when the slot is empty and is never
                            // rebuilt, since it comes from a fixed ContentIdSelector property; the
                            // movie and series shelves below follow the same pattern.
                            Object cachedKey = composer.rememberedValue();
                            if (cachedKey == empty) {
                                // The only channel key among the shelves; the other show calls use
                                // movie or series selectors.
                                cachedKey = ContentIdSelector.INSTANCE.getCHANNEL_ID();
                                composer.updateRememberedValue(cachedKey);
                            }
                            Function1 itemKey = (Function1) cachedKey;
                            Function2 callback = (Function2) this.callback;
                            androidx.compose.runtime.MutableState selection = (androidx.compose.runtime.MutableState) this.selection;
                            androidx.compose.runtime.MutableState focusTarget = (androidx.compose.runtime.MutableState) this.focusTarget;
                            // In this branch the callback, selection and focusTarget
                            // fields hold a Function2 and two state holders rather than
                            // the types used by the category branches.
                            ContentSection.INSTANCE.show(title, recentChannels, null, onHeaderClick, itemKey, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(861221605, true, new ProgramDetailContent(callback, state, selection, focusTarget, 1), composer, 54), composer, 0, 4);
                            composer.endReplaceGroup();
                            break;
                        }
                    case 4:
                        composer.startReplaceGroup(113145267);
                        // Continue watching has no title, so the header slot is null; the
                        // final 9 is passed as given.
                        ContentSection.INSTANCE.ListSection(null, ((DashboardUiState) state.getValue()).getContinueWatching(), this.onCategoryClick, null, composer, 0, 9);
                        composer.endReplaceGroup();
                        break;
                    case 5:
                        {
                            composer.startReplaceGroup(-787229006);
                            String title = StringResources_androidKt.stringResource(2131755226, composer, 0);
                            List recentMovies = ((DashboardUiState) state.getValue()).getRecentMovies();
                            boolean actionChanged = composer.changed(onOpenShelf);
                            Object cachedAction = composer.rememberedValue();
                            if (actionChanged || cachedAction == empty) {
                                cachedAction = new ShelfNavigationAction(7, onOpenShelf);
                                composer.updateRememberedValue(cachedAction);
                            }
                            Function0 onHeaderClick = (Function0) cachedAction;
                            Object cachedKey = composer.rememberedValue();
                            if (cachedKey == empty) {
                                cachedKey = ContentIdSelector.INSTANCE.getMOVIE_ID_D();
                                composer.updateRememberedValue(cachedKey);
                            }
                            // Movie rows render with ContentItemRenderer and onMovieClick; the
                            // renderer integers 5, 1, 3 and 4 go to the four movie shelves and 0
                            // and 2 to the two series shelves, each used once.
                            ContentSection.INSTANCE.show(title, recentMovies, null, onHeaderClick, (Function1) cachedKey, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(477413072, true, new ContentItemRenderer(5, onMovieClick), composer, 54), composer, 0, 4);
                            composer.endReplaceGroup();
                            break;
                        }
                    case 6:
                        {
                            composer.startReplaceGroup(-786685514);
                            String title = StringResources_androidKt.stringResource(2131755227, composer, 0);
                            List recentSeries = ((DashboardUiState) state.getValue()).getRecentSeries();
                            boolean actionChanged = composer.changed(onOpenShelf);
                            Object cachedAction = composer.rememberedValue();
                            if (actionChanged || cachedAction == empty) {
                                cachedAction = new ShelfNavigationAction(0, onOpenShelf);
                                composer.updateRememberedValue(cachedAction);
                            }
                            Function0 onHeaderClick = (Function0) cachedAction;
                            Object cachedKey = composer.rememberedValue();
                            if (cachedKey == empty) {
                                cachedKey = ContentIdSelector.INSTANCE.getSERIES_ID_A();
                                composer.updateRememberedValue(cachedKey);
                            }
                            // Series rows differ from movie rows only in their list, their
                            // selector and the onSeriesClick callback given to the renderer.
                            ContentSection.INSTANCE.show(title, recentSeries, null, onHeaderClick, (Function1) cachedKey, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-880481076, true, new ContentItemRenderer(0, onSeriesClick), composer, 54), composer, 0, 4);
                            composer.endReplaceGroup();
                            break;
                        }
                    case 7:
                        {
                            composer.startReplaceGroup(-786027136);
                            String title = StringResources_androidKt.stringResource(2131755204, composer, 0);
                            List favoriteMovies = ((DashboardUiState) state.getValue()).getFavoriteMovies();
                            boolean actionChanged = composer.changed(onOpenShelf);
                            Object cachedAction = composer.rememberedValue();
                            if (actionChanged || cachedAction == empty) {
                                cachedAction = new ShelfNavigationAction(1, onOpenShelf);
                                composer.updateRememberedValue(cachedAction);
                            }
                            Function0 onHeaderClick = (Function0) cachedAction;
                            Object cachedKey = composer.rememberedValue();
                            if (cachedKey == empty) {
                                cachedKey = ContentIdSelector.INSTANCE.getMOVIE_ID_A();
                                composer.updateRememberedValue(cachedKey);
                            }
                            // Favourite movies reuse the recent movies pattern with header integer
                            // 1, the MOVIE_ID_A selector and renderer integer 1.
                            ContentSection.INSTANCE.show(title, favoriteMovies, null, onHeaderClick, (Function1) cachedKey, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-264082674, true, new ContentItemRenderer(1, onMovieClick), composer, 54), composer, 0, 4);
                            composer.endReplaceGroup();
                            break;
                        }
                    case 8:
                        {
                            composer.startReplaceGroup(-785556494);
                            String title = StringResources_androidKt.stringResource(2131755205, composer, 0);
                            List favoriteSeries = ((DashboardUiState) state.getValue()).getFavoriteSeries();
                            boolean actionChanged = composer.changed(onOpenShelf);
                            Object cachedAction = composer.rememberedValue();
                            if (actionChanged || cachedAction == empty) {
                                cachedAction = new ShelfNavigationAction(2, onOpenShelf);
                                composer.updateRememberedValue(cachedAction);
                            }
                            Function0 onHeaderClick = (Function0) cachedAction;
                            Object cachedKey = composer.rememberedValue();
                            if (cachedKey == empty) {
                                cachedKey = ContentIdSelector.INSTANCE.getSERIES_ID_B();
                                composer.updateRememberedValue(cachedKey);
                            }
                            // Favourite series pair header integer 2 with renderer integer 2 and
                            // the SERIES_ID_B selector.
                            ContentSection.INSTANCE.show(title, favoriteSeries, null, onHeaderClick, (Function1) cachedKey, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1621976822, true, new ContentItemRenderer(2, onSeriesClick), composer, 54), composer, 0, 4);
                            composer.endReplaceGroup();
                            break;
                        }
                    case 9:
                        composer.startReplaceGroup(113228305);
                        // The movie and series continue lists use different callbacks:
                        // onViewAllClick here and onCategoryClick for series.
                        ContentSection.INSTANCE.ListSection(StringResources_androidKt.stringResource(2131755196, composer, 0), ((DashboardUiState) state.getValue()).getContinueWatchingMovies(), this.onViewAllClick, null, composer, 0, 8);
                        composer.endReplaceGroup();
                        break;
                    case 10:
                        composer.startReplaceGroup(113238939);
                        // Series continue items share onCategoryClick with the untitled continue
                        // watching list in case 4.
                        ContentSection.INSTANCE.ListSection(StringResources_androidKt.stringResource(2131755197, composer, 0), ((DashboardUiState) state.getValue()).getContinueWatchingSeriesItems(), this.onCategoryClick, null, composer, 0, 8);
                        composer.endReplaceGroup();
                        break;
                    case 11:
                        {
                            composer.startReplaceGroup(-784224641);
                            String title = StringResources_androidKt.stringResource(2131755245, composer, 0);
                            List topRatedMovies = ((DashboardUiState) state.getValue()).getTopRatedMovies();
                            boolean actionChanged = composer.changed(onOpenShelf);
                            Object cachedAction = composer.rememberedValue();
                            if (actionChanged || cachedAction == empty) {
                                cachedAction = new ShelfNavigationAction(3, onOpenShelf);
                                composer.updateRememberedValue(cachedAction);
                            }
                            Function0 onHeaderClick = (Function0) cachedAction;
                            Object cachedKey = composer.rememberedValue();
                            if (cachedKey == empty) {
                                cachedKey = ContentIdSelector.INSTANCE.getMOVIE_ID_B();
                                composer.updateRememberedValue(cachedKey);
                            }
                            // Top rated movies use header integer 3, the MOVIE_ID_B selector and
                            // renderer integer 3.
                            ContentSection.INSTANCE.show(title, topRatedMovies, null, onHeaderClick, (Function1) cachedKey, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(740537387, true, new ContentItemRenderer(3, onMovieClick), composer, 54), composer, 0, 4);
                            composer.endReplaceGroup();
                            break;
                        }
                    case 12:
                        {
                            composer.startReplaceGroup(-783756262);
                            String title = StringResources_androidKt.stringResource(2131755228, composer, 0);
                            List recommendedMovies = ((DashboardUiState) state.getValue()).getRecommendedMovies();
                            boolean actionChanged = composer.changed(onOpenShelf);
                            Object cachedAction = composer.rememberedValue();
                            if (actionChanged || cachedAction == empty) {
                                cachedAction = new ShelfNavigationAction(5, onOpenShelf);
                                composer.updateRememberedValue(cachedAction);
                            }
                            Function0 onHeaderClick = (Function0) cachedAction;
                            Object cachedKey = composer.rememberedValue();
                            if (cachedKey == empty) {
                                cachedKey = ContentIdSelector.INSTANCE.getMOVIE_ID_C();
                                composer.updateRememberedValue(cachedKey);
                            }
                            // Recommended movies match the other movie shelves; only the header
                            // integer 5, the MOVIE_ID_C selector, the lambda key and renderer
                            // integer 4 differ.
                            ContentSection.INSTANCE.show(title, recommendedMovies, null, onHeaderClick, (Function1) cachedKey,
                                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1777694134, true, new ContentItemRenderer(4, onMovieClick), composer, 54), composer, 0, 4);
                            composer.endReplaceGroup();
                            break;
                        }
                    default:
                        // This throws for any shelf missing from the switch table, so a
                        // new enum value needs both a table entry and a case here.
                        throw new NoWhenBranchMatchedException();
                }
                // This closes the outer group opened before the switch; each case has
                // already closed its own inner group.
                composer.endReplaceGroup();
            } else {
                // On the skip path neither items nor the dashboard state is read, and the item's
                // earlier output is kept.
                composer.skipToGroupEnd();
            }
            // Unit is returned on both paths, since Function4 needs an Object result.
            return Unit.INSTANCE;
        }
    }
}
