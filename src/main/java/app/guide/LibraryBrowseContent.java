/*
 * Composable body that lays out a browse screen: a column with a header (title, item count and two
 * action chips), an optional search field and a paged grid of items. The ScreenUiState constructor
 * fixes caseIndex at 0 and stores callbacks. The typed constructor supplies the values that the
 * grid variants later cast back out of the Object fields. Each callback object in a variant is
 * read from composer.P() and rebuilt only when one of its inputs changed or P returned the empty
 * sentinel; the new object is then handed to m0. As a result, unchanged inputs keep the same
 * callback instances from one call to the next.
 */
package app.guide;

import app.brarevel.domain.model.LibraryFilterType;
import app.brarevel.domain.model.LibrarySortBy;
import app.brarevel.home.CatalogGridAction;
import app.brarevel.home.LibraryUiState;
import app.brarevel.series.SeriesLibraryUiState;
import app.brarevel.ui2.SetFlagAction;
import app.playback.CountryCodeNormalizer;
import app.playback.FlagToggleAction;
import app.playback.StringResources;
import app.chip.ContentSection;
import app.download.PlayerUiUtils;
import app.common.SharedAction;
import app.library.FontFileMapper;
import browse2.VodActionChip;

import java.util.List;

/**
 * Composable body shared by three screens: variant 0 re-renders the screen from
 * {@link PreferenceKeys#renderScreen}, variant 1 is the library grid, any other variant the series grid.
 */
public final class LibraryBrowseContent implements b8.e_2 {
    public final int caseIndex;
    /**
     * These fields are typed Object because their meaning depends on caseIndex. Under variant 0,
     * filterType holds the ScreenUiState, while sortBy through focusedItemId, browseOptionsVisible
     * and gridFocusState all hold b8.a_2 callbacks. The field names only describe the grid
     * variants.
     */
    public final Object filterType;
    public final Object sortBy;
    public final Object tabId;
    public final Object allTitle;
    public final Object continueTitle;
    public final Object recentTitle;
    public final Object uiState;
    public final Object items;
    public final Object searchQuery;
    public final b8.c_2 onSearchQueryChange;
    public final Object searchFocusRequester;
    public final b8.a_2 onLoadMore;
    public final b8.a_2 onBack;
    public final b8.c_2 onItemClick;
    public final Object searchVisible;
    public final Object focusedItemId;
    public final b8.c_2 onItemFocus;
    /**
     * This field is typed M7.e_2, but g casts it to b8.a_2 in variant 0 and to b8.c_2 in the grid
     * variants. The stored object must therefore fit the cast used by the active variant, and the
     * same holds for onItemMenu.
     */
    public final M7.e_2 onItemLongClick;
    public final M7.e_2 onItemMenu;
    public final Object browseOptionsVisible;
    public final Object gridFocusState;

    /**
     * This constructor always produces caseIndex 0. In that case g passes every field straight
     * back to renderScreen, in the same order in which they are stored here.
     */
    public LibraryBrowseContent(ScreenUiState screenState, b8.a_2 onLoadMore, b8.a_2 onBack, b8.a_2 sortBy,
            b8.a_2 tabId, b8.a_2 allTitle, b8.a_2 continueTitle, b8.a_2 recentTitle, b8.a_2 uiState, b8.a_2 items,
            b8.a_2 searchQuery, b8.a_2 searchFocusRequester, b8.a_2 searchVisible, b8.a_2 focusedItemId,
            b8.c_2 onSearchQueryChange, b8.c_2 onItemClick, b8.c_2 onItemFocus, b8.a_2 onItemLongClick,
            b8.a_2 onItemMenu, b8.a_2 browseOptionsVisible, b8.a_2 gridFocusState, int changed) {
        this.caseIndex = 0;
        this.filterType = screenState;
        this.onLoadMore = onLoadMore;
        this.onBack = onBack;
        this.sortBy = sortBy;
        this.tabId = tabId;
        this.allTitle = allTitle;
        this.continueTitle = continueTitle;
        this.recentTitle = recentTitle;
        this.uiState = uiState;
        this.items = items;
        this.searchQuery = searchQuery;
        this.searchFocusRequester = searchFocusRequester;
        this.searchVisible = searchVisible;
        this.focusedItemId = focusedItemId;
        this.onSearchQueryChange = onSearchQueryChange;
        this.onItemClick = onItemClick;
        this.onItemFocus = onItemFocus;
        this.onItemLongClick = onItemLongClick;
        this.onItemMenu = onItemMenu;
        this.browseOptionsVisible = browseOptionsVisible;
        this.gridFocusState = gridFocusState;
    }

