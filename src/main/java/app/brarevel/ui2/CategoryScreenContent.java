package app.brarevel.ui2;

import app.brarevel.actions.ToggleAction;
import app.brarevel.async.CallbackReferenceAdapter;
import app.brarevel.async.SettingsItemContent;
import app.chip.ContentSection;
import app.chip.SelectionChip;
import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;
import app.brarevel.handlers.SelectionHandler;
import browse2.NavComponents;
import app.brarevel.playback.PlayerEvents;
import app.brarevel.recording.DefaultStateFactory;
import app.brarevel.tasks.StateFlagAction;
import app.brarevel.theme.AppColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Composable body for the category screen: a row holding a side panel (search, live-source picker,
 * category filters, channel list) and a main column (title, page indicator, info line, filter
 * field, animated category content, optional player preview). Every constructor value is captured
 * once, and the composer decides on each pass whether to rebuild the remembered callbacks.
 */
public final class CategoryScreenContent implements b8.e_2 {
    public final boolean isDarkTheme;
    public final boolean isEnabled;
    public final d0.X mainState;
    public final HomeViewModel liveViewModel;
    public final b8.h_2 navigationState;
    public final d0.X uiState;
    public final b8.c_2 onRetry;
    public final b8.c_2 onBackClick;
    public final b8.c_2 onChannelClick;
    public final d0.X scrollState;
    public final d0.X headerVisible;
    public final d0.X categoryFilter;
    public final d0.X pagerState;
    public final float contentPadding;
    public final boolean isExpanded;
    public final List items;
    public final Map itemStates;
    public final d0.X favoritesState;
    public final d0.X recentState;
    public final d0.X trendingState;
    public final d0.X newsState;
    public final Map channelImages;
    public final m8.x_2 contentSource;
    public final d0.X selectedTab;
    public final boolean hasLiveSource;
    public final d0.X subcategoryFilter;
    public final d0.X tagsState;
    public final d0.X countriesState;
    public final d0.X languagesState;
    public final d0.X sortState;
    public final d0.X filterState;
    public final Channel channel;
    public final boolean isGridLayout;
    public final float spacing;
    public final w0.y_2 fieldStyle;
    public final Category category;
    public final boolean showDefaultTitle;
    public final boolean showBanner;
    public final d0.X bannerAd;
    public final float bottomInset;
    public final b8.c_2 onItemClick;
    public final Map extras;
    public final float elevation;
    public final d0.X transitionState;

