/*
 * Builds a two-pane category screen in Compose. On the left is a fixed-width panel with a header,
 * an optional live-source selector, a search field, a collapsible filter section and a lazy item
 * list. On the right is an area with a title row, channel-count labels, a second search field and
 * a crossfading channel panel, plus a player preview when expanded. The one class keeps all its
 * inputs as fields, and the runtime calls invoke with a Composer and change flags on each
 * recomposition. Values are read from the uiState holder on every pass, and each callback object
 * is remembered and rebuilt when its listed keys change; every node and replace group opened in
 * invoke must be closed in matching order.
 */
package app.brarevel.ui2;

import app.brarevel.actions.ToggleAction;
import app.brarevel.async.LiveSourceSwitchReference;
import app.brarevel.async.FilterCountLabel;
import app.chip.ContentSection;
import app.chip.SelectionChip;
import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;
import app.brarevel.handlers.SelectionHandler;
import browse2.NavComponentsKt;
import app.brarevel.playback.PlayerEvents;
import app.brarevel.sync4.DefaultStateFactory;
import app.brarevel.tasks.StateFlagAction;
import app.brarevel.theme.AppColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.tv.material3.ClickableSurfaceBorder;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;
import androidx.tv.material3.MaterialTheme;
import app.brarevel.compose.ComposerCallsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import kotlin.text.StringsKt;

/**
 * Acts as a composable lambda that takes the Composer and an int of change flags; every input is
 * kept in a public final field, so the same instance can be invoked again on each recomposition.
 */
public final class CategoryScreenContent implements Function2 {
    public final boolean isDarkTheme;
    public final boolean isEnabled;
    /**
     * Handed only to the remembered key handler, and also one of that handler's remember keys.
     */
    public final MutableState mainState;
    /**
     * Compared by instance (changedInstance), not by equality, so a new view model object rebuilds
     * every remembered handler that captures it.
     */
    public final HomeViewModel liveViewModel;
    public final Function5 navigationState;
    /**
     * Holds the screen state object, read both by casting its value to CategoryListState and
     * through ParsedData.uiStateOf; the holder itself is passed to several callbacks, so they read
     * whatever value it holds when they run.
     */
    public final MutableState uiState;
    public final Function1 onRetry;
    public final Function1 onBackClick;
    public final Function1 onChannelClick;
    public final MutableState scrollState;
    public final MutableState headerVisible;
    public final MutableState categoryFilter;
    public final MutableState pagerState;
    /**
     * Used as the width of the left panel, not as padding.
     */
    public final float contentPadding;
    /**
     * When true, adds a 12-unit gap, gives the content column weight 1.08 and shows the player
     * preview at weight 0.92.
     */
    public final boolean isExpanded;
    /**
     * Passed unchanged to the list content builder and compared by instance for its remember key.
     */
    public final List items;
    public final Map itemStates;
    public final MutableState favoritesState;
    public final MutableState recentState;
    public final MutableState trendingState;
    public final MutableState newsState;
    public final Map channelImages;
    public final CoroutineScope contentSource;
    public final MutableState selectedTab;
    public final boolean hasLiveSource;
    public final MutableState subcategoryFilter;
    public final MutableState tagsState;
    public final MutableState countriesState;
    public final MutableState languagesState;
    public final MutableState sortState;
    public final MutableState filterState;
    public final Channel channel;
    /**
     * Tightens paddings and spacing, picks a smaller title style and shows only the channel count
     * instead of the label list.
     */
    public final boolean isGridLayout;
    /**
     * Used as the width of the second search field.
     */
    public final float spacing;
    /**
     * Focus requester given to the second search field; the first search field uses its own
     * remembered requester.
     */
    public final FocusRequester fieldStyle;
    /**
     * Source of the right-hand title; a null category or a null name falls back to one of two
     * string resources.
     */
    public final Category category;
    /**
     * Picks which of the two fallback title strings is used, and is also forwarded to the channel
     * panel.
     */
    public final boolean showDefaultTitle;
    /**
     * When true, a page indicator is added to the title row.
     */
    public final boolean showBanner;
    public final MutableState bannerAd;
    public final float bottomInset;
    public final Function1 onItemClick;
    public final Map extras;
    public final float elevation;
    public final MutableState transitionState;

