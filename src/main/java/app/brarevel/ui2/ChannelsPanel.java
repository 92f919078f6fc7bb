/*
 * Renders the channel area for one category as a Compose content lambda, showing one of four
 * layouts chosen from a CategoryListState: a spinner with loading text, an error message, an
 * empty-state message, or a lazy column of channels. The list layout first remembers a pending
 * flag, a last-channel state and a lazy list state. It then starts launched effects keyed on those
 * states, the channel list and the selected id, registers a disposable effect, and attaches a key
 * handler. Finally it builds the list content. Each remembered helper object is rebuilt only when
 * one of the inputs it is checked against changes.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;

import java.util.List;
import java.util.Map;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.Typography;
import androidx.tv.material3.MaterialTheme;
import app.brarevel.compose.ComposerCallsKt;
import app.brarevel.ui.theme.AppColorsKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * Compose calls this with a Long key, the Composer and an Integer of change flags; every field is
 * a value captured from the caller and is read only inside invoke.
 */
public final class ChannelsPanel implements Function3 {
        /**
         * Holds a CategoryListState whose isLoading, errorMessage, hasChannels, selectedCategory
         * and channels fields pick the branch and feed the list effects.
         */
        public final MutableState uiState;
        /**
         * Holds the selected channel id as a Long; it is a key of the selection effect and a
         * capture of the list content.
         */
        public final MutableState selectedChannelId;
        /**
         * Only handed to the list content builder, and a change in it rebuilds that builder.
         */
        public final float padding;
        public final Function1 onRetry;
        /**
         * Like pendingAction, only handed to the list content builder and not part of any change
         * check, so replacing it alone does not rebuild the builder.
         */
        public final MutableState errorState;
        /**
         * Passed to the scroll tracker and the list content and compared by identity with
         * changedInstance.
         */
        public final Map channelMap;
        /**
         * Passed only to the list content and compared by identity.
         */
        public final Map channelIndex;
        /**
         * Used as the gap between list items through spacedBy.
         */
        public final float itemHeight;
        /**
         * Picks the last padding value of the list: 8 when true, 12 when false.
         */
        public final boolean compact;
        public final MutableState pendingAction;
        public final MutableState focusedChannel;
        /**
         * Captured only by the list content; changed compares it by equality.
         */
        public final Function1 onItemClick;
        public final MutableState searchQuery;
        /**
         * Key of the reset effect and the scroll effect and a capture of both and of the list
         * content; a new value restarts those effects.
         */
        public final boolean initial;
        public final boolean showLogo;
        public final Function5 onSelect;
        /**
         * In the empty state, true shows the lock-icon variant; false shows the plain message plus
         * an extra line for some categories.
         */
        public final boolean showEmptyHint;
        /**
         * Passed to the selection, visibility, disposable and key handlers and to the list
         * content; compared by identity, so a new instance rebuilds all of them.
         */
        public final HomeViewModel callbacks;

        /**
         * Only stores the eighteen arguments; none of the states is read until invoke.
         */
        public ChannelsPanel(boolean initial, MutableState uiState, Map channelMap, MutableState selectedChannelId, HomeViewModel callbacks, boolean compact, float itemHeight, Function1 onItemClick, Map channelIndex, MutableState focusedChannel, boolean showLogo, Function5 onSelect, Function1 onRetry, MutableState searchQuery, float padding, boolean showEmptyHint, MutableState errorState, MutableState pendingAction) {
            this.initial = initial;
            this.uiState = uiState;
            this.channelMap = channelMap;
            this.selectedChannelId = selectedChannelId;
            this.callbacks = callbacks;
            this.compact = compact;
            this.itemHeight = itemHeight;
            this.onItemClick = onItemClick;
            this.channelIndex = channelIndex;
            this.focusedChannel = focusedChannel;
            this.showLogo = showLogo;
            this.onSelect = onSelect;
            this.onRetry = onRetry;
            this.searchQuery = searchQuery;
            this.padding = padding;
            this.showEmptyHint = showEmptyHint;
            this.errorState = errorState;
            this.pendingAction = pendingAction;
        }