    /**
     * Stores the captured values unchanged. Nothing here is copied or validated, so a null or
     * mutable collection passed in is seen as-is by every later composition.
     */
    public CategoryScreenContent(boolean isDarkTheme, boolean isEnabled, d0.X mainState, HomeViewModel liveViewModel, b8.h_2 navigationState, d0.X uiState, b8.c_2 onRetry, b8.c_2 onBackClick, b8.c_2 onChannelClick, d0.X scrollState, d0.X headerVisible, d0.X categoryFilter, d0.X pagerState, float contentPadding, boolean isExpanded, List items, Map itemStates, d0.X favoritesState, d0.X recentState, d0.X trendingState, d0.X newsState, Map channelImages, m8.x_2 contentSource, d0.X selectedTab, boolean hasLiveSource, d0.X subcategoryFilter, d0.X tagsState, d0.X countriesState, d0.X languagesState, d0.X sortState, d0.X filterState, Channel channel, boolean isGridLayout, float spacing, w0.y_2 fieldStyle, Category category, boolean showDefaultTitle, boolean showBanner, d0.X bannerAd, float bottomInset, b8.c_2 onItemClick, Map extras, float elevation, d0.X transitionState) {
        this.isDarkTheme = isDarkTheme;
        this.isEnabled = isEnabled;
        this.mainState = mainState;
        this.liveViewModel = liveViewModel;
        this.navigationState = navigationState;
        this.uiState = uiState;
        this.onRetry = onRetry;
        this.onBackClick = onBackClick;
        this.onChannelClick = onChannelClick;
        this.scrollState = scrollState;
        this.headerVisible = headerVisible;
        this.categoryFilter = categoryFilter;
        this.pagerState = pagerState;
        this.contentPadding = contentPadding;
        this.isExpanded = isExpanded;
        this.items = items;
        this.itemStates = itemStates;
        this.favoritesState = favoritesState;
        this.recentState = recentState;
        this.trendingState = trendingState;
        this.newsState = newsState;
        this.channelImages = channelImages;
        this.contentSource = contentSource;
        this.selectedTab = selectedTab;
        this.hasLiveSource = hasLiveSource;
        this.subcategoryFilter = subcategoryFilter;
        this.tagsState = tagsState;
        this.countriesState = countriesState;
        this.languagesState = languagesState;
        this.sortState = sortState;
        this.filterState = filterState;
        this.channel = channel;
        this.isGridLayout = isGridLayout;
        this.spacing = spacing;
        this.fieldStyle = fieldStyle;
        this.category = category;
        this.showDefaultTitle = showDefaultTitle;
        this.showBanner = showBanner;
        this.bannerAd = bannerAd;
        this.bottomInset = bottomInset;
        this.onItemClick = onItemClick;
        this.extras = extras;
        this.elevation = elevation;
        this.transitionState = transitionState;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        d0.q_2 composer_ = (d0.q_2) obj;
        int iIntValue = (Integer) obj2;
        // When bit 1 is clear and the low two bits equal 2, nothing has changed and the composer
        // may skip, so the whole body falls through to V() below.
        if (composer_.S(iIntValue & 1, (iIntValue & 3) != 2)) {
            r0.m_2 modifierO_ = r0.m_2.b;
            C.D_2 fillMaxSize = C.v0_2.c;

            // Every value that RemoteKeyHandler captures must be OR-ed into this flag. If a
            // captured value is left out, the handler keeps a stale copy after that value changes.
            // headerVisible, categoryFilter and pagerState are captured but not checked here.
            boolean zG = composer_.g(this.isDarkTheme) | composer_.g(this.isEnabled) | composer_.f(this.mainState) | composer_.h(this.liveViewModel) | composer_.f(this.navigationState) | composer_.f(this.uiState) | composer_.f(this.onRetry) | composer_.f(this.onBackClick) | composer_.f(this.onChannelClick) | composer_.f(this.scrollState);
            Object objF = composer_.P();
            d0.e_2 composerEmpty2 = d0.l.a;
            // composerEmpty2 marks a slot that has never been written. The handler is therefore
            // created on the first pass even when nothing is reported as changed.
            if (zG || objF == composerEmpty2) {
                objF = new RemoteKeyHandler(this.isDarkTheme, this.isEnabled, this.onChannelClick, this.mainState, this.headerVisible, this.liveViewModel, this.navigationState, this.onRetry, this.uiState, this.categoryFilter, this.onBackClick, this.pagerState, this.scrollState);
                composer_.m0(objF);
            }
            // The key handler is attached to the outermost full-size row, so key events reach it
            // before they reach any child.
            r0.p_2 modifierE = J0.c_2.e(fillMaxSize, (b8.c_2) objF);
            C.b_2 arrangementStart = C.i.a;
            r0.g_2 alignmentV = r0.c_2.v;
            C.r0_2 rowMeasurePolicy = C.p0_2.a(arrangementStart, alignmentV, composer_, 0);
            int compositeKey = Long.hashCode(composer_.T);
            d0.m0_2 compositionLocalMapL = composer_.l();
            r0.p_2 modifierC = r0.a_2.c(composer_, modifierE);
            R0.f_2 nodeFactory = R0.g_2.b;
            // Every layout node repeats the same order: start the node, create it on first
            // insertion or reuse it, then set the measure policy, locals, composite key, reuse
            // hook and modifier. Each node started here must be closed by a matching r() further
            // down.
            composer_.f0();
            if (composer_.S) {
                composer_.k(nodeFactory);
            } else {
                composer_.p0();
            }
            R0.e_2 setMeasurePolicy = R0.g_2.f;
            d0.r_2.H(setMeasurePolicy, composer_, rowMeasurePolicy);
            R0.e_2 setLocals = R0.g_2.e;
            d0.r_2.H(setLocals, composer_, compositionLocalMapL);
            R0.e_2 setCompositeKey = R0.g_2.g;
            d0.r_2.y(composer_, compositeKey, setCompositeKey);
            R0.d_2 applyReuse = R0.g_2.h;
            d0.r_2.D(composer_, applyReuse);
            R0.e_2 setModifier = R0.g_2.d;
            d0.r_2.H(setModifier, composer_, modifierC);
            Object objF2 = composer_.P();
            // The focus requester is remembered only once. It is shared by the side search field
            // and the channel list content, so both refer to the same requester.
            w0.y_2 focusRequester = (w0.y_2) (objF2 == composerEmpty2 ? A.f_2.n(composer_) : objF2);
            w0.n_2 focusManager = (w0.n_2) composer_.j(S0.p0_2.i);
            // The side panel uses a fixed width of contentPadding, a background at 88% opacity and
            // corners of 20.
            r0.p_2 modifier2 = w.v_2.g(C.v0_2.b(C.v0_2.p(modifierO_, this.contentPadding), 1.0f), y0.q_2.b(0.88f, AppColors.panelBackground), J.f_2.a(20));
            r0.p_2 modifierN = w.v_2.n(C.c_2.z(modifier2, 0.0f, 10, 0.0f, 0.0f, 13));
            C.d_2 arrangementTop = C.i.c;
            r0.f_2 alignmentStart = r0.c_2.y;
            C.y_2 columnMeasurePolicyA = C.w_2.a(arrangementTop, alignmentStart, composer_, 0);
            int compositeKey2 = Long.hashCode(composer_.T);
            d0.m0_2 compositionLocalMapL2 = composer_.l();
            r0.p_2 modifierC2 = r0.a_2.c(composer_, modifierN);
            composer_.f0();
            if (composer_.S) {
                composer_.k(nodeFactory);
            } else {
                composer_.p0();
            }
            d0.r_2.H(setMeasurePolicy, composer_, columnMeasurePolicyA);
            d0.r_2.H(setLocals, composer_, compositionLocalMapL2);
            x.g_2.e(compositeKey2, composer_, setCompositeKey, composer_, applyReuse);
            d0.r_2.H(setModifier, composer_, modifierC2);
            r0.p_2 modifierX = C.c_2.x(modifierO_, 10, 0.0f, 2);
            C.y_2 columnMeasurePolicyA2 = C.w_2.a(arrangementTop, alignmentStart, composer_, 0);
            int compositeKey3 = Long.hashCode(composer_.T);
            d0.m0_2 compositionLocalMapL3 = composer_.l();
            r0.p_2 modifierC3 = r0.a_2.c(composer_, modifierX);
            composer_.f0();
            if (composer_.S) {
                composer_.k(nodeFactory);
            } else {
                composer_.p0();
            }
            d0.r_2.H(setMeasurePolicy, composer_, columnMeasurePolicyA2);
            d0.r_2.H(setLocals, composer_, compositionLocalMapL3);
            x.g_2.e(compositeKey3, composer_, setCompositeKey, composer_, applyReuse);
            d0.r_2.H(setModifier, composer_, modifierC3);
            // Keyed on categoryNames, this saved state holds the filter-expanded flag. When the
            // category list changes, the flag starts over from its default.
            Object[] objArr = {((ChannelListUiState) this.uiState.getValue()).categoryNames};
            Object objF3 = composer_.P();
            if (objF3 == composerEmpty2) {
                objF3 = new DefaultStateFactory(29);
                composer_.m0(objF3);
            }
            // The value 48 passes the state factory's change flags to the saveable call. The call
            // restores the value across configuration changes.
            d0.X mutableState6 = (d0.X) o0.l.e(objArr, (b8.a_2) objF3, composer_, 48);
            r0.p_2 modifierE2 = C.v0_2.e(modifierO_, 1.0f);
            r0.p_2 modifierZ0 = C.c_2.z(modifierE2, 4, 0.0f, 4, 8, 2);
            C.e_2 arrangementCenter = C.i.e;
            r0.g_2 alignmentCenterV = r0.c_2.w;
            C.r0_2 rowMeasurePolicy2 = C.p0_2.a(arrangementCenter, alignmentCenterV, composer_, 54);
            int compositeKey4 = Long.hashCode(composer_.T);
            d0.m0_2 compositionLocalMapL4 = composer_.l();
            r0.p_2 modifierC4 = r0.a_2.c(composer_, modifierZ0);
            composer_.f0();
            if (composer_.S) {
                composer_.k(nodeFactory);
            } else {
                composer_.p0();
            }
            d0.r_2.H(setMeasurePolicy, composer_, rowMeasurePolicy2);
            d0.r_2.H(setLocals, composer_, compositionLocalMapL4);
            x.g_2.e(compositeKey4, composer_, setCompositeKey, composer_, applyReuse);
            d0.r_2.H(setModifier, composer_, modifierC4);
            String strV = app.playback.H1_2.G(2131755566, composer_);
            d0.e1_2 typographyLocal = d4.g0_2.a;
            c1.P_2 textStyle = ((d4.f0_2) composer_.j(typographyLocal)).h;
            long j = AppColors.headerText;
            d4.e0_2.b(strV, C.s0_2.a(1.0f), j, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, textStyle, composer_, 384, 3072, 57336);
            // The b0 group keys differ between the two branches, so adding or removing the
            // live-source selector does not shift the slots of the composables after it.
            if (this.hasLiveSource) {
                composer_.b0(-1527813917);
                C.c_2.g(composer_, C.v0_2.p(modifierO_, 8));
                ActiveLiveSource activeLiveSource = ((ChannelListUiState) this.uiState.getValue()).activeLiveSource;
                List liveSources = ((ChannelListUiState) this.uiState.getValue()).liveSources;
                boolean zH0 = composer_.h(this.liveViewModel);
                Object objF4 = composer_.P();
                if (zH0 || objF4 == composerEmpty2) {
                    // This adapter forwards to liveViewModel.switchLiveSource and is rebuilt only
                    // when the view model instance changes.
                    CallbackReferenceAdapter switchLiveSource = new CallbackReferenceAdapter(1, this.liveViewModel, HomeViewModel.class, "switchLiveSource", "switchLiveSource(Lapp/brarevel/domain/model/ActiveLiveSource;)V", 0, 29);
                    composer_.m0(switchLiveSource);
                    objF4 = switchLiveSource;
                }
                ContentSection.LiveSourceSelector(activeLiveSource, liveSources, (b8.c_2) (h8.c_2) objF4, true, null, composer_, 3072);
            } else {
                composer_.b0(-1564489986);
            }
            composer_.p(false);
            composer_.p(true);
            String str = ((ChannelListUiState) this.uiState.getValue()).searchQuery;
            String strG = app.playback.H1_2.G(2131755610, composer_);
            r0.p_2 modifierZ = C.c_2.z(modifierO_, 0.0f, 0.0f, 0.0f, 10, 7);
            // Input widgets take a disabled flag, so the enabled state is inverted once here and
            // reused for every field and button in this body.
            boolean z4 = !this.isEnabled;
            boolean zG2 = composer_.g(this.isEnabled) | composer_.h(this.liveViewModel);
            Object objF5 = composer_.P();
            if (zG2 || objF5 == composerEmpty2) {
                objF5 = new TextChangeHandler(this.isEnabled, this.liveViewModel, 1);
                composer_.m0(objF5);
            }
            ContentSection.SearchField(str, (b8.c_2) objF5, strG, modifierZ, focusRequester, 0, null, z4, composer_, 27648, 96);
            // Mode 1 shows the filter section only when categories exist; mode 2 always shows it.
            int i2 = ParsedData.uiStateOf(this.uiState).filterMode.ordinal();
            boolean showFilters;
            switch (i2) {
                case 0:
                    showFilters = false;
                    break;
                case 1:
                    showFilters = !ParsedData.uiStateOf(this.uiState).categoryNames.isEmpty();
                    break;
                case 2:
                    showFilters = true;
                    break;
                default:
                    throw new M6.b_2();
            }
            if (showFilters) {
                composer_.b0(184142985);
                String str2 = ParsedData.uiStateOf(this.uiState).selectedCategoryName;
                String strB;
                // The label has three cases, checked in order. A blank country code gives a fixed
                // label. Otherwise a selected category name is used as the argument. Otherwise the
                // country code itself becomes the argument.
                if (j8.k_2.X0(ParsedData.uiStateOf(this.uiState).countryCode())) {
                    composer_.b0(184047195);
                    strB = app.playback.H1_2.G(2131755602, composer_);
                    composer_.s();
                } else if (str2 != null) {
                    composer_.b0(184251051);
                    strB = app.playback.H1_2.H(2131755590, new Object[]{str2}, composer_);
                    composer_.s();
                } else {
                    composer_.b0(184572986);
                    strB = app.playback.H1_2.H(2131755600, new Object[]{ParsedData.uiStateOf(this.uiState).countryCode()}, composer_);
                    composer_.s();
                }
                r0.p_2 modifierZ2 = C.c_2.z(C.v0_2.f(modifierO_), 0.0f, 0.0f, 0.0f, 10, 7);
                d4.s_2 buttonShape = d4.p_2.e(J.f_2.a(12), composer_);
                d4.o_2 buttonColors = d4.p_2.b(AppColors.buttonContainer(), 0L, y0.q_2.b(0.9f, AppColors.buttonFocusedContainer()), 0L, 0L, 0L, composer_, 390, 250);
                d4.n_2 buttonBorder = d4.p_2.a(null, new d4.c_2(w.v_2.a(2, y0.q_2.b(0.85f, AppColors.borderColor())), J.f_2.a(12), 2), null, composer_, 29);
                d4.r_2 buttonScale = d4.p_2.d(29, 1.0f);
                // The toggle captures both isEnabled and the expanded flag, so a change to either
                // one rebuilds it.
                boolean zG3 = composer_.g(this.isEnabled) | composer_.f(mutableState6);
                Object objF6 = composer_.P();
                if (zG3 || objF6 == composerEmpty2) {
                    objF6 = new ToggleAction(this.isEnabled, mutableState6, 2);
                    composer_.m0(objF6);
                }
                R6.a_2.f((b8.a_2) objF6, modifierZ2, z4, buttonShape, buttonColors, buttonBorder, buttonScale, null, null, l0.h_2.d(1334974741, new Media3PlayerEngine(strB, mutableState6), composer_), composer_, 48, 896);
                // The expanded body is composed only while the saved flag is true. Collapsing it
                // drops the child slots, and the filter groups compose again from scratch when it
                // is reopened.
                if ((Boolean) mutableState6.getValue()) {
                    composer_.b0(188611666);
                    r0.p_2 modifierZ3 = C.c_2.z(C.v0_2.f(modifierO_), 0.0f, 0.0f, 0.0f, 8, 7);
                    C.y_2 columnMeasurePolicyA3 = C.w_2.a(C.i.g(8), alignmentStart, composer_, 6);
                    int compositeKey5 = Long.hashCode(d0.r_2.v(composer_));
                    d0.m0_2 compositionLocalMapZ = composer_.z();
                    r0.p_2 modifierC5 = r0.a_2.c(composer_, modifierZ3);
                    R0.f_2 nodeFactory2 = R0.g_2.b();
                    composer_.f0();
                    if (composer_.D()) {
                        composer_.k(nodeFactory2);
                    } else {
                        composer_.p0();
                    }
                    d0.r_2.H(R0.g_2.d(), composer_, columnMeasurePolicyA3);
                    d0.r_2.H(R0.g_2.f(), composer_, compositionLocalMapZ);
                    d0.r_2.y(composer_, compositeKey5, R0.g_2.c());
                    d0.r_2.D(composer_, R0.g_2.a());
                    d0.r_2.H(R0.g_2.e(), composer_, modifierC5);
                    // The subcategory button appears only when filterOptions is non-empty. The
                    // empty branch still opens a group, using the shared key -1352757098, so that
                    // the s() after it stays balanced.
                    if (!ParsedData.uiStateOf(this.uiState).filterOptions.isEmpty()) {
                        composer_.b0(-1309267632);
                        r0.p_2 modifierF5 = C.v0_2.f(modifierO_);
                        d0.X subcategoryFilter = this.subcategoryFilter;
                        boolean zF = composer_.f(subcategoryFilter);
                        Object objF7 = composer_.P();
                        if (zF || objF7 == composerEmpty2) {
                            objF7 = new StateFlagAction(subcategoryFilter, 28);
                            composer_.m0(objF7);
                        }
                        R6.a_2.e((b8.a_2) objF7, modifierF5, z4, null, null, null, null, null, null, l0.h_2.d(-1433275433, new SettingsItemContent(this.uiState, 5), composer_), composer_, 48, 1016);
                    } else {
                        composer_.b0(-1352757098);
                    }
                    composer_.s();
                    d0.X languagesState = this.languagesState;
                    // This button appears only when the language list is non-empty, but the flag
                    // it toggles is tagsState and not languagesState.
                    if (!((List) languagesState.getValue()).isEmpty()) {
                        composer_.b0(-1308325604);
                        r0.p_2 modifierF6 = C.v0_2.f(modifierO_);
                        d0.X tagsState = this.tagsState;
                        boolean zF2 = composer_.f(tagsState);
                        Object objF8 = composer_.P();
                        if (zF2 || objF8 == composerEmpty2) {
                            objF8 = new StateFlagAction(tagsState, 29);
                            composer_.m0(objF8);
                        }
                        R6.a_2.e((b8.a_2) objF8, modifierF6, z4, null, null, null, null, null, null, l0.h_2.d(-1027235058, new SettingsItemContent(languagesState, 6), composer_), composer_, 48, 1016);
                    } else {
                        composer_.b0(-1352757098);
                    }
                    composer_.s();
                    // The countries button has no condition and is always shown while the filters
                    // are expanded.
                    r0.p_2 modifierF7 = C.v0_2.f(modifierO_);
                    d0.X countriesState = this.countriesState;
                    boolean zF3 = composer_.f(countriesState);
                    Object objF9 = composer_.P();
                    if (zF3 || objF9 == composerEmpty2) {
                        objF9 = new SetFlagAction(countriesState, 0);
                        composer_.m0(objF9);
                    }
                    R6.a_2.e((b8.a_2) objF9, modifierF7, z4, null, null, null, null, null, null, ParsedData.extraButtonContent, composer_, 48, 1016);
                    composer_.r();
                    // With no categories and a blank country code there are no chips to offer, so
                    // a hint text is shown instead of the chip selector.
                    if (ParsedData.uiStateOf(this.uiState).categoryNames.isEmpty() && j8.k_2.X0(ParsedData.uiStateOf(this.uiState).countryCode())) {
                        composer_.b0(193601085);
                        String strG2 = app.playback.H1_2.G(2131755598, composer_);
                        c1.P_2 textStyle2 = ((d4.f0_2) composer_.j(typographyLocal)).a();
                        long jB = AppColors.secondaryText();
                        d4.e0_2.b(strG2, C.c_2.z(modifierO_, 4, 0.0f, 0.0f, 10, 6), jB, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle2, composer_, 432, 0, 65528);
                        composer_.s();
                    } else {
                        composer_.b0(191386135);
                        String strG3 = app.playback.H1_2.G(2131755603, composer_);
                        composer_.b0(837463169);
                        // Chip order is fixed: the synthetic "__all_categories__" entry always
                        // comes first, then every category name in list order. Each name is used
                        // as both the key and the label, so duplicate names give duplicate keys.
                        // With an empty list, only the "all" chip remains.
                        O7.c_2 listBuilderU = t5.p0_2.u();
                        String strG4 = app.playback.H1_2.G(2131755596, composer_);
                        listBuilderU.add(new SelectionChip("__all_categories__", strG4));
                        Iterable iterable = ParsedData.uiStateOf(this.uiState).categoryNames;
                        // The pre-size comes from the iterable's size, or falls back to 10 when
                        // the iterable is not a collection.
                        int i4 = N7.p_2.r0(iterable, 10);
                        ArrayList arrayList = new ArrayList<>(i4);
                        for (String str3 : (Iterable<String>) iterable) {
                            arrayList.add(new SelectionChip(str3, str3));
                        }
                        listBuilderU.addAll(arrayList);
                        O7.c_2 chips = t5.p0_2.p(listBuilderU);
                        composer_.s();
                        String str4 = ParsedData.uiStateOf(this.uiState).selectedCategoryName;
                        // When nothing is selected and the country code is blank, the synthetic
                        // "all" chip is shown as selected. With a country code set and no
                        // selection, no chip is highlighted.
                        if (str4 == null && j8.k_2.X0(ParsedData.uiStateOf(this.uiState).countryCode())) {
                            str4 = "__all_categories__";
                        }
                        boolean zG4 = composer_.g(this.isEnabled) | composer_.h(this.liveViewModel) | composer_.f(mutableState6);
                        Object objF10 = composer_.P();
                        if (zG4 || objF10 == composerEmpty2) {
                            // The selection handler also captures the expanded flag, which is why
                            // it is part of the change check.
                            objF10 = new SelectionHandler(this.isEnabled, this.liveViewModel, mutableState6, 2);
                            composer_.m0(objF10);
                        }
                        ContentSection.ChipSelector(strG3, chips, str4, (b8.c_2) objF10, C.c_2.z(modifierO_, 0.0f, 0.0f, 0.0f, 10, 7), null, C.c_2.d(0, 0.0f, 2), composer_, 1597440, 32);
                        composer_.s();
                    }
                } else {
                    composer_.b0(145419490);
                }
                composer_.s();
            } else {
                composer_.b0(145419490);
            }
            composer_.s();
            composer_.r();
            r0.p_2 modifierF8 = C.v0_2.f(modifierO_);
            C.l0_2 listPadding = C.c_2.f(0.0f, 0.0f, 0.0f, 16, 7);
            List list = this.items;
            // This check must cover every value SyncListContent captures. sortState, filterState,
            // focusRequester and headerVisible are passed in but not checked, so changes to them
            // alone do not rebuild the list content.
            boolean zH = composer_.h(list) | composer_.f(this.onChannelClick);
            Map map = this.itemStates;
            boolean zH2 = zH | composer_.h(map) | composer_.f(this.uiState) | composer_.g(this.isEnabled) | composer_.f(this.scrollState) | composer_.h(this.liveViewModel);
            boolean zF4 = zH2 | composer_.f(this.favoritesState) | composer_.f(this.recentState) | composer_.f(this.trendingState) | composer_.f(this.newsState) | composer_.h(this.channelImages) | composer_.h(this.contentSource) | composer_.f(this.selectedTab);
            Object objF11 = composer_.P();
            if (zF4 || objF11 == composerEmpty2) {
                objF11 = new SyncListContent(list, this.onChannelClick, map, this.isEnabled, this.scrollState, this.liveViewModel, this.favoritesState, this.recentState, this.uiState, this.trendingState, this.newsState, this.channelImages, this.contentSource, this.selectedTab, this.sortState, focusRequester, this.filterState, this.headerVisible);
                composer_.m0(objF11);
            }
            C6.e_2.b(modifierF8, null, listPadding, null, null, null, false, null, (b8.c_2) objF11, composer_, 390, 506);
            composer_.r();
            r0.p_2 modifierC6 = C.v0_2.c(C.s0_2.a(1.0f));
            C.b_2 arrangementStart2 = C.i.a;
            boolean z21 = this.isExpanded;
            // When the layout is expanded, the main area uses 12 spacing between the column and
            // the player preview. Otherwise it uses 0.
            C.r0_2 rowMeasurePolicy3 = C.p0_2.a(C.i.g(z21 ? 12 : 0), alignmentV, composer_, 0);
            int compositeKey6 = Long.hashCode(d0.r_2.v(composer_));
            d0.m0_2 compositionLocalMapZ2 = composer_.z();
            r0.p_2 modifierC7 = r0.a_2.c(composer_, modifierC6);
            R0.f_2 nodeFactory3 = R0.g_2.b();
            composer_.f0();
            if (composer_.D()) {
                composer_.k(nodeFactory3);
            } else {
                composer_.p0();
            }
            d0.r_2.H(R0.g_2.d(), composer_, rowMeasurePolicy3);
            d0.r_2.H(R0.g_2.f(), composer_, compositionLocalMapZ2);
            d0.r_2.y(composer_, compositeKey6, R0.g_2.c());
            d0.r_2.D(composer_, R0.g_2.a());
            d0.r_2.H(R0.g_2.e(), composer_, modifierC7);
            // In the expanded layout the main column's weight is 1.08, which sets its share
            // against the preview's weight of 0.92. For example, the shares work out to 1.08 / 2.0
            // = 54% and 0.92 / 2.0 = 46%.
            r0.p_2 modifierC8 = C.v0_2.c(C.s0_2.a(z21 ? 1.08f : 1.0f));
            C.y_2 columnMeasurePolicyA4 = C.w_2.a(C.i.c, alignmentStart, composer_, 0);
            int compositeKey7 = Long.hashCode(d0.r_2.v(composer_));
            d0.m0_2 compositionLocalMapZ3 = composer_.z();
            r0.p_2 modifierC9 = r0.a_2.c(composer_, modifierC8);
            R0.f_2 nodeFactory4 = R0.g_2.b();
            composer_.f0();
            if (composer_.D()) {
                composer_.k(nodeFactory4);
            } else {
                composer_.p0();
            }
            d0.r_2.H(R0.g_2.d(), composer_, columnMeasurePolicyA4);
            d0.r_2.H(R0.g_2.f(), composer_, compositionLocalMapZ3);
            d0.r_2.y(composer_, compositeKey7, R0.g_2.c());
            d0.r_2.D(composer_, R0.g_2.a());
            d0.r_2.H(R0.g_2.e(), composer_, modifierC9);
            r0.p_2 modifierF9 = C.v0_2.f(modifierO_);
            boolean z6 = this.isGridLayout;
            // Grid layout tightens the header: bottom padding of 4 instead of 6, and item spacing
            // of 2 instead of 4.
            r0.p_2 modifierY = C.c_2.y(modifierF9, 8, 2, 8, z6 ? 4 : 6);
            C.y_2 columnMeasurePolicyA5 = C.w_2.a(C.i.g(z6 ? 2 : 4), alignmentStart, composer_, 0);
            int compositeKey8 = Long.hashCode(d0.r_2.v(composer_));
            d0.m0_2 compositionLocalMapZ4 = composer_.z();
            r0.p_2 modifierC10 = r0.a_2.c(composer_, modifierY);
            R0.f_2 nodeFactory5 = R0.g_2.b();
            composer_.f0();
            if (composer_.D()) {
                composer_.k(nodeFactory5);
            } else {
                composer_.p0();
            }
            d0.r_2.H(R0.g_2.d(), composer_, columnMeasurePolicyA5);
            d0.r_2.H(R0.g_2.f(), composer_, compositionLocalMapZ4);
            d0.r_2.y(composer_, compositeKey8, R0.g_2.c());
            d0.r_2.D(composer_, R0.g_2.a());
            d0.r_2.H(R0.g_2.e(), composer_, modifierC10);
            r0.p_2 modifierF10 = C.v0_2.f(modifierO_);
            C.r0_2 rowMeasurePolicy4 = C.p0_2.a(C.i.e, alignmentCenterV, composer_, 54);
            int compositeKey9 = Long.hashCode(d0.r_2.v(composer_));
            d0.m0_2 compositionLocalMapZ5 = composer_.z();
            r0.p_2 modifierC11 = r0.a_2.c(composer_, modifierF10);
            R0.f_2 nodeFactory6 = R0.g_2.b();
            composer_.f0();
            if (composer_.D()) {
                composer_.k(nodeFactory6);
            } else {
                composer_.p0();
            }
            d0.r_2.H(R0.g_2.d(), composer_, rowMeasurePolicy4);
            d0.r_2.H(R0.g_2.f(), composer_, compositionLocalMapZ5);
            d0.r_2.y(composer_, compositeKey9, R0.g_2.c());
            d0.r_2.D(composer_, R0.g_2.a());
            d0.r_2.H(R0.g_2.e(), composer_, modifierC11);
            Category currentCategory = this.category;
            boolean z23 = this.showDefaultTitle;
            String strG5;
            // The title is the category name when one exists. Otherwise it is one of two fixed
            // strings, chosen by showDefaultTitle.
            if (currentCategory == null || (strG5 = currentCategory.getName()) == null) {
                if (z23) {
                    composer_.b0(953075584);
                    strG5 = app.playback.H1_2.G(2131755587, composer_);
                    composer_.s();
                } else {
                    composer_.b0(953202560);
                    strG5 = app.playback.H1_2.G(2131755565, composer_);
                    composer_.s();
                }
            }
            c1.P_2 textStyle3_;
            if (z6) {
                composer_.b0(446397075);
                textStyle3_ = ((d4.f0_2) composer_.j(d4.g0_2.a)).h;
            } else {
                composer_.b0(446398418);
                textStyle3_ = ((d4.f0_2) composer_.j(d4.g0_2.a)).g;
            }
            composer_.s();
            long j6 = AppColors.titleText;
            // The 1200 and 900 arguments to w.v_2.i apply to the title row at weight 1, which
            // holds a single line.
            d4.e0_2.b(strG5, w.v_2.i(C.c_2.z(C.s0_2.a(1.0f), 0.0f, 0.0f, 8, 0.0f, 11), 1200, 900, 24), j6, 0L, null, 0L, null, 0L, 1, false, 1, 0, null, textStyle3_, composer_, 384, 3120, 55288);
            // The page indicator reads currentPage and pageCount straight from the UI state. Its
            // callback toggles bannerAd.
            if (this.showBanner) {
                composer_.b0(954269859);
                int i5 = ParsedData.uiStateOf(this.uiState).currentPage;
                int i6 = ParsedData.uiStateOf(this.uiState).pageCount;
                d0.X mutableState8 = this.bannerAd;
                boolean zF5 = composer_.f(mutableState8);
                Object objF12 = composer_.P();
                if (zF5 || objF12 == composerEmpty2) {
                    objF12 = new StateFlagAction(mutableState8, 27);
                    composer_.m0(objF12);
                }
                ParsedData.PageIndicator(i5, i6, (b8.a_2) objF12, C.c_2.z(modifierO_, 12, 0.0f, 0.0f, 0.0f, 14), composer_, 3072);
            } else {
                composer_.b0(898853050);
            }
            composer_.s();
            composer_.r();
            // Grid layout shows only the channel count. The list layout adds a now-playing entry,
            // built from a label and the category name, but only when the playing category has a
            // name.
            if (z6) {
                composer_.b0(467409938);
                C.r0_2 rowMeasurePolicy5 = C.p0_2.a(C.i.g(10), alignmentCenterV, composer_, 54);
                int compositeKey10 = Long.hashCode(d0.r_2.v(composer_));
                d0.m0_2 compositionLocalMapZ6 = composer_.z();
                r0.p_2 modifierC12 = r0.a_2.c(composer_, modifierO_);
                R0.f_2 nodeFactory7 = R0.g_2.b();
                composer_.f0();
                if (composer_.D()) {
                    composer_.k(nodeFactory7);
                } else {
                    composer_.p0();
                }
                d0.r_2.H(R0.g_2.d(), composer_, rowMeasurePolicy5);
                d0.r_2.H(R0.g_2.f(), composer_, compositionLocalMapZ6);
                d0.r_2.y(composer_, compositeKey10, R0.g_2.c());
                d0.r_2.D(composer_, R0.g_2.a());
                d0.r_2.H(R0.g_2.e(), composer_, modifierC12);
                String strV2 = app.playback.H1_2.H(2131755659, new Object[]{Integer.valueOf(ParsedData.uiStateOf(this.uiState).channels().size())}, composer_);
                c1.P_2 textStyle4 = ((d4.f0_2) composer_.j(d4.g0_2.a)).n;
                d4.e0_2.b(strV2, null, AppColors.secondaryText(), 0L, null, 0L, null, 0L, 0, false, 1, 0, null, textStyle4, composer_, 384, 3072, 57338);
                composer_.r();
                composer_.s();
            } else {
                composer_.b0(468122876);
                composer_.b0(153651137);
                O7.c_2 listBuilderU2 = t5.p0_2.u();
                listBuilderU2.add(app.playback.H1_2.H(2131755659, new Object[]{Integer.valueOf(ParsedData.uiStateOf(this.uiState).channels().size())}, composer_));
                Category playingCategory = ParsedData.uiStateOf(this.uiState).nowPlayingCategory;
                String name = playingCategory != null ? playingCategory.getName() : null;
                // The two group keys differ by one, which keeps the optional entry's slots apart
                // from the absent case.
                if (name == null) {
                    composer_.b0(-2095727762);
                } else {
                    composer_.b0(-2095727761);
                    listBuilderU2.add(app.playback.H1_2.H(2131755616, new Object[]{app.playback.H1_2.G(2131755675, composer_), name}, composer_));
                }
                composer_.s();
                O7.c_2 infoItems = t5.p0_2.p(listBuilderU2);
                composer_.s();
                NavComponents.ValueList(infoItems, null, composer_, 0);
                composer_.s();
            }
            String str5 = ParsedData.uiStateOf(this.uiState).filterText;
            String strG6 = app.playback.H1_2.G(2131755611, composer_);
            r0.p_2 modifierP = C.v0_2.p(modifierO_, this.spacing);
            boolean zG5 = composer_.g(this.isEnabled) | composer_.h(this.liveViewModel);
            Object objF13 = composer_.P();
            if (zG5 || objF13 == composerEmpty2) {
                objF13 = new TextChangeHandler(this.isEnabled, this.liveViewModel, 0);
                composer_.m0(objF13);
            }
            b8.c_2 function14 = (b8.c_2) objF13;
            // The IME action callback is remembered once and never rebuilt, because it captures
            // nothing.
            Object objF14 = composer_.P();
            if (objF14 == composerEmpty2) {
                objF14 = new AppDatabase(0);
                composer_.m0(objF14);
            }
            b8.a_2 onAction = (b8.a_2) objF14;
            ContentSection.SearchField(str5, function14, strG6, modifierP, this.fieldStyle, 0, onAction, z4, composer_, 1597440, 32);
            composer_.r();
            Category category2 = ParsedData.uiStateOf(this.uiState).selectedCategory;
            // The transition key is the selected category's id, or null when none is selected.
            // Changing the selected category animates over 200 ms, while a change that keeps the
            // same id does not.
            Long lValueOf = category2 != null ? Long.valueOf(category2.getId()) : null;
            u.z0_2 animationSpecP = u.d_2.p(200, 6, null);
            t.u_2.e(lValueOf, null, animationSpecP, "category_content_transition", l0.h_2.d(978215255, new NavRouting(this.isEnabled, this.uiState, this.channelImages, this.trendingState, this.liveViewModel, z6, this.bottomInset, this.onItemClick, this.extras, this.scrollState, z21, this.navigationState, this.onRetry, this.favoritesState, this.elevation, z23, this.headerVisible, this.transitionState), composer_), composer_, 28032);
            composer_.r();
            // The player preview is composed only in the expanded layout, and only at 0.92 weight.
            if (z21) {
                composer_.b0(1130082840);
                PlayerEvents playerEvents = ParsedData.uiStateOf(this.uiState).playerState;
                boolean z7 = ParsedData.uiStateOf(this.uiState).playerActive;
                String str6 = ParsedData.uiStateOf(this.uiState).playerMessage;
                r0.p_2 modifierC13 = C.v0_2.c(C.s0_2.a(0.92f));
                ParsedData.PlayerPreview(this.channel, playerEvents, z7, str6, modifierC13, composer_, 0);
            } else {
                composer_.b0(1053446314);
            }
            composer_.s();
            // These two r() calls close the main row and the outer row opened at the start of the
            // body.
            composer_.r();
            composer_.r();
        } else {
            composer_.V();
        }
        // The return value is the Unit-like singleton that the function interface expects.
        return M7.A_2.a;
    }
}