    /**
     * Stores each argument as given, without checks; nulls are accepted here, and a null uiState
     * would fail as soon as invoke reads its value.
     */
    public CategoryScreenContent(boolean isDarkTheme, boolean isEnabled, MutableState mainState, HomeViewModel liveViewModel, Function5 navigationState, MutableState uiState, Function1 onRetry, Function1 onBackClick, Function1 onChannelClick, MutableState scrollState, MutableState headerVisible, MutableState categoryFilter, MutableState pagerState, float contentPadding, boolean isExpanded, List items, Map itemStates, MutableState favoritesState, MutableState recentState, MutableState trendingState, MutableState newsState, Map channelImages, CoroutineScope contentSource, MutableState selectedTab, boolean hasLiveSource, MutableState subcategoryFilter, MutableState tagsState, MutableState countriesState, MutableState languagesState, MutableState sortState, MutableState filterState, Channel channel, boolean isGridLayout, float spacing, FocusRequester fieldStyle, Category category, boolean showDefaultTitle, boolean showBanner, MutableState bannerAd, float bottomInset, Function1 onItemClick, Map extras, float elevation, MutableState transitionState) {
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

    /**
     * Emits the whole layout in one pass and returns Unit, or skips it when the flags and the
     * composer allow.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer_ = (Composer) obj;
        // The second argument carries the caller's change flags; only its low two bits are looked
        // at.
        int iIntValue = (Integer) obj2;
        // Recomposes unless the low bits equal 2 (no argument changed) and the composer allows
        // skipping; for example, flags 2 with skipping on go straight to skipToGroupEnd, while
        // flags 0 or 3 rebuild the whole tree.
        if ((iIntValue & 3) != 2 || (iIntValue & 1) != 0 || !composer_.getSkipping()) {
            Modifier.Companion modifierO_ = Modifier.Companion;
            // The root row fills the screen so that its key handler gets key events from any
            // focused descendant.
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);

            // These ten values are the keys for the remembered key handler; if any of them has
            // changed, or nothing is remembered yet, a new handler replaces the old one.
            boolean zG = composer_.changed(this.isDarkTheme) | composer_.changed(this.isEnabled) | composer_.changed(this.mainState) | composer_.changedInstance(this.liveViewModel) | composer_.changed(this.navigationState) | composer_.changed(this.uiState) | composer_.changed(this.onRetry) | composer_.changed(this.onBackClick) | composer_.changed(this.onChannelClick) | composer_.changed(this.scrollState);
            Object objF = composer_.rememberedValue();
            Object composerEmpty2 = Composer.Companion.getEmpty();
            // The empty sentinel marks a slot with no remembered value, which is the
            // first-composition case; every remember check in this method compares against it.
            if (zG || objF == composerEmpty2) {
                objF = new RemoteKeyHandler(this.isDarkTheme, this.isEnabled, this.onChannelClick, this.mainState, this.headerVisible, this.liveViewModel, (Function3) this.navigationState, this.onRetry, this.uiState, this.categoryFilter, this.onBackClick, this.pagerState, this.scrollState);
                composer_.updateRememberedValue(objF);
            }
            // onKeyEvent attaches the handler to the root modifier, so key presses from focused
            // children reach it.
            Modifier modifierE = KeyInputModifierKt.onKeyEvent(fillMaxSize, (Function1) objF);
            Arrangement.Horizontal arrangementStart = Arrangement.INSTANCE.getStart();
            Alignment.Vertical alignmentV = Alignment.Companion.getTop();
            // Each layout below follows the same steps: compute a measure policy, capture the
            // compound key hash and the current composition locals, materialize the modifier, then
            // start a reusable node that is created on first insertion and reused afterwards.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangementStart, alignmentV, composer_, 0);
            int compositeKey = composer_.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMapL = composer_.getCurrentCompositionLocalMap();
            Modifier modifierC = ComposedModifierKt.materializeModifier(composer_, modifierE);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Opens the root row, which the last endNode of this method closes; every node opened
            // in between must be closed before it.
            composer_.startReusableNode();
            if (composer_.getInserting()) {
                composer_.createNode(nodeFactory);
            } else {
                composer_.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // The four setNodeValue calls push the measure policy, locals, key hash and modifier
            // into the node; they must follow startReusableNode and come before any child content.
            ComposerCallsKt.setNodeValue(composer_, rowMeasurePolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposerCallsKt.setNodeValue(composer_, compositionLocalMapL, setLocals);
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposerCallsKt.setNodeValue(composer_, compositeKey, setCompositeKey);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposerCallsKt.setNodeValue(composer_, modifierC, setModifier);
            Object objF2 = composer_.rememberedValue();
            // Remembered with no keys, so one FocusRequester lives as long as this slot; it serves
            // the first search field and the list content builder.
            FocusRequester focusRequester = (FocusRequester) (objF2 == composerEmpty2 ? ComposerCallsKt.remembered(composer_, new FocusRequester()) : objF2);
            FocusManager focusManager = (FocusManager) composer_.consume(CompositionLocalsKt.getLocalFocusManager());
            // The panel is contentPadding wide and fills the row's height; its background is the
            // panel color at 88% alpha with corners rounded at 20.
            Modifier modifier2 = ComposerCallsKt.backgroundOf(SizeKt.fillMaxHeight(ComposerCallsKt.widthOf(modifierO_, this.contentPadding), 1.0f), ComposerCallsKt.alphaOf(0.88f, AppColors.panelBackground), ComposerCallsKt.roundedShape(20));
            // focusGroup makes focus moves treat the panel as one group; the 10-unit top padding
            // is applied inside the background.
            Modifier modifierN = FocusableKt.focusGroup(ComposerCallsKt.paddingOf(modifier2, 0.0f, 10, 0.0f, 0.0f));
            Arrangement.Vertical arrangementTop = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal alignmentStart = Alignment.Companion.getStart();
            MeasurePolicy columnMeasurePolicyA = ColumnKt.columnMeasurePolicy(arrangementTop, alignmentStart, composer_, 0);
            int compositeKey2 = composer_.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMapL2 = composer_.getCurrentCompositionLocalMap();
            Modifier modifierC2 = ComposedModifierKt.materializeModifier(composer_, modifierN);
            composer_.startReusableNode();
            if (composer_.getInserting()) {
                composer_.createNode(nodeFactory);
            } else {
                composer_.useNode();
            }
            ComposerCallsKt.setNodeValue(composer_, columnMeasurePolicyA, setMeasurePolicy);
            ComposerCallsKt.setNodeValue(composer_, compositionLocalMapL2, setLocals);
            ComposerCallsKt.setNodeValue(composer_, compositeKey2, setCompositeKey);
            ComposerCallsKt.setNodeValue(composer_, modifierC2, setModifier);
            // Gives 10 units of horizontal padding to the inner column that holds the header, the
            // search field and the filters, but not the list.
            Modifier modifierX = ComposerCallsKt.paddingOf(modifierO_, 10, 0, 10, 0);
            MeasurePolicy columnMeasurePolicyA2 = ColumnKt.columnMeasurePolicy(arrangementTop, alignmentStart, composer_, 0);
            int compositeKey3 = composer_.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMapL3 = composer_.getCurrentCompositionLocalMap();
            Modifier modifierC3 = ComposedModifierKt.materializeModifier(composer_, modifierX);
            composer_.startReusableNode();
            if (composer_.getInserting()) {
                composer_.createNode(nodeFactory);
            } else {
                composer_.useNode();
            }
            ComposerCallsKt.setNodeValue(composer_, columnMeasurePolicyA2, setMeasurePolicy);
            ComposerCallsKt.setNodeValue(composer_, compositionLocalMapL3, setLocals);
            ComposerCallsKt.setNodeValue(composer_, compositeKey3, setCompositeKey);
            ComposerCallsKt.setNodeValue(composer_, modifierC3, setModifier);
            // The current category names go in as the inputs array alongside a factory that is
            // remembered once with no keys; the resulting state is read as a Boolean that opens
            // and closes the filter section.
            Object[] objArr = {((CategoryListState) this.uiState.getValue()).categoryNames};
            Object objF3 = composer_.rememberedValue();
            if (objF3 == composerEmpty2) {
                objF3 = new DefaultStateFactory(29);
                composer_.updateRememberedValue(objF3);
            }
            MutableState mutableState6 = (MutableState) ComposerCallsKt.saveable(objArr, (Function0) objF3, composer_);
            // The header row fills the width, with 4 units of start and end padding and 8 of
            // bottom padding, and centers its children.
            Modifier modifierE2 = SizeKt.fillMaxWidth(modifierO_, 1.0f);
            Modifier modifierZ0 = ComposerCallsKt.paddingOf(modifierE2, 4, 0.0f, 4, 8);
            Arrangement.HorizontalOrVertical arrangementCenter = Arrangement.INSTANCE.getCenter();
            Alignment.Vertical alignmentCenterV = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(arrangementCenter, alignmentCenterV, composer_, 54);
            int compositeKey4 = composer_.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMapL4 = composer_.getCurrentCompositionLocalMap();
            Modifier modifierC4 = ComposedModifierKt.materializeModifier(composer_, modifierZ0);
            composer_.startReusableNode();
            if (composer_.getInserting()) {
                composer_.createNode(nodeFactory);
            } else {
                composer_.useNode();
            }
            ComposerCallsKt.setNodeValue(composer_, rowMeasurePolicy2, setMeasurePolicy);
            ComposerCallsKt.setNodeValue(composer_, compositionLocalMapL4, setLocals);
            ComposerCallsKt.setNodeValue(composer_, compositeKey4, setCompositeKey);
            ComposerCallsKt.setNodeValue(composer_, modifierC4, setModifier);
            // The header text takes weight 1 with fill, so it absorbs whatever space the optional
            // selector after it leaves.
            String strV = StringResources_androidKt.stringResource(2131755566, composer_, 0);
            TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer_, 0).getTitleMedium();
            long j = AppColors.headerText;
            ComposerCallsKt.textOf(strV, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), j, 1, textStyle, composer_);
            // Each branch opens a replace group with its own key, and the else side opens an empty
            // group so the shared endReplaceGroup stays balanced.
            if (this.hasLiveSource) {
                composer_.startReplaceGroup(-1527813917);
                SpacerKt.Spacer(ComposerCallsKt.widthOf(modifierO_, 8), composer_, 0);
                // The selector gets the active source and the source list, both read fresh from
                // uiState.
                ActiveLiveSource activeLiveSource = ((CategoryListState) this.uiState.getValue()).activeLiveSource;
                List liveSources = ((CategoryListState) this.uiState.getValue()).liveSources;
                boolean zH0 = composer_.changedInstance(this.liveViewModel);
                Object objF4 = composer_.rememberedValue();
                if (zH0 || objF4 == composerEmpty2) {
                    // The switch reference is rebuilt whenever a different view model instance
                    // arrives, so it calls into the current model.
                    LiveSourceSwitchReference switchLiveSource = new LiveSourceSwitchReference(this.liveViewModel);
                    composer_.updateRememberedValue(switchLiveSource);
                    objF4 = switchLiveSource;
                }
                ContentSection.INSTANCE.LiveSourceSelector(activeLiveSource, liveSources, (Function1) objF4, true, null, composer_, 3072, 16);
            } else {
                composer_.startReplaceGroup(-1564489986);
            }
            composer_.endReplaceGroup();
            // Closes the header row; the search field and the filters that follow are children of
            // the padded inner column.
            composer_.endNode();
            String str = ((CategoryListState) this.uiState.getValue()).searchQuery;
            String strG = StringResources_androidKt.stringResource(2131755610, composer_, 0);
            Modifier modifierZ = ComposerCallsKt.paddingOf(modifierO_, 0.0f, 0.0f, 0.0f, 10);
            // The negation of isEnabled is handed to both search fields and to every filter
            // button.
            boolean z4 = !this.isEnabled;
            // This text handler depends on isEnabled and the view model, so it is rebuilt when
            // either changes; it differs from the second field's handler only by its last
            // argument, 1 here and 0 there.
            boolean zG2 = composer_.changed(this.isEnabled) | composer_.changedInstance(this.liveViewModel);
            Object objF5 = composer_.rememberedValue();
            if (zG2 || objF5 == composerEmpty2) {
                objF5 = new TextChangeHandler(this.isEnabled, this.liveViewModel, 1);
                composer_.updateRememberedValue(objF5);
            }
            // Bound to searchQuery and the remembered focus requester, with 10 units of bottom
            // padding.
            ComposerCallsKt.searchField(str, (Function1) objF5, strG, modifierZ, focusRequester, null, z4, composer_);
            // Mode 1 shows the filter section only when categories exist; mode 2 always shows it.
            int i2 = ParsedData.uiStateOf(this.uiState).filterMode.ordinal();
            boolean showFilters;
            // Ordinals other than 0 to 2 throw NoWhenBranchMatchedException. For example, with
            // ordinal 1 and an empty category list, showFilters is false and the section collapses
            // to the empty placeholder group.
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
                    throw new NoWhenBranchMatchedException();
            }
            if (showFilters) {
                composer_.startReplaceGroup(184142985);
                String str2 = ParsedData.uiStateOf(this.uiState).selectedCategoryName;
                String strB;
                // Chooses the button label. A blank country code gives a fixed string even when a
                // category is selected; otherwise a selected category name is formatted into one
                // string, and with no selection the country code is formatted into another. So
                // country code "xx" with no selection takes the third branch.
                if (StringsKt.isBlank(ParsedData.uiStateOf(this.uiState).countryCode())) {
                    composer_.startReplaceGroup(184047195);
                    strB = StringResources_androidKt.stringResource(2131755602, composer_, 0);
                    composer_.endReplaceGroup();
                } else if (str2 != null) {
                    composer_.startReplaceGroup(184251051);
                    strB = StringResources_androidKt.stringResource(2131755590, new Object[]{str2}, composer_, 0);
                    composer_.endReplaceGroup();
                } else {
                    composer_.startReplaceGroup(184572986);
                    strB = StringResources_androidKt.stringResource(2131755600, new Object[]{ParsedData.uiStateOf(this.uiState).countryCode()}, composer_, 0);
                    composer_.endReplaceGroup();
                }
                // Full-width button with 10 units of bottom padding and 12-unit corners; when
                // focused it uses a 90% alpha container and a 2-unit border at 85% alpha, and its
                // focused scale of 1.0 keeps it from growing.
                Modifier modifierZ2 = ComposerCallsKt.paddingOf(SizeKt.fillMaxWidth(modifierO_, 1.0f), 0.0f, 0.0f, 0.0f, 10);
                ClickableSurfaceShape buttonShape = ComposerCallsKt.surfaceShape(12);
                ClickableSurfaceColors buttonColors = ComposerCallsKt.surfaceColors(AppColors.buttonContainer(), ComposerCallsKt.alphaOf(0.9f, AppColors.buttonFocusedContainer()), composer_);
                ClickableSurfaceBorder buttonBorder = ComposerCallsKt.surfaceFocusedBorder(ComposerCallsKt.borderStroke(2, ComposerCallsKt.alphaOf(0.85f, AppColors.borderColor())), ComposerCallsKt.roundedShape(12), composer_);
                ClickableSurfaceScale buttonScale = ComposerCallsKt.surfaceFocusedScale(1.0f);
                boolean zG3 = composer_.changed(this.isEnabled) | composer_.changed(mutableState6);
                Object objF6 = composer_.rememberedValue();
                if (zG3 || objF6 == composerEmpty2) {
                    // The toggle captures isEnabled and the expanded state and is rebuilt when
                    // either changes.
                    objF6 = new ToggleAction(this.isEnabled, mutableState6, 2);
                    composer_.updateRememberedValue(objF6);
                }
                // The button content lambda is remembered under a fixed key and receives the
                // computed label and the expanded state.
                ComposerCallsKt.surfaceButton((Function0) objF6, modifierZ2, z4, buttonShape, buttonColors, buttonBorder, buttonScale, (Function3) ComposableLambdaKt.rememberComposableLambda(1334974741, true, new Media3PlayerEngine(strB, mutableState6), composer_, 0), composer_);
                // When the expanded state is true, the options column is laid out below the
                // button; when it is false, nothing more is added and no chips are built.
                if ((Boolean) mutableState6.getValue()) {
                    composer_.startReplaceGroup(188611666);
                    Modifier modifierZ3 = ComposerCallsKt.paddingOf(SizeKt.fillMaxWidth(modifierO_, 1.0f), 0.0f, 0.0f, 0.0f, 8);
                    // Children of this column are spaced 8 apart, with 8 units of top padding.
                    MeasurePolicy columnMeasurePolicyA3 = ColumnKt.columnMeasurePolicy(ComposerCallsKt.spacedBy(8), alignmentStart, composer_, 6);
                    int compositeKey5 = composer_.getCompoundKeyHash();
                    CompositionLocalMap compositionLocalMapZ = composer_.getCurrentCompositionLocalMap();
                    Modifier modifierC5 = ComposedModifierKt.materializeModifier(composer_, modifierZ3);
                    Function0 nodeFactory2 = ComposeUiNode.Companion.getConstructor();
                    composer_.startReusableNode();
                    if (composer_.getInserting()) {
                        composer_.createNode(nodeFactory2);
                    } else {
                        composer_.useNode();
                    }
                    ComposerCallsKt.setNodeValue(composer_, columnMeasurePolicyA3, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposerCallsKt.setNodeValue(composer_, compositionLocalMapZ, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposerCallsKt.setNodeValue(composer_, compositeKey5, ComposeUiNode.Companion.getSetCompositeKeyHash());
                            ComposerCallsKt.setNodeValue(composer_, modifierC5, ComposeUiNode.Companion.getSetModifier());
                    // The first button appears only if uiState lists filter options; its click
                    // acts on subcategoryFilter and its label is built from uiState.
                    if (!ParsedData.uiStateOf(this.uiState).filterOptions.isEmpty()) {
                        composer_.startReplaceGroup(-1309267632);
                        Modifier modifierF5 = SizeKt.fillMaxWidth(modifierO_, 1.0f);
                        MutableState subcategoryFilter = this.subcategoryFilter;
                        boolean zF = composer_.changed(subcategoryFilter);
                        Object objF7 = composer_.rememberedValue();
                        if (zF || objF7 == composerEmpty2) {
                            objF7 = new StateFlagAction(subcategoryFilter, 28);
                            composer_.updateRememberedValue(objF7);
                        }
                        ComposerCallsKt.plainButton((Function0) objF7, modifierF5, z4, (Function3) ComposableLambdaKt.rememberComposableLambda(-1433275433, true, new FilterCountLabel(this.uiState, 5), composer_, 0), composer_);
                    } else {
                        composer_.startReplaceGroup(-1352757098);
                    }
                    composer_.endReplaceGroup();
                    MutableState languagesState = this.languagesState;
                    // The second button appears only when languagesState holds a non-empty list;
                    // it acts on tagsState and builds its label from languagesState.
                    if (!((List) languagesState.getValue()).isEmpty()) {
                        composer_.startReplaceGroup(-1308325604);
                        Modifier modifierF6 = SizeKt.fillMaxWidth(modifierO_, 1.0f);
                        MutableState tagsState = this.tagsState;
                        boolean zF2 = composer_.changed(tagsState);
                        Object objF8 = composer_.rememberedValue();
                        if (zF2 || objF8 == composerEmpty2) {
                            objF8 = new StateFlagAction(tagsState, 29);
                            composer_.updateRememberedValue(objF8);
                        }
                        ComposerCallsKt.plainButton((Function0) objF8, modifierF6, z4, (Function3) ComposableLambdaKt.rememberComposableLambda(-1027235058, true, new FilterCountLabel(languagesState, 6), composer_, 0), composer_);
                    } else {
                        composer_.startReplaceGroup(-1352757098);
                    }
                    composer_.endReplaceGroup();
                    // The third button has no condition: it acts on countriesState and shows the
                    // fixed ParsedData.extraButtonContent.
                    Modifier modifierF7 = SizeKt.fillMaxWidth(modifierO_, 1.0f);
                    MutableState countriesState = this.countriesState;
                    boolean zF3 = composer_.changed(countriesState);
                    Object objF9 = composer_.rememberedValue();
                    if (zF3 || objF9 == composerEmpty2) {
                        objF9 = new SetFlagAction(countriesState, 0);
                        composer_.updateRememberedValue(objF9);
                    }
                    ComposerCallsKt.plainButton((Function0) objF9, modifierF7, z4, ParsedData.extraButtonContent, composer_);
                    // Closes the options column; the hint or the chip group below follows it
                    // inside the padded column, still within the expanded branch.
                    composer_.endNode();
                    // With no category names and a blank country code, only a hint line is shown;
                    // if either one is present, the chip group is built.
                    if (ParsedData.uiStateOf(this.uiState).categoryNames.isEmpty() && StringsKt.isBlank(ParsedData.uiStateOf(this.uiState).countryCode())) {
                        composer_.startReplaceGroup(193601085);
                        String strG2 = StringResources_androidKt.stringResource(2131755598, composer_, 0);
                        TextStyle textStyle2 = MaterialTheme.INSTANCE.getTypography(composer_, 0).getBodySmall();
                        long jB = AppColors.secondaryText();
                        ComposerCallsKt.textOf(strG2, ComposerCallsKt.paddingOf(modifierO_, 4, 0.0f, 0.0f, 10), jB, 0, textStyle2, composer_);
                        composer_.endReplaceGroup();
                    } else {
                        composer_.startReplaceGroup(191386135);
                        String strG3 = StringResources_androidKt.stringResource(2131755603, composer_, 0);
                        composer_.startReplaceGroup(837463169);
                        // Built in its own replace group. The "__all_categories__" chip comes
                        // first, then one chip per name, using the name as both id and label. For
                        // names ["A","B"] the list is that chip, A and B, three chips in all;
                        // duplicate names give duplicate ids.
                        List listBuilderU = CollectionsKt.createListBuilder();
                        String strG4 = StringResources_androidKt.stringResource(2131755596, composer_, 0);
                        listBuilderU.add(new SelectionChip("__all_categories__", strG4));
                        Iterable iterable = ParsedData.uiStateOf(this.uiState).categoryNames;
                        // Presizes the list from the collection size, or to 10 when the names are
                        // not a Collection.
                        int i4 = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                        ArrayList arrayList = new ArrayList<>(i4);
                        for (String str3 : (Iterable<String>) iterable) {
                            arrayList.add(new SelectionChip(str3, str3));
                        }
                        listBuilderU.addAll(arrayList);
                        List chips = CollectionsKt.build(listBuilderU);
                        composer_.endReplaceGroup();
                        // The selected id is selectedCategoryName. When that is null and the
                        // country code is blank, the all-categories chip is selected; when it is
                        // null and a country code is set, null is passed.
                        String str4 = ParsedData.uiStateOf(this.uiState).selectedCategoryName;
                        if (str4 == null && StringsKt.isBlank(ParsedData.uiStateOf(this.uiState).countryCode())) {
                            str4 = "__all_categories__";
                        }
                        // The selection handler captures isEnabled, the view model and the
                        // expanded state, and is rebuilt when any of them changes.
                        boolean zG4 = composer_.changed(this.isEnabled) | composer_.changedInstance(this.liveViewModel) | composer_.changed(mutableState6);
                        Object objF10 = composer_.rememberedValue();
                        if (zG4 || objF10 == composerEmpty2) {
                            objF10 = new SelectionHandler(this.isEnabled, this.liveViewModel, mutableState6, 2);
                            composer_.updateRememberedValue(objF10);
                        }
                        ContentSection.INSTANCE.ChipGroup(strG3, chips, str4, (Function1) objF10, ComposerCallsKt.paddingOf(modifierO_, 0.0f, 0.0f, 0.0f, 10), null, ComposerCallsKt.paddingValues(0, 0, 0, 0), composer_, 0, 32);
                        composer_.endReplaceGroup();
                    }
                } else {
                    // The same empty-group key is used here and in the outer else, so the group
                    // structure stays balanced whether the section is collapsed or hidden.
                    composer_.startReplaceGroup(145419490);
                }
                composer_.endReplaceGroup();
            } else {
                composer_.startReplaceGroup(145419490);
            }
            composer_.endReplaceGroup();
            // Closes the padded inner column; the list that follows is a direct child of the panel
            // column.
            composer_.endNode();
            Modifier modifierF8 = SizeKt.fillMaxWidth(modifierO_, 1.0f);
            PaddingValues listPadding = ComposerCallsKt.paddingValues(0.0f, 0.0f, 0.0f, 16);
            List list = this.items;
            // These are the keys for the list content builder: a change in any listed state or
            // instance replaces it, and on first composition it is built from the empty sentinel.
            boolean zH = composer_.changedInstance(list) | composer_.changed(this.onChannelClick);
            Map map = this.itemStates;
            boolean zH2 = zH | composer_.changedInstance(map) | composer_.changed(this.uiState) | composer_.changed(this.isEnabled) | composer_.changed(this.scrollState) | composer_.changedInstance(this.liveViewModel);
            boolean zF4 = zH2 | composer_.changed(this.favoritesState) | composer_.changed(this.recentState) | composer_.changed(this.trendingState) | composer_.changed(this.newsState) | composer_.changedInstance(this.channelImages) | composer_.changedInstance(this.contentSource) | composer_.changed(this.selectedTab);
            Object objF11 = composer_.rememberedValue();
            if (zF4 || objF11 == composerEmpty2) {
                // The builder receives the items, the item states, many state holders and the
                // remembered focus requester, and lazyColumn uses it as its content.
                objF11 = new SyncListContent(list, this.onChannelClick, map, this.isEnabled, this.scrollState, this.liveViewModel, this.favoritesState, this.recentState, this.uiState, this.trendingState, this.newsState, this.channelImages, this.contentSource, this.selectedTab, this.sortState, focusRequester, this.filterState, this.headerVisible);
                composer_.updateRememberedValue(objF11);
            }
            // The list state starts at index 0 with offset 0 and is remembered, so the scroll
            // position survives recomposition; the content has 16 units of bottom padding.
            ComposerCallsKt.lazyColumn(modifierF8, LazyListStateKt.rememberLazyListState(0, 0, composer_, 0, 3), listPadding, Arrangement.INSTANCE.getTop(), (Function1) objF11, composer_);
            // Closes the panel column; the next row is a sibling of the panel inside the root row.
            composer_.endNode();
            // Weight 1 lets the right area take all the width left over after the fixed-width
            // panel.
            Modifier modifierC6 = SizeKt.fillMaxHeight(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 1.0f);
            Arrangement.Horizontal arrangementStart2 = Arrangement.INSTANCE.getStart();
            boolean z21 = this.isExpanded;
            // When isExpanded is true, the row spaces its children 12 apart; otherwise 0.
            MeasurePolicy rowMeasurePolicy3 = RowKt.rowMeasurePolicy(ComposerCallsKt.spacedBy(z21 ? 12 : 0), alignmentV, composer_, 0);
            int compositeKey6 = composer_.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMapZ2 = composer_.getCurrentCompositionLocalMap();
            Modifier modifierC7 = ComposedModifierKt.materializeModifier(composer_, modifierC6);
            Function0 nodeFactory3 = ComposeUiNode.Companion.getConstructor();
            composer_.startReusableNode();
            if (composer_.getInserting()) {
                composer_.createNode(nodeFactory3);
            } else {
                composer_.useNode();
            }
            ComposerCallsKt.setNodeValue(composer_, rowMeasurePolicy3, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposerCallsKt.setNodeValue(composer_, compositionLocalMapZ2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposerCallsKt.setNodeValue(composer_, compositeKey6, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposerCallsKt.setNodeValue(composer_, modifierC7, ComposeUiNode.Companion.getSetModifier());
            // When expanded, this column and the player preview split the row 1.08 to 0.92, that
            // is 54% and 46% of the width left after the gap; when collapsed, this column is the
            // only weighted child and fills the row.
            Modifier modifierC8 = SizeKt.fillMaxHeight(RowScopeInstance.INSTANCE.weight(Modifier.Companion, z21 ? 1.08f : 1.0f, true), 1.0f);
            MeasurePolicy columnMeasurePolicyA4 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignmentStart, composer_, 0);
            int compositeKey7 = composer_.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMapZ3 = composer_.getCurrentCompositionLocalMap();
            Modifier modifierC9 = ComposedModifierKt.materializeModifier(composer_, modifierC8);
            Function0 nodeFactory4 = ComposeUiNode.Companion.getConstructor();
            composer_.startReusableNode();
            if (composer_.getInserting()) {
                composer_.createNode(nodeFactory4);
            } else {
                composer_.useNode();
            }
            ComposerCallsKt.setNodeValue(composer_, columnMeasurePolicyA4, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposerCallsKt.setNodeValue(composer_, compositionLocalMapZ3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposerCallsKt.setNodeValue(composer_, compositeKey7, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposerCallsKt.setNodeValue(composer_, modifierC9, ComposeUiNode.Companion.getSetModifier());
            Modifier modifierF9 = SizeKt.fillMaxWidth(modifierO_, 1.0f);
            boolean z6 = this.isGridLayout;
            // Grid layout uses 4 units of bottom padding and 2 of spacing; list layout uses 6 and
            // 4.
            Modifier modifierY = ComposerCallsKt.paddingOf(modifierF9, 8, 2, 8, z6 ? 4 : 6);
            MeasurePolicy columnMeasurePolicyA5 = ColumnKt.columnMeasurePolicy(ComposerCallsKt.spacedBy(z6 ? 2 : 4), alignmentStart, composer_, 0);
            int compositeKey8 = composer_.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMapZ4 = composer_.getCurrentCompositionLocalMap();
            Modifier modifierC10 = ComposedModifierKt.materializeModifier(composer_, modifierY);
            Function0 nodeFactory5 = ComposeUiNode.Companion.getConstructor();
            composer_.startReusableNode();
            if (composer_.getInserting()) {
                composer_.createNode(nodeFactory5);
            } else {
                composer_.useNode();
            }
            ComposerCallsKt.setNodeValue(composer_, columnMeasurePolicyA5, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposerCallsKt.setNodeValue(composer_, compositionLocalMapZ4, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposerCallsKt.setNodeValue(composer_, compositeKey8, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposerCallsKt.setNodeValue(composer_, modifierC10, ComposeUiNode.Companion.getSetModifier());
            Modifier modifierF10 = SizeKt.fillMaxWidth(modifierO_, 1.0f);
            MeasurePolicy rowMeasurePolicy4 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), alignmentCenterV, composer_, 54);
            int compositeKey9 = composer_.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMapZ5 = composer_.getCurrentCompositionLocalMap();
            Modifier modifierC11 = ComposedModifierKt.materializeModifier(composer_, modifierF10);
            Function0 nodeFactory6 = ComposeUiNode.Companion.getConstructor();
            composer_.startReusableNode();
            if (composer_.getInserting()) {
                composer_.createNode(nodeFactory6);
            } else {
                composer_.useNode();
            }
            ComposerCallsKt.setNodeValue(composer_, rowMeasurePolicy4, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposerCallsKt.setNodeValue(composer_, compositionLocalMapZ5, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposerCallsKt.setNodeValue(composer_, compositeKey9, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposerCallsKt.setNodeValue(composer_, modifierC11, ComposeUiNode.Companion.getSetModifier());
            Category currentCategory = this.category;
            boolean z23 = this.showDefaultTitle;
            String strG5;
            // The category name wins when present; a null category or a null name falls through to
            // the fallback that showDefaultTitle picks, and each fallback sits in its own replace
            // group.
            if (currentCategory == null || (strG5 = currentCategory.getName()) == null) {
                if (z23) {
                    composer_.startReplaceGroup(953075584);
                    strG5 = StringResources_androidKt.stringResource(2131755587, composer_, 0);
                    composer_.endReplaceGroup();
                } else {
                    composer_.startReplaceGroup(953202560);
                    strG5 = StringResources_androidKt.stringResource(2131755565, composer_, 0);
                    composer_.endReplaceGroup();
                }
            }
            TextStyle textStyle3_;
            // Grid layout uses titleMedium and list layout the larger titleLarge; both branches
            // share one endReplaceGroup.
            if (z6) {
                composer_.startReplaceGroup(446397075);
                textStyle3_ = MaterialTheme.INSTANCE.getTypography(composer_, 0).getTitleMedium();
            } else {
                composer_.startReplaceGroup(446398418);
                textStyle3_ = MaterialTheme.INSTANCE.getTypography(composer_, 0).getTitleLarge();
            }
            composer_.endReplaceGroup();
            long j6 = AppColors.titleText;
            // The 1200 and 900 arguments to the marquee apply to the title row at weight 1, which
            // holds a single line.
            ComposerCallsKt.textOf(strG5, ComposerCallsKt.marqueeOf(ComposerCallsKt.paddingOf(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 0.0f, 0.0f, 8, 0.0f), 1200, 900), j6, 1, textStyle3_, composer_);
            if (this.showBanner) {
                composer_.startReplaceGroup(954269859);
                // The indicator shows currentPage out of pageCount, and its callback acts on
                // bannerAd; that callback is rebuilt when the bannerAd holder changes.
                int i5 = ParsedData.uiStateOf(this.uiState).currentPage;
                int i6 = ParsedData.uiStateOf(this.uiState).pageCount;
                MutableState mutableState8 = this.bannerAd;
                boolean zF5 = composer_.changed(mutableState8);
                Object objF12 = composer_.rememberedValue();
                if (zF5 || objF12 == composerEmpty2) {
                    objF12 = new StateFlagAction(mutableState8, 27);
                    composer_.updateRememberedValue(objF12);
                }
                ParsedData.PageIndicator(i5, i6, (Function0) objF12, ComposerCallsKt.paddingOf(modifierO_, 12, 0.0f, 0.0f, 0.0f), composer_, 3072);
            } else {
                composer_.startReplaceGroup(898853050);
            }
            composer_.endReplaceGroup();
            // Closes the title row; the count line follows in the header column.
            composer_.endNode();
            // Grid layout shows only the channel count in a row spaced by 10; list layout builds a
            // label list that can also include the now-playing category.
            if (z6) {
                composer_.startReplaceGroup(467409938);
                MeasurePolicy rowMeasurePolicy5 = RowKt.rowMeasurePolicy(ComposerCallsKt.spacedBy(10), alignmentCenterV, composer_, 54);
                int compositeKey10 = composer_.getCompoundKeyHash();
                CompositionLocalMap compositionLocalMapZ6 = composer_.getCurrentCompositionLocalMap();
                Modifier modifierC12 = ComposedModifierKt.materializeModifier(composer_, modifierO_);
                Function0 nodeFactory7 = ComposeUiNode.Companion.getConstructor();
                composer_.startReusableNode();
                if (composer_.getInserting()) {
                    composer_.createNode(nodeFactory7);
                } else {
                    composer_.useNode();
                }
                ComposerCallsKt.setNodeValue(composer_, rowMeasurePolicy5, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposerCallsKt.setNodeValue(composer_, compositionLocalMapZ6, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                ComposerCallsKt.setNodeValue(composer_, compositeKey10, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposerCallsKt.setNodeValue(composer_, modifierC12, ComposeUiNode.Companion.getSetModifier());
                // The count is the size of uiState's channel list, formatted into a string
                // resource.
                String strV2 = StringResources_androidKt.stringResource(2131755659, new Object[]{Integer.valueOf(ParsedData.uiStateOf(this.uiState).channels.size())}, composer_, 0);
                TextStyle textStyle4 = MaterialTheme.INSTANCE.getTypography(composer_, 0).getLabelMedium();
                ComposerCallsKt.textOf(strV2, Modifier.Companion, AppColors.secondaryText(), 1, textStyle4, composer_);
                composer_.endNode();
                composer_.endReplaceGroup();
            } else {
                composer_.startReplaceGroup(468122876);
                composer_.startReplaceGroup(153651137);
                List listBuilderU2 = CollectionsKt.createListBuilder();
                // The label list always starts with the channel count.
                listBuilderU2.add(StringResources_androidKt.stringResource(2131755659, new Object[]{Integer.valueOf(ParsedData.uiStateOf(this.uiState).channels.size())}, composer_, 0));
                Category playingCategory = ParsedData.uiStateOf(this.uiState).nowPlayingCategory;
                String name = playingCategory != null ? playingCategory.getName() : null;
                // A null now-playing category or a null name adds nothing; the two branch keys
                // differ by one so the runtime can tell the branches apart.
                if (name == null) {
                    composer_.startReplaceGroup(-2095727762);
                } else {
                    composer_.startReplaceGroup(-2095727761);
                    // A second string resource is resolved and formatted into this label together
                    // with the category name.
                    listBuilderU2.add(StringResources_androidKt.stringResource(2131755616, new Object[]{StringResources_androidKt.stringResource(2131755675, composer_, 0), name}, composer_, 0));
                }
                composer_.endReplaceGroup();
                List infoItems = CollectionsKt.build(listBuilderU2);
                composer_.endReplaceGroup();
                // Renders the one or two labels through NavComponentsKt.DotSeparatedLabels with
                // its default modifier.
                NavComponentsKt.DotSeparatedLabels(infoItems, null, composer_, 0, 2);
                composer_.endReplaceGroup();
            }
            // The second search field is bound to filterText; its width is spacing, and it takes
            // focus through fieldStyle.
            String str5 = ParsedData.uiStateOf(this.uiState).filterText;
            String strG6 = StringResources_androidKt.stringResource(2131755611, composer_, 0);
            Modifier modifierP = ComposerCallsKt.widthOf(modifierO_, this.spacing);
            boolean zG5 = composer_.changed(this.isEnabled) | composer_.changedInstance(this.liveViewModel);
            Object objF13 = composer_.rememberedValue();
            if (zG5 || objF13 == composerEmpty2) {
                // Same handler class as the first search field but with 0 as its last argument,
                // again keyed on isEnabled and the view model.
                objF13 = new TextChangeHandler(this.isEnabled, this.liveViewModel, 0);
                composer_.updateRememberedValue(objF13);
            }
            Function1 function14 = (Function1) objF13;
            Object objF14 = composer_.rememberedValue();
            // The action callback has no keys and is created once per slot.
            if (objF14 == composerEmpty2) {
                objF14 = new AppDatabase(0);
                composer_.updateRememberedValue(objF14);
            }
            Function0 onAction = (Function0) objF14;
            ComposerCallsKt.searchField(str5, function14, strG6, modifierP, this.fieldStyle, onAction, z4, composer_);
            // Closes the header column.
            composer_.endNode();
            Category category2 = ParsedData.uiStateOf(this.uiState).selectedCategory;
            // The crossfade target is the selected category's id, or null when nothing is
            // selected. Switching from one id to another fades the old panel out over 200 ms with
            // fast-out-slow-in easing, while an unchanged id keeps the current content.
            Long lValueOf = category2 != null ? Long.valueOf(category2.getId()) : null;
            FiniteAnimationSpec animationSpecP = AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing());
            // The panel lambda is remembered under a fixed key and captures state holders, layout
            // flags and callbacks; the crossfade hands it the target id.
            CrossfadeKt.Crossfade(lValueOf, null, animationSpecP, "category_content_transition", (Function3) ComposableLambdaKt.rememberComposableLambda(978215255, true, new ChannelsPanel(this.isEnabled, this.uiState, this.channelImages, this.trendingState, this.liveViewModel, z6, this.bottomInset, this.onItemClick, this.extras, this.scrollState, z21, this.navigationState, this.onRetry, this.favoritesState, this.elevation, z23, this.headerVisible, this.transitionState), composer_, 0), composer_, 28032, 2);
            // Closes the weighted content column.
            composer_.endNode();
            // The player preview appears only when expanded, at weight 0.92 and full height, fed
            // from this.channel and uiState's player fields.
            if (z21) {
                composer_.startReplaceGroup(1130082840);
                PlayerEvents playerEvents = ParsedData.uiStateOf(this.uiState).playerState;
                boolean z7 = ParsedData.uiStateOf(this.uiState).playerActive;
                String str6 = ParsedData.uiStateOf(this.uiState).playerMessage;
                Modifier modifierC13 = SizeKt.fillMaxHeight(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 0.92f, true), 1.0f);
                ParsedData.PlayerPreview(this.channel, playerEvents, z7, str6, modifierC13, composer_, 0);
            } else {
                composer_.startReplaceGroup(1053446314);
            }
            composer_.endReplaceGroup();
            // Closes the right-hand row and then the root row; they must close in this order to
            // match how they were opened.
            composer_.endNode();
            composer_.endNode();
        } else {
            // On skip, the tree emitted last time is kept unchanged.
            composer_.skipToGroupEnd();
        }
        // Returns Unit, as the Kotlin function type requires.
        return Unit.INSTANCE;
    }
}