        @Override
        public final Object invoke(Object keyArg, Object composerArg, Object changedArg) {
            Long key = (Long) keyArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            // Skips only when bit 0x10 is set, bit 0x01 is clear and the composer is skipping. For
            // example, changed = 16 gives 16 & 0x11 = 16 and 16 & 1 = 0, so the body runs only if
            // getSkipping() is false. changed = 17 gives 17 & 1 = 1, so it always runs, and
            // changed = 0 gives 0, not 16, so it runs.
            boolean shouldRun = (changed & 0x11) != 16 || (changed & 1) != 0 || !composer.getSkipping();
            Unit unit = Unit.INSTANCE;
            if (shouldRun) {
                MutableState uiState = this.uiState;
                // Branch order sets precedence: loading wins over an error message, which wins
                // over an empty channel list, so a loading state that also carries an error still
                // shows the spinner.
                boolean isLoading = ((CategoryListState) uiState.getValue()).isLoading;
                Alignment.Horizontal verticalAlignment = Alignment.Companion.getCenterHorizontally();
                Alignment boxAlignment = Alignment.Companion.getCenter();
                Modifier.Companion modifier = Modifier.Companion;
                if (isLoading) {
                    // Each branch uses its own group key, so switching branches replaces the whole
                    // subtree instead of reusing slots across branches.
                    composer.startReplaceGroup(657638854);
                    Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                    // Box that fills all space and centers its child; the false argument leaves
                    // minimum constraints unpropagated to children.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                    int boxKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // On the first composition at this slot getInserting is true and a new layout
                    // node is built from the factory; on later passes the existing node is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    // Measure policy, composition locals, key hash and modifier are applied to the
                    // box node after it starts and before any child node begins.
                    ComposerCallsKt.setNodeValue(composer, boxPolicy, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposerCallsKt.setNodeValue(composer, boxLocals, setLocals);
                    Integer boxHash = boxKeyHash;
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposerCallsKt.setNodeValue(composer, boxHash, setKeyHash);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposerCallsKt.setNodeValue(composer, boxModifier, setModifier);
                    // Column with 16 spacing and horizontally centered children; it becomes the
                    // box's child because its node starts before the box node ends.
                    MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(ComposerCallsKt.spacedBy(16), verticalAlignment, composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerCallsKt.setNodeValue(composer, rowPolicy, setMeasurePolicy);
                    ComposerCallsKt.setNodeValue(composer, rowLocals, setLocals);
                    ComposerCallsKt.setNodeValue(composer, rowKeyHash, setKeyHash);
                    ComposerCallsKt.setNodeValue(composer, rowModifier, setModifier);
                    long progressColor = AppColorsKt.HEADING;
                    // Spinner in the heading color, followed by the loading text in that color at
                    // 70% alpha.
                    ComposerCallsKt.progressIndicator(progressColor, composer);
                    ComposerCallsKt.styledText(StringResources_androidKt.stringResource(2131755586, composer, 0), ComposerCallsKt.alphaOf(0.7F, progressColor),
                            MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyMedium(), composer);
                    // Ends the column node, then the box node, then the group, mirroring the order
                    // they were started; a mismatch would break the composer's group and node
                    // tracking.
                    composer.endNode(); composer.endNode(); composer.endReplaceGroup();
                    return unit;
                }
                // Reached only when not loading; errorMessage is read from the state again each
                // time it is used.
                if (((CategoryListState) uiState.getValue()).errorMessage != null) {
                    composer.startReplaceGroup(658541357);
                    String errorMessage = ((CategoryListState) uiState.getValue()).errorMessage;
                    Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                    int boxKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposerCallsKt.setNodeValue(composer, boxPolicy, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposerCallsKt.setNodeValue(composer, boxLocals, setLocals);
                    Integer boxHash = boxKeyHash;
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposerCallsKt.setNodeValue(composer, boxHash, setKeyHash);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposerCallsKt.setNodeValue(composer, boxModifier, setModifier);
                    // Same box and column scaffolding as the loading branch, but with 6 spacing
                    // between children.
                    MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(ComposerCallsKt.spacedBy(6), verticalAlignment, composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerCallsKt.setNodeValue(composer, rowPolicy, setMeasurePolicy);
                    ComposerCallsKt.setNodeValue(composer, rowLocals, setLocals);
                    ComposerCallsKt.setNodeValue(composer, rowKeyHash, setKeyHash);
                    ComposerCallsKt.setNodeValue(composer, rowModifier, setModifier);
                    // Falls back to an empty string if the message read here is null.
                    String message = errorMessage == null ? "" : errorMessage;
                    TextStyle messageStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleMedium();
                    ComposerCallsKt.styledText(message, AppColorsKt.TEXT_SECONDARY, messageStyle, composer);
                    composer.endNode(); composer.endNode(); composer.endReplaceGroup();
                    return unit;
                }
                // Reached when not loading, with no error message, and hasChannels is false.
                if (!((CategoryListState) uiState.getValue()).hasChannels) {
                    composer.startReplaceGroup(659543308);
                    Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                    int boxKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposerCallsKt.setNodeValue(composer, boxPolicy, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposerCallsKt.setNodeValue(composer, boxLocals, setLocals);
                    Integer boxHash = boxKeyHash;
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposerCallsKt.setNodeValue(composer, boxHash, setKeyHash);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposerCallsKt.setNodeValue(composer, boxModifier, setModifier);
                    MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(ComposerCallsKt.spacedBy(6), verticalAlignment, composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerCallsKt.setNodeValue(composer, rowPolicy, setMeasurePolicy);
                    ComposerCallsKt.setNodeValue(composer, rowLocals, setLocals);
                    ComposerCallsKt.setNodeValue(composer, rowKeyHash, setKeyHash);
                    ComposerCallsKt.setNodeValue(composer, rowModifier, setModifier);
                    // The two empty-state variants open different replace groups, so the icon's
                    // slots are never reused by the plain variant.
                    if (showEmptyHint) {
                        composer.startReplaceGroup(1427337531);
                        ImageVector lockIcon = LockKt.getLock(Icons.Filled.INSTANCE);
                        long textColor = AppColorsKt.TEXT_SECONDARY;
                        // Lock icon at size 34 in the secondary text color, above the title and
                        // the hint.
                        ComposerCallsKt.icon(lockIcon, 34, textColor, composer);
                        String title = StringResources_androidKt.stringResource(2131755587, composer, 0);
                        Typography typographyLocal = MaterialTheme.INSTANCE.getTypography(composer, 0);
                        ComposerCallsKt.styledText(title, textColor, typographyLocal.getTitleLarge(), composer);
                        // Both variants show the same hint string in the tertiary color and small
                        // body style.
                        String hint = StringResources_androidKt.stringResource(2131755589, composer, 0);
                        TextStyle hintStyle = typographyLocal.getBodySmall();
                        ComposerCallsKt.styledText(hint, AppColorsKt.TEXT_TERTIARY, hintStyle, composer);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1428461343);
                        String title = StringResources_androidKt.stringResource(2131755588, composer, 0);
                        Typography typographyLocal = MaterialTheme.INSTANCE.getTypography(composer, 0);
                        TextStyle titleStyle = typographyLocal.getTitleLarge();
                        ComposerCallsKt.styledText(title, AppColorsKt.TEXT_SECONDARY, titleStyle, composer);
                        String hint = StringResources_androidKt.stringResource(2131755589, composer, 0);
                        TextStyle hintStyle = typographyLocal.getBodySmall();
                        long hintColor = AppColorsKt.TEXT_TERTIARY;
                        ComposerCallsKt.styledText(hint, hintColor, hintStyle, composer);
                        // May be null, in which case no extra line is shown.
                        Category category = ((CategoryListState) uiState.getValue()).selectedCategory;
                        // Virtual categories -999 and -998 get an extra explanatory line.
                        if (category != null && (category.isVirtual() && category.getId() == -999L)) {
                            composer.startReplaceGroup(1429326677);
                            ComposerCallsKt.styledText(StringResources_androidKt.stringResource(2131755561, composer, 0), hintColor,
                                    typographyLocal.getBodySmall(), composer);
                            composer.endReplaceGroup();
                        } else {
                            // The -998 check sits inside the else, so at most one extra line is
                            // shown.
                            if (category != null && category.isVirtual() && category.getId() == -998L) {
                                composer.startReplaceGroup(1429826707);
                                ComposerCallsKt.styledText(StringResources_androidKt.stringResource(2131755605, composer, 0), hintColor,
                                        typographyLocal.getBodySmall(), composer);
                            } else {
                                // With no extra line, an empty group with its own key is still
                                // opened, so the end call below always has a matching start.
                                composer.startReplaceGroup(1366605834);
                            }
                            // Closes whichever of the two groups above was opened.
                            composer.endReplaceGroup();
                        }
                        // Closes the plain empty-state variant's group.
                        composer.endReplaceGroup();
                    }
                    composer.endNode(); composer.endNode(); composer.endReplaceGroup();
                    return unit;
                }
                // List branch: reached only when channels are present, there is no error and
                // loading is false.
                composer.startReplaceGroup(663391865);
                // rememberedValue returns Composer.Empty on the first pass, so the state is
                // created and stored once and later passes get the same object back. The remember
                // calls in this branch must run in the same sequence on every pass.
                Object rememberedFlag = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (rememberedFlag == empty) {
                    rememberedFlag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedFlag);
                }
                MutableState pendingFlag = (MutableState) rememberedFlag;
                // Starts at item index 0 with scroll offset 0; because it is remembered, the
                // scroll position survives recomposition.
                LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
                // The flag's current value is the effect key, so each flip of pendingFlag cancels
                // and restarts the effect.
                Boolean flagValue = (Boolean) pendingFlag.getValue();
                Object flagEffect = composer.rememberedValue();
                // Created once and never rebuilt, because no change check guards it.
                if (flagEffect == empty) {
                    flagEffect = new PendingFlagEffect(pendingFlag, null);
                    composer.updateRememberedValue(flagEffect);
                }
                EffectsKt.LaunchedEffect(flagValue, (Function2) flagEffect, composer, 0);
                Object rememberedChannel = composer.rememberedValue();
                if (rememberedChannel == empty) {
                    // Starts as null, so the id key derived from it below is also null until a
                    // channel is set.
                    rememberedChannel = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedChannel);
                }
                MutableState lastChannel = (MutableState) rememberedChannel;
                boolean initial = this.initial;
                Boolean initialKey = initial;
                // changed records the new value and returns true when it differs, so the reset
                // helper is rebuilt whenever initial flips; the same value keys the effect, which
                // then restarts.
                boolean initialChanged = composer.changed(initial);
                Object initialEffect = composer.rememberedValue();
                if (initialChanged || initialEffect == empty) {
                    initialEffect = new ResetValueUpdater(null, lastChannel, initial);
                    composer.updateRememberedValue(initialEffect);
                }
                EffectsKt.LaunchedEffect(initialKey, (Function2) initialEffect, composer, 0);
                Boolean scrollKey = initial;
                Channel channel = (Channel) lastChannel.getValue();
                // A null channel gives a null key; otherwise the key is the channel's id boxed as
                // a Long.
                Long channelId = channel != null ? Long.valueOf(channel.getId()) : null;
                List channels = ((CategoryListState) uiState.getValue()).channels;
                // Bitwise | is used instead of || so that every changed call runs on every pass;
                // short-circuiting would skip calls and misalign the values the composer compares
                // against.
                boolean scrollChanged = composer.changed(initial) | composer.changed(uiState) | composer.changed(listState);
                Map channelMap = this.channelMap;
                // changedInstance compares channelMap by reference, while changed compares by
                // equality.
                boolean scrollInvalid = scrollChanged | composer.changedInstance(channelMap);
                Object scrollEffect = composer.rememberedValue();
                if (scrollInvalid || scrollEffect == empty) {
                    scrollEffect = new ChannelVisibilityTracker(initial, listState, lastChannel, uiState, channelMap);
                    composer.updateRememberedValue(scrollEffect);
                }
                // Restarts when initial, the last channel's id or the channel list changes. A
                // change only to the helper's other captures replaces the remembered helper, but
                // the running effect keeps its old block until a key changes.
                EffectsKt.LaunchedEffect(scrollKey, channelId, channels, (Function2) scrollEffect, composer, 0);
                List currentChannels = ((CategoryListState) uiState.getValue()).channels;
                MutableState selectedChannelId = this.selectedChannelId;
                Long selectedId = (Long) selectedChannelId.getValue();
                boolean selectionChanged = composer.changed(listState) | composer.changed(uiState) | composer.changed(selectedChannelId);
                HomeViewModel callbacks = this.callbacks;
                boolean selectionInvalid = selectionChanged | composer.changedInstance(callbacks);
                Object selectionEffect = composer.rememberedValue();
                if (selectionInvalid || selectionEffect == empty) {
                    selectionEffect = new SelectedChannelScrollEffect(listState, uiState, selectedChannelId, callbacks, null);
                    composer.updateRememberedValue(selectionEffect);
                }
                // Restarts when the list state, the channel list or the selected id changes.
                EffectsKt.LaunchedEffect(listState, currentChannels, selectedId, (Function2) selectionEffect, composer, 0);
                boolean visibleInvalid = composer.changed(listState) | composer.changed(uiState) | composer.changedInstance(callbacks);
                Object visibleEffect = composer.rememberedValue();
                if (visibleInvalid || visibleEffect == empty) {
                    visibleEffect = new CategoryFlowCollector(listState, uiState, callbacks);
                    composer.updateRememberedValue(visibleEffect);
                }
                // Keyed only on listState, so it keeps running as long as that state object stays
                // the same.
                EffectsKt.LaunchedEffect(listState, (Function2) visibleEffect, composer, 0);
                boolean callbacksChanged = composer.changedInstance(callbacks);
                Object disposableAction = composer.rememberedValue();
                if (callbacksChanged || disposableAction == empty) {
                    disposableAction = new CategoryActionHandler(callbacks, 5);
                    composer.updateRememberedValue(disposableAction);
                }
                // Unit never changes, so the effect starts on entering this branch and is disposed
                // on leaving it; a handler rebuilt for new callbacks is not used until the effect
                // starts again.
                EffectsKt.DisposableEffect(unit, (Function1) disposableAction, composer, 6);
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                boolean keyInvalid = composer.changed(uiState) | composer.changedInstance(callbacks);
                Object keyHandler = composer.rememberedValue();
                if (keyInvalid || keyHandler == empty) {
                    // Rebuilt when uiState or callbacks change; lastChannel is a remembered object
                    // whose identity does not change, so it needs no check.
                    keyHandler = new ShortcutKeyHandler(callbacks, uiState, lastChannel, 0);
                    composer.updateRememberedValue(keyHandler);
                }
                // Key events reach this handler through the list's modifier, which also fills the
                // available space.
                Modifier listModifier = KeyInputModifierKt.onKeyEvent(fillMaxSize, (Function1) keyHandler);
                float horizontalPadding = 10;
                // Passes 10, 0, 10 and then 8 when compact or 12 when not to the padding helper.
                PaddingValues contentPadding = ComposerCallsKt.paddingValues(horizontalPadding, 0.0F, horizontalPadding, compact ? 8 : 12);
                Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
                Arrangement.HorizontalOrVertical itemArrangement = ComposerCallsKt.spacedBy(this.itemHeight);
                // Folds one rebuild flag over everything the list content captures except
                // errorState, pendingAction, pendingFlag and lastChannel; the last two are
                // remembered objects that keep their identity.
                boolean stateChanged = composer.changed(uiState);
                Function1 onItemClick = this.onItemClick;
                boolean clickChanged = stateChanged | composer.changed(onItemClick) | composer.changedInstance(channelMap);
                Map channelIndex = this.channelIndex;
                boolean indexChanged = clickChanged | composer.changedInstance(channelIndex) | composer.changed(selectedChannelId) | composer.changedInstance(callbacks) | composer.changed(initial);
                MutableState focusedChannel = this.focusedChannel;
                boolean focusChanged = indexChanged | composer.changed(focusedChannel);
                boolean showLogo = this.showLogo;
                boolean logoChanged = focusChanged | composer.changed(showLogo);
                Function5 onSelect = this.onSelect;
                boolean selectChanged = logoChanged | composer.changed(onSelect);
                Function1 onRetry = this.onRetry;
                boolean retryChanged = selectChanged | composer.changed(onRetry);
                MutableState searchQuery = this.searchQuery;
                boolean queryChanged = retryChanged | composer.changed(searchQuery);
                float padding = this.padding;
                boolean contentInvalid = queryChanged | composer.changed(padding);
                Object content = composer.rememberedValue();
                // Rebuilt only when a checked input changed; otherwise the remembered builder is
                // reused with its earlier captures, including the earlier errorState and
                // pendingAction objects.
                if (contentInvalid || content == empty) {
                    MutableState pendingAction = this.pendingAction;
                    MutableState errorState = this.errorState;
                    ChannelListBuilder listContent = new ChannelListBuilder(uiState, onItemClick, channelMap, selectedChannelId, callbacks, initial, focusedChannel, showLogo, onSelect, onRetry, searchQuery, padding, lastChannel, channelIndex, errorState, pendingFlag, pendingAction);
                    composer.updateRememberedValue(listContent);
                    content = listContent;
                }
                // The lazy column gets the key-handling modifier, the remembered list state, the
                // padding, the item spacing and the content builder.
                ComposerCallsKt.lazyColumn(listModifier, listState, contentPadding, itemArrangement, (Function1) content, composer);
                // Closes the list branch group.
                composer.endReplaceGroup();
                return unit;
            }
            // When skipping, the previously emitted UI is left as it is and Unit is returned.
            composer.skipToGroupEnd();
            return unit;
        }
    }