    @Override
    public final Object g(Object state, Object changed) {
        switch (this.caseIndex) {
            case 0: {
                d0.q_2 composer = (d0.q_2) state;
                ((Integer) changed).getClass();
                // The incoming change value is only type-checked. renderScreen receives
                // d0.r_2.K(1) as its changed bits.
                int changedBits = d0.r_2.K(1);
                b8.a_2 browseOptionsAction = (b8.a_2) this.browseOptionsVisible;
                b8.a_2 gridFocusAction = (b8.a_2) this.gridFocusState;
                // These casts undo the constructor's storage, so each field must still hold the
                // b8.a_2 or ScreenUiState it was given.
                PreferenceKeys.renderScreen((ScreenUiState) this.filterType, this.onLoadMore, this.onBack,
                        (b8.a_2) this.sortBy, (b8.a_2) this.tabId, (b8.a_2) this.allTitle,
                        (b8.a_2) this.continueTitle, (b8.a_2) this.recentTitle, (b8.a_2) this.uiState,
                        (b8.a_2) this.items, (b8.a_2) this.searchQuery, (b8.a_2) this.searchFocusRequester,
                        (b8.a_2) this.searchVisible, (b8.a_2) this.focusedItemId, this.onSearchQueryChange,
                        this.onItemClick, this.onItemFocus, (b8.a_2) this.onItemLongClick,
                        (b8.a_2) this.onItemMenu, browseOptionsAction, gridFocusAction, composer, changedBits);
                return M7.A_2.a;
            }
            case 1: {
                d0.q_2 composer = (d0.q_2) state;
                int changedBits = (Integer) changed;
                // The skip check passes the low bit of changedBits and whether its two low bits
                // differ from 2. A value of 2 gives (0, false) and a value of 3 gives (1, true).
                // When S returns false, the whole body is skipped and only V runs.
                if (composer.S(changedBits & 1, (changedBits & 3) != 2)) {
                    r0.m_2 modifier = r0.m_2.b;
                    C.D_2 fillMaxWidth = C.v0_2.c;
                    // The same 14 is reused below as wideSpacing for the grid.
                    float spacing = 14;
                    C.y_2 columnMeasurePolicy = C.w_2.a(C.i.g(spacing), r0.c_2.y, composer, 6);
                    int keyHash = Long.hashCode(composer.T);
                    d0.m0_2 localMap = composer.l();
                    r0.p_2 columnModifier = r0.a_2.c(composer, fillMaxWidth);
                    R0.h_2.h.getClass();
                    R0.f_2 nodeFactory = R0.g_2.b;
                    // Node setup uses the values gathered above. It calls k with nodeFactory when
                    // composer.S is set and p0 otherwise. The H, y and D calls that follow pass
                    // columnMeasurePolicy, localMap, keyHash and columnModifier together with
                    // their matching R0.g_2 keys.
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnMeasurePolicy);
                    d0.r_2.H(R0.g_2.e, composer, localMap);
                    d0.r_2.y(composer, keyHash, R0.g_2.g);
                    d0.r_2.D(composer, R0.g_2.h);
                    d0.r_2.H(R0.g_2.d, composer, columnModifier);
                    LibraryFilterType filterType = (LibraryFilterType) this.filterType;
                    LibrarySortBy sortBy = (LibrarySortBy) this.sortBy;
                    // The options chip is highlighted whenever the default filter/sort is not in use
                    int filtered = filterType == LibraryFilterType.ALL && sortBy == LibrarySortBy.LIBRARY ? 0 : 1;
                    String tabId = (String) this.tabId;
                    LibraryUiState uiState = (LibraryUiState) this.uiState;
                    String title;
                    // A switch on a String calls hashCode first, so a null tabId throws
                    // NullPointerException. The tabs "all", "continue" and "recent" map to fixed
                    // titles. Any other id uses the state's headerTitle, and falls back to
                    // allTitle when that is null.
                    switch (tabId) {
                        case "all":
                            title = (String) this.allTitle;
                            break;
                        case "continue":
                            title = (String) this.continueTitle;
                            break;
                        case "recent":
                            title = (String) this.recentTitle;
                            break;
                        default:
                            title = uiState.headerTitle;
                            if (title == null) {
                                title = (String) this.allTitle;
                            }
                            break;
                    }
                    // The count shows the size of the items list that was passed in, not
                    // uiState.totalCount. For example, 40 loaded items are formatted as 40 even if
                    // more remain on the server side of paging.
                    Object[] countArgs = new Object[1];
                    List items = (List) this.items;
                    countArgs[0] = items.size();
                    String countText = StringResources.formatted(2131756998, countArgs, composer);
                    // This b0 call covers the building of the chip list. It stays paired with the
                    // p(false) that follows finishList.
                    composer.b0(-1824330737);
                    O7.c_2 actions = CountryCodeNormalizer.startList();
                    d0.X searchVisible = (d0.X) this.searchVisible;
                    // The search chip's label switches between two strings, depending on whether
                    // searchVisible currently holds true.
                    String searchLabel = StringResources.string(((Boolean) searchVisible.getValue()).booleanValue() ? 2131755629 : 2131756147, composer);
                    boolean searchChanged = composer.f(searchVisible);
                    Object toggleSearch = composer.P();
                    d0.e_2 empty = d0.l.a;
                    // A new action is built when searchVisible is a different object from the last
                    // call or when nothing was cached. The new action wraps searchVisible in a
                    // SetFlagAction with code 7.
                    if (searchChanged || toggleSearch == empty) {
                        toggleSearch = new SetFlagAction(searchVisible, 7);
                        composer.m0(toggleSearch);
                    }
                    // Chips are added with search first and options second. The options id
                    // "browse_options" must match the highlight id passed to renderHeader.
                    actions.add(new VodActionChip("search_toggle", searchLabel, null, (b8.a_2) toggleSearch));
                    String optionsLabel = StringResources.string(2131755628, composer);
                    // The options chip receives a summary of the current filter and sort as its
                    // third argument, whereas the search chip passes null there.
                    String filterSummary = FontFileMapper.describeFilter(filterType, sortBy);
                    d0.X browseOptionsVisible = (d0.X) this.browseOptionsVisible;
                    boolean optionsChanged = composer.f(browseOptionsVisible);
                    Object toggleOptions = composer.P();
                    if (optionsChanged || toggleOptions == empty) {
                        toggleOptions = new SetFlagAction(browseOptionsVisible, 8);
                        composer.m0(toggleOptions);
                    }
                    actions.add(new VodActionChip("browse_options", optionsLabel, filterSummary, (b8.a_2) toggleOptions));
                    O7.c_2 actionList = CountryCodeNormalizer.finishList(actions);
                    composer.p(false);
                    // Worked case for filtered: ALL with LIBRARY gives 0, so renderHeader gets
                    // null. ALL with any other sort gives 1, so it gets "browse_options" and the
                    // second chip is marked.
                    PlayerUiUtils.renderHeader(title, countText, actionList, filtered != 0 ? "browse_options" : null, null, composer, 0);
                    boolean showSearch = (Boolean) searchVisible.getValue();
                    w0.y_2 focusRequester = (w0.y_2) this.searchFocusRequester;
                    // searchVisible is read again here, after the header. Each branch opens b0
                    // with its own key, so the shared p(false) after the if stays paired whichever
                    // way the flag points.
                    if (showSearch) {
                        composer.b0(-718675302);
                        String placeholder = StringResources.string(2131755782, composer);
                        r0.p_2 searchWidth = C.v0_2.e(modifier, 1.0F);
                        // The search action has no keys. It is created once, as SharedAction(18),
                        // only when the slot is empty, and is reused after that.
                        Object onSearchAction = composer.P();
                        if (onSearchAction == empty) {
                            onSearchAction = new SharedAction(18);
                            composer.m0(onSearchAction);
                        }
                        // focusRequester drives this field and is also passed to the grid content
                        // below, so the search field and the grid share one requester.
                        ContentSection.renderContent((String) this.searchQuery, this.onSearchQueryChange, placeholder, searchWidth, focusRequester, 0, (b8.a_2) onSearchAction, false, composer, 1575936, 160);
                    } else {
                        composer.b0(-767243994);
                    }
                    composer.p(false);
                    // The same gridState is passed to loadMoreEffect and renderItem, so paging
                    // watches the grid that is actually drawn.
                    F.w_2 gridState = F.y_2.a(composer);
                    // Loading more is disabled while a page is loading. loadMoreEffect receives
                    // gridState, the loaded and total counts (for example 40 and 120) and the
                    // onLoadMore callback.
                    boolean canLoadMore = !uiState.loadingMore;
                    b8.a_2 onLoadMore = this.onLoadMore;
                    StringResources.loadMoreEffect(gridState, canLoadMore, uiState.loadedCount, uiState.totalCount, 0, onLoadMore, composer, 0);
                    F.a_2 columns = new F.a_2(100);
                    r0.p_2 gridWidth = C.v0_2.e(modifier, 1.0F);
                    if (!(1.0F > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The grid's full-width modifier gets weight 1.0 with the fill flag set to
                    // true, before the key handler is chained on.
                    r0.p_2 weighted = gridWidth.d(new C.d0_2(1.0F, true));
                    b8.a_2 onBack = this.onBack;
                    // The back-key handler is rebuilt only when uiState or onBack changes.
                    // gridFocusState is captured when the handler is built.
                    boolean keyHandlerChanged = composer.h(uiState) | composer.f(onBack);
                    Object keyHandler = composer.P();
                    d0.X gridFocusState = (d0.X) this.gridFocusState;
                    if (keyHandlerChanged || keyHandler == empty) {
                        keyHandler = new app.brarevel.home.BackKeyHandler(uiState, onBack, gridFocusState, 0);
                        composer.m0(keyHandler);
                    }
                    r0.p_2 gridModifier = J0.c_2.e(weighted, (b8.c_2) keyHandler);
                    C.l0_2 contentPadding = C.c_2.f(0.0F, 0.0F, 0.0F, 24, 7);
                    C.g_2 narrowSpacing = C.i.g(12);
                    C.g_2 wideSpacing = C.i.g(spacing);
                    b8.c_2 onItemClick = this.onItemClick;
                    Long focusedItemId = (Long) this.focusedItemId;
                    b8.c_2 onItemFocus = this.onItemFocus;
                    b8.c_2 onItemLongClick = (b8.c_2) this.onItemLongClick;
                    b8.c_2 onItemMenu = (b8.c_2) this.onItemMenu;
                    // Nine inputs decide whether the grid content is rebuilt. uiState and items
                    // are checked with h, and the other seven with f.
                    boolean gridChanged = composer.h(uiState) | composer.h(items) | composer.f(onItemClick)
                            | composer.f(searchVisible) | composer.f(focusedItemId) | composer.f(focusRequester)
                            | composer.f(onItemFocus) | composer.f(onItemLongClick) | composer.f(onItemMenu);
                    Object gridContent = composer.P();
                    if (gridChanged || gridContent == empty) {
                        // The final argument 0 selects the library form of CatalogGridAction; the
                        // series branch passes 1.
                        gridContent = new CatalogGridAction(uiState, items, onItemClick, focusedItemId, focusRequester, onItemFocus, onItemLongClick, onItemMenu, gridFocusState, searchVisible, 0);
                        composer.m0(gridContent);
                    }
                    // wideSpacing (14) and narrowSpacing (12) are passed in that order. The
                    // columns value is built from 100.
                    FontFileMapper.renderItem(columns, gridModifier, gridState, contentPadding, wideSpacing, narrowSpacing, null, false, null, (b8.c_2) gridContent, composer, 1772544, 912);
                    // The column's content ends with p(true). The skip path calls V instead.
                    composer.p(true);
                } else {
                    composer.V();
                }
                return M7.A_2.a;
            }
            default: {
                d0.q_2 composer = (d0.q_2) state;
                int changedBits = (Integer) changed;
                // Same layout as the library branch, but backed by SeriesLibraryUiState. The
                // differences are the b0 keys, FlagToggleAction codes 17 and 18, the search
                // placeholder string, the series BackKeyHandler and CatalogGridAction form 1.
                if (composer.S(changedBits & 1, (changedBits & 3) != 2)) {
                    r0.m_2 modifier = r0.m_2.b;
                    C.D_2 fillMaxWidth = C.v0_2.c;
                    float spacing = 14;
                    C.y_2 columnMeasurePolicy = C.w_2.a(C.i.g(spacing), r0.c_2.y, composer, 6);
                    int keyHash = Long.hashCode(composer.T);
                    d0.m0_2 localMap = composer.l();
                    r0.p_2 columnModifier = r0.a_2.c(composer, fillMaxWidth);
                    R0.h_2.h.getClass();
                    R0.f_2 nodeFactory = R0.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnMeasurePolicy);
                    d0.r_2.H(R0.g_2.e, composer, localMap);
                    d0.r_2.y(composer, keyHash, R0.g_2.g);
                    d0.r_2.D(composer, R0.g_2.h);
                    d0.r_2.H(R0.g_2.d, composer, columnModifier);
                    LibraryFilterType filterType = (LibraryFilterType) this.filterType;
                    LibrarySortBy sortBy = (LibrarySortBy) this.sortBy;
                    // The options chip is highlighted whenever the default filter/sort is not in use
                    int filtered = filterType == LibraryFilterType.ALL && sortBy == LibrarySortBy.LIBRARY ? 0 : 1;
                    String tabId = (String) this.tabId;
                    // uiState must be a SeriesLibraryUiState here, whereas variant 1 casts it to
                    // LibraryUiState. A state of the wrong type throws ClassCastException.
                    SeriesLibraryUiState uiState = (SeriesLibraryUiState) this.uiState;
                    String title;
                    // Same title rule as the library branch: fixed titles for the three known
                    // tabs, otherwise headerTitle, falling back to allTitle.
                    switch (tabId) {
                        case "all":
                            title = (String) this.allTitle;
                            break;
                        case "continue":
                            title = (String) this.continueTitle;
                            break;
                        case "recent":
                            title = (String) this.recentTitle;
                            break;
                        default:
                            title = uiState.headerTitle;
                            if (title == null) {
                                title = (String) this.allTitle;
                            }
                            break;
                    }
                    Object[] countArgs = new Object[1];
                    List items = (List) this.items;
                    countArgs[0] = items.size();
                    String countText = StringResources.formatted(2131756998, countArgs, composer);
                    composer.b0(-723796590);
                    O7.c_2 actions = CountryCodeNormalizer.startList();
                    d0.X searchVisible = (d0.X) this.searchVisible;
                    String searchLabel = StringResources.string(((Boolean) searchVisible.getValue()).booleanValue() ? 2131755629 : 2131756147, composer);
                    boolean searchChanged = composer.f(searchVisible);
                    Object toggleSearch = composer.P();
                    d0.e_2 empty = d0.l.a;
                    if (searchChanged || toggleSearch == empty) {
                        // FlagToggleAction code 17 wraps searchVisible, and code 18 below wraps
                        // browseOptionsVisible. They take the place of SetFlagAction codes 7 and
                        // 8.
                        toggleSearch = new FlagToggleAction(searchVisible, 17);
                        composer.m0(toggleSearch);
                    }
                    actions.add(new VodActionChip("search_toggle", searchLabel, null, (b8.a_2) toggleSearch));
                    String optionsLabel = StringResources.string(2131755628, composer);
                    String filterSummary = FontFileMapper.describeFilter(filterType, sortBy);
                    d0.X browseOptionsVisible = (d0.X) this.browseOptionsVisible;
                    boolean optionsChanged = composer.f(browseOptionsVisible);
                    Object toggleOptions = composer.P();
                    if (optionsChanged || toggleOptions == empty) {
                        toggleOptions = new FlagToggleAction(browseOptionsVisible, 18);
                        composer.m0(toggleOptions);
                    }
                    actions.add(new VodActionChip("browse_options", optionsLabel, filterSummary, (b8.a_2) toggleOptions));
                    O7.c_2 actionList = CountryCodeNormalizer.finishList(actions);
                    composer.p(false);
                    PlayerUiUtils.renderHeader(title, countText, actionList, filtered != 0 ? "browse_options" : null, null, composer, 0);
                    boolean showSearch = (Boolean) searchVisible.getValue();
                    w0.y_2 focusRequester = (w0.y_2) this.searchFocusRequester;
                    if (showSearch) {
                        composer.b0(-961855113);
                        // The placeholder comes from a different string resource than the one the
                        // library branch uses.
                        String placeholder = StringResources.string(2131756177, composer);
                        r0.p_2 searchWidth = C.v0_2.e(modifier, 1.0F);
                        Object onSearchAction = composer.P();
                        if (onSearchAction == empty) {
                            onSearchAction = new SharedAction(18);
                            composer.m0(onSearchAction);
                        }
                        ContentSection.renderContent((String) this.searchQuery, this.onSearchQueryChange, placeholder, searchWidth, focusRequester, 0, (b8.a_2) onSearchAction, false, composer, 1575936, 160);
                    } else {
                        composer.b0(-1011162845);
                    }
                    composer.p(false);
                    F.w_2 gridState = F.y_2.a(composer);
                    boolean canLoadMore = !uiState.loadingMore;
                    b8.a_2 onLoadMore = this.onLoadMore;
                    // Paging works as in the library branch, driven by the series state's
                    // loadingMore, loadedCount and totalCount.
                    StringResources.loadMoreEffect(gridState, canLoadMore, uiState.loadedCount, uiState.totalCount, 0, onLoadMore, composer, 0);
                    F.a_2 columns = new F.a_2(100);
                    r0.p_2 gridWidth = C.v0_2.e(modifier, 1.0F);
                    if (!(1.0F > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero");
                    }
                    r0.p_2 weighted = gridWidth.d(new C.d0_2(1.0F, true));
                    b8.a_2 onBack = this.onBack;
                    boolean keyHandlerChanged = composer.h(uiState) | composer.f(onBack);
                    Object keyHandler = composer.P();
                    d0.X gridFocusState = (d0.X) this.gridFocusState;
                    if (keyHandlerChanged || keyHandler == empty) {
                        // The series BackKeyHandler is rebuilt on the same two inputs, uiState and
                        // onBack.
                        keyHandler = new app.brarevel.series.BackKeyHandler(uiState, onBack, gridFocusState, 0);
                        composer.m0(keyHandler);
                    }
                    r0.p_2 gridModifier = J0.c_2.e(weighted, (b8.c_2) keyHandler);
                    C.l0_2 contentPadding = C.c_2.f(0.0F, 0.0F, 0.0F, 24, 7);
                    C.g_2 narrowSpacing = C.i.g(12);
                    C.g_2 wideSpacing = C.i.g(spacing);
                    b8.c_2 onItemClick = this.onItemClick;
                    Long focusedItemId = (Long) this.focusedItemId;
                    b8.c_2 onItemFocus = this.onItemFocus;
                    b8.c_2 onItemLongClick = (b8.c_2) this.onItemLongClick;
                    b8.c_2 onItemMenu = (b8.c_2) this.onItemMenu;
                    boolean gridChanged = composer.h(uiState) | composer.h(items) | composer.f(onItemClick)
                            | composer.f(searchVisible) | composer.f(focusedItemId) | composer.f(focusRequester)
                            | composer.f(onItemFocus) | composer.f(onItemLongClick) | composer.f(onItemMenu);
                    Object gridContent = composer.P();
                    if (gridChanged || gridContent == empty) {
                        // Form 1 of CatalogGridAction builds the series grid content from the same
                        // nine inputs.
                        gridContent = new CatalogGridAction(uiState, items, onItemClick, focusedItemId, focusRequester, onItemFocus, onItemLongClick, onItemMenu, gridFocusState, searchVisible, 1);
                        composer.m0(gridContent);
                    }
                    FontFileMapper.renderItem(columns, gridModifier, gridState, contentPadding, wideSpacing, narrowSpacing, null, false, null, (b8.c_2) gridContent, composer, 1772544, 912);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return M7.A_2.a;
            }
        }
    }

    /**
     * This constructor serves every caseIndex other than 0, and each field receives the value its
     * name suggests. uiState is typed Object so that either a LibraryUiState or a
     * SeriesLibraryUiState can be stored for the branch that casts it.
     */
    public LibraryBrowseContent(LibraryFilterType filterType, LibrarySortBy sortBy, String tabId, String allTitle,
            String continueTitle, String recentTitle, Object uiState, List items, String searchQuery,
            b8.c_2 onSearchQueryChange, w0.y_2 searchFocusRequester, b8.a_2 onLoadMore, b8.a_2 onBack,
            b8.c_2 onItemClick, d0.X searchVisible, Long focusedItemId, b8.c_2 onItemFocus, b8.c_2 onItemLongClick,
            b8.c_2 onItemMenu, d0.X browseOptionsVisible, d0.X gridFocusState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.filterType = filterType;
        this.sortBy = sortBy;
        this.tabId = tabId;
        this.allTitle = allTitle;
        this.continueTitle = continueTitle;
        this.recentTitle = recentTitle;
        this.uiState = uiState;
        this.items = items;
        this.searchQuery = searchQuery;
        this.onSearchQueryChange = onSearchQueryChange;
        this.searchFocusRequester = searchFocusRequester;
        this.onLoadMore = onLoadMore;
        this.onBack = onBack;
        this.onItemClick = onItemClick;
        this.searchVisible = searchVisible;
        this.focusedItemId = focusedItemId;
        this.onItemFocus = onItemFocus;
        this.onItemLongClick = onItemLongClick;
        this.onItemMenu = onItemMenu;
        this.browseOptionsVisible = browseOptionsVisible;
        this.gridFocusState = gridFocusState;
    }
}
