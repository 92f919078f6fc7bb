package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;

import java.util.List;
import java.util.Map;

/**
 * Renders the channel area as exactly one of four branches: loading, error, empty, or the channel
 * list.
 */
public final class ChannelsPanel implements b8.f_2 {
        public final d0.X uiState;
        public final d0.X selectedChannelId;
        public final float padding;
        public final b8.c_2 onRetry;
        public final d0.X errorState;
        public final Map channelMap;
        public final Map channelIndex;
        public final float itemHeight;
        public final boolean compact;
        public final d0.X pendingAction;
        public final d0.X focusedChannel;
        public final b8.c_2 onItemClick;
        public final d0.X searchQuery;
        public final boolean initial;
        public final boolean showLogo;
        public final b8.h_2 onSelect;
        public final boolean showEmptyHint;
        public final HomeViewModel callbacks;

        public ChannelsPanel(boolean initial, d0.X uiState, Map channelMap, d0.X selectedChannelId, HomeViewModel callbacks, boolean compact, float itemHeight, b8.c_2 onItemClick, Map channelIndex, d0.X focusedChannel, boolean showLogo, b8.h_2 onSelect, b8.c_2 onRetry, d0.X searchQuery, float padding, boolean showEmptyHint, d0.X errorState, d0.X pendingAction) {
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
        public final Object e(Object keyArg, Object composerArg, Object changedArg) {
            Long key = (Long) keyArg;
            d0.q_2 composer = (d0.q_2) composerArg;
            int changed = (Integer) changedArg;
            // Work is skipped only when the low bit is clear and bits 0x11 equal 16, so a call
            // with bit 0 set always runs.
            boolean shouldRun = composer.S(changed & 1, (changed & 0x11) != 16);
            M7.A_2 unit = M7.A_2.a;
            if (shouldRun) {
                d0.X uiState = this.uiState;
                boolean isLoading = ((HomeUiState) uiState.getValue()).isLoading;
                r0.f_2 verticalAlignment = r0.c_2.z;
                r0.h_2 boxAlignment = r0.c_2.q;
                r0.m_2 modifier = r0.m_2.b;
                // Loading wins over an error message or channels, so a stale error is hidden while
                // a reload is in progress.
                if (isLoading) {
                    composer.b0(657638854);
                    C.D_2 fillMaxSize = C.v0_2.c;
                    P0.Q_2 boxPolicy = C.q_2.d(boxAlignment, false);
                    int boxKeyHash = Long.hashCode(composer.T);
                    d0.m0_2 boxLocals = composer.l();
                    r0.p_2 boxModifier = r0.a_2.c(composer, fillMaxSize);
                    R0.f_2 nodeFactory = R0.g_2.b;
                    // Each layout node follows the same steps: start it, create a node on first
                    // insertion or reuse the existing one, then set measure policy, locals, key
                    // hash and modifier.
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    R0.e_2 setMeasurePolicy = R0.g_2.f;
                    d0.r_2.H(setMeasurePolicy, composer, boxPolicy);
                    R0.e_2 setLocals = R0.g_2.e;
                    d0.r_2.H(setLocals, composer, boxLocals);
                    Integer boxHash = boxKeyHash;
                    R0.e_2 setKeyHash = R0.g_2.g;
                    d0.r_2.y(composer, boxHash, setKeyHash);
                    R0.d_2 keyHashUpdater = R0.g_2.h;
                    d0.r_2.D(composer, keyHashUpdater);
                    R0.e_2 setModifier = R0.g_2.d;
                    d0.r_2.H(setModifier, composer, boxModifier);
                    // The loading row spaces the spinner and its label 16 apart; the error and
                    // empty rows below use 6.
                    C.y_2 rowPolicy = C.w_2.a(C.i.g(16), verticalAlignment, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.T);
                    d0.m0_2 rowLocals = composer.l();
                    r0.p_2 rowModifier = r0.a_2.c(composer, modifier);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy);
                    d0.r_2.H(setLocals, composer, rowLocals);
                    x.g_2.e(rowKeyHash, composer, setKeyHash, composer, keyHashUpdater);
                    d0.r_2.H(setModifier, composer, rowModifier);
                    long progressColor = y0.q_2.c;
                    a0.y0_2.a(0.0F, 0, 48, 29, progressColor, 0L, composer, null);
                    // The label color is the progress color at 70% alpha.
                    d4.e0_2.b(app.playback.H1_2.G(2131755586, composer), null, y0.q_2.b(0.7F, progressColor), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, ((d4.f0_2) composer.j(d4.g0_2.a)).k, composer, 384, 0, 65530);
                    // Closes both nested nodes and the group opened above; every early return must
                    // close what it opened or the group structure breaks.
                    c5.s_2.v(composer, true, true, false);
                    return unit;
                }
                // The error branch is reached only when loading is false, and only when
                // errorMessage is non-null.
                if (((HomeUiState) uiState.getValue()).errorMessage != null) {
                    composer.b0(658541357);
                    String errorMessage = ((HomeUiState) uiState.getValue()).errorMessage;
                    C.D_2 fillMaxSize = C.v0_2.c;
                    P0.Q_2 boxPolicy = C.q_2.d(boxAlignment, false);
                    int boxKeyHash = Long.hashCode(composer.T);
                    d0.m0_2 boxLocals = composer.l();
                    r0.p_2 boxModifier = r0.a_2.c(composer, fillMaxSize);
                    R0.f_2 nodeFactory = R0.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    R0.e_2 setMeasurePolicy = R0.g_2.f;
                    d0.r_2.H(setMeasurePolicy, composer, boxPolicy);
                    R0.e_2 setLocals = R0.g_2.e;
                    d0.r_2.H(setLocals, composer, boxLocals);
                    Integer boxHash = boxKeyHash;
                    R0.e_2 setKeyHash = R0.g_2.g;
                    d0.r_2.y(composer, boxHash, setKeyHash);
                    R0.d_2 keyHashUpdater = R0.g_2.h;
                    d0.r_2.D(composer, keyHashUpdater);
                    R0.e_2 setModifier = R0.g_2.d;
                    d0.r_2.H(setModifier, composer, boxModifier);
                    C.y_2 rowPolicy = C.w_2.a(C.i.g(6), verticalAlignment, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.T);
                    d0.m0_2 rowLocals = composer.l();
                    r0.p_2 rowModifier = r0.a_2.c(composer, modifier);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy);
                    d0.r_2.H(setLocals, composer, rowLocals);
                    x.g_2.e(rowKeyHash, composer, setKeyHash, composer, keyHashUpdater);
                    d0.r_2.H(setModifier, composer, rowModifier);
                    // The null fallback keeps the text call safe even though the branch condition
                    // has already ruled null out.
                    String message = errorMessage == null ? "" : errorMessage;
                    c1.P_2 messageStyle = ((d4.f0_2) composer.j(d4.g0_2.a)).h;
                    d4.e0_2.b(message, null, D5.a_2.l, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 384, 0, 65530);
                    c5.s_2.v(composer, true, true, false);
                    return unit;
                }
                // The empty state is shown only once loading is false and there is no error.
                if (!((HomeUiState) uiState.getValue()).hasChannels) {
                    composer.b0(659543308);
                    C.D_2 fillMaxSize = C.v0_2.c;
                    P0.Q_2 boxPolicy = C.q_2.d(boxAlignment, false);
                    int boxKeyHash = Long.hashCode(composer.T);
                    d0.m0_2 boxLocals = composer.l();
                    r0.p_2 boxModifier = r0.a_2.c(composer, fillMaxSize);
                    R0.f_2 nodeFactory = R0.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    R0.e_2 setMeasurePolicy = R0.g_2.f;
                    d0.r_2.H(setMeasurePolicy, composer, boxPolicy);
                    R0.e_2 setLocals = R0.g_2.e;
                    d0.r_2.H(setLocals, composer, boxLocals);
                    Integer boxHash = boxKeyHash;
                    R0.e_2 setKeyHash = R0.g_2.g;
                    d0.r_2.y(composer, boxHash, setKeyHash);
                    R0.d_2 keyHashUpdater = R0.g_2.h;
                    d0.r_2.D(composer, keyHashUpdater);
                    R0.e_2 setModifier = R0.g_2.d;
                    d0.r_2.H(setModifier, composer, boxModifier);
                    C.y_2 rowPolicy = C.w_2.a(C.i.g(6), verticalAlignment, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.T);
                    d0.m0_2 rowLocals = composer.l();
                    r0.p_2 rowModifier = r0.a_2.c(composer, modifier);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy);
                    d0.r_2.H(setLocals, composer, rowLocals);
                    x.g_2.e(rowKeyHash, composer, setKeyHash, composer, keyHashUpdater);
                    d0.r_2.H(setModifier, composer, rowModifier);
                    // The hint variant shows an icon sized 34 above its title; the other variant
                    // shows a different title with no icon.
                    if (showEmptyHint) {
                        composer.b0(1427337531);
                        E0.f_2 lockIcon = app.brarevel.util2.K_2.m();
                        long textColor = D5.a_2.l;
                        d4.z.a(lockIcon, null, C.v0_2.m(modifier, 34), textColor, composer, 3504, 0);
                        String title = app.playback.H1_2.G(2131755587, composer);
                        d0.e1_2 typographyLocal = d4.g0_2.a;
                        d4.e0_2.b(title, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((d4.f0_2) composer.j(typographyLocal)).g, composer,
                                384, 0, 65530);
                        String hint = app.playback.H1_2.G(2131755589, composer);
                        c1.P_2 hintStyle = ((d4.f0_2) composer.j(typographyLocal)).l_2;
                        d4.e0_2.b(hint, null, D5.a_2.n, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 384, 0, 65530);
                        composer.p(false);
                    } else {
                        composer.b0(1428461343);
                        String title = app.playback.H1_2.G(2131755588, composer);
                        d0.e1_2 typographyLocal = d4.g0_2.a;
                        c1.P_2 titleStyle = ((d4.f0_2) composer.j(typographyLocal)).g;
                        d4.e0_2.b(title, null, D5.a_2.l, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530);
                        String hint = app.playback.H1_2.G(2131755589, composer);
                        c1.P_2 hintStyle = ((d4.f0_2) composer.j(typographyLocal)).l_2;
                        long hintColor = D5.a_2.n;
                        d4.e0_2.b(hint, null, hintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 384, 0, 65530);
                        Category category = ((HomeUiState) uiState.getValue()).selectedCategory;
                        // Virtual categories -999 and -998 get an extra explanatory line.
                        if (category != null && (category.isVirtual() && category.getId() == -999L)) {
                            composer.b0(1429326677);
                            d4.e0_2.b(app.playback.H1_2.G(2131755561, composer), null, hintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    ((d4.f0_2) composer.j(typographyLocal)).l_2, composer, 384, 0, 65530);
                            composer.p(false);
                        } else {
                            if (category != null && category.isVirtual() && category.getId() == -998L) {
                                composer.b0(1429826707);
                                d4.e0_2.b(app.playback.H1_2.G(2131755605, composer), null, hintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                        ((d4.f0_2) composer.j(typographyLocal)).l_2, composer, 384, 0, 65530);
                            } else {
                                // An empty group is still opened so both paths close the same
                                // number of groups with p(false).
                                composer.b0(1366605834);
                            }
                            composer.p(false);
                        }
                        composer.p(false);
                    }
                    c5.s_2.v(composer, true, true, false);
                    return unit;
                }
                // From here on, every remembered slot must be read in the same order on each pass,
                // because P() returns the stored values by position.
                composer.b0(663391865);
                Object rememberedFlag = composer.P();
                d0.e_2 empty = d0.l.a;
                // The empty marker means this slot has never been filled, so the default is
                // created once and stored.
                if (rememberedFlag == empty) {
                    rememberedFlag = d0.r_2.A(Boolean.FALSE);
                    composer.m0(rememberedFlag);
                }
                d0.X pendingFlag = (d0.X) rememberedFlag;
                E.E_2 listState = E.G_2.a(composer);
                Boolean flagValue = (Boolean) pendingFlag.getValue();
                Object flagEffect = composer.P();
                if (flagEffect == empty) {
                    flagEffect = new PendingFlagEffect(pendingFlag, null);
                    composer.m0(flagEffect);
                }
                d0.r_2.e((b8.e_2) flagEffect, composer, flagValue);
                Object rememberedChannel = composer.P();
                if (rememberedChannel == empty) {
                    rememberedChannel = d0.r_2.A(null);
                    composer.m0(rememberedChannel);
                }
                d0.X lastChannel = (d0.X) rememberedChannel;
                boolean initial = this.initial;
                Boolean initialKey = initial;
                boolean initialChanged = composer.g(initial);
                Object initialEffect = composer.P();
                // The effect is rebuilt whenever initial changes, so it never keeps an old value
                // of that flag.
                if (initialChanged || initialEffect == empty) {
                    initialEffect = new InitialChannelEffect(null, lastChannel, initial);
                    composer.m0(initialEffect);
                }
                d0.r_2.e((b8.e_2) initialEffect, composer, initialKey);
                Boolean scrollKey = initial;
                Channel channel = (Channel) lastChannel.getValue();
                Long channelId = channel != null ? Long.valueOf(channel.getId()) : null;
                List channels = ((HomeUiState) uiState.getValue()).channels;
                // Each operand is evaluated with a non-short-circuit |, so every f/g/h call runs
                // and records its input for the next comparison.
                boolean scrollChanged = composer.g(initial) | composer.f(uiState) | composer.f(listState);
                Map channelMap = this.channelMap;
                boolean scrollInvalid = scrollChanged | composer.h(channelMap);
                Object scrollEffect = composer.P();
                if (scrollInvalid || scrollEffect == empty) {
                    scrollEffect = new ChannelScrollEffect(initial, listState, lastChannel, uiState, channelMap, null);
                    composer.m0(scrollEffect);
                }
                // This effect restarts whenever initial, the last channel id or the channel list
                // changes.
                d0.r_2.g(scrollKey, channelId, channels, (b8.e_2) scrollEffect, composer);
                List currentChannels = ((HomeUiState) uiState.getValue()).channels;
                d0.X selectedChannelId = this.selectedChannelId;
                Long selectedId = (Long) selectedChannelId.getValue();
                boolean selectionChanged = composer.f(listState) | composer.f(uiState) | composer.f(selectedChannelId);
                HomeViewModel callbacks = this.callbacks;
                boolean selectionInvalid = selectionChanged | composer.h(callbacks);
                Object selectionEffect = composer.P();
                if (selectionInvalid || selectionEffect == empty) {
                    selectionEffect = new SelectedChannelScrollEffect(listState, uiState, selectedChannelId, callbacks, null);
                    composer.m0(selectionEffect);
                }
                // Scrolling to the selection restarts when the list state, the channel list or the
                // selected id changes.
                d0.r_2.g(listState, currentChannels, selectedId, (b8.e_2) selectionEffect, composer);
                boolean visibleInvalid = composer.f(listState) | composer.f(uiState) | composer.h(callbacks);
                Object visibleEffect = composer.P();
                if (visibleInvalid || visibleEffect == empty) {
                    visibleEffect = new VisibleChannelsEffect(listState, uiState, callbacks, null);
                    composer.m0(visibleEffect);
                }
                d0.r_2.e((b8.e_2) visibleEffect, composer, listState);
                boolean callbacksChanged = composer.h(callbacks);
                Object disposableAction = composer.P();
                if (callbacksChanged || disposableAction == empty) {
                    disposableAction = new ViewModelAction(callbacks, 4);
                    composer.m0(disposableAction);
                }
                // Keyed on unit, so the disposable action is registered once and is disposed only
                // when this part leaves the composition.
                d0.r_2.c(unit, (b8.c_2) disposableAction, composer);
                C.D_2 fillMaxSize = C.v0_2.c;
                boolean keyInvalid = composer.f(uiState) | composer.h(callbacks);
                Object keyHandler = composer.P();
                if (keyInvalid || keyHandler == empty) {
                    keyHandler = new ChannelKeyHandler(callbacks, uiState, lastChannel, 0);
                    composer.m0(keyHandler);
                }
                // The key handler is attached to the full-size list modifier, so key events reach
                // it while the list has focus.
                r0.p_2 listModifier = J0.c_2.e(fillMaxSize, (b8.c_2) keyHandler);
                float horizontalPadding = 10;
                // Example: with compact the bottom padding is 8, otherwise 12; left and right are
                // both 10 and top is 0.
                C.l0_2 contentPadding = C.c_2.f(horizontalPadding, 0.0F, horizontalPadding, compact ? 8 : 12, 2);
                C.b_2 topArrangement = C.i.a;
                C.g_2 itemArrangement = C.i.g(this.itemHeight);
                boolean stateChanged = composer.f(uiState);
                b8.c_2 onItemClick = this.onItemClick;
                boolean clickChanged = stateChanged | composer.f(onItemClick) | composer.h(channelMap);
                Map channelIndex = this.channelIndex;
                // Any input the list content captures has to appear in this chain; if one is left
                // out, the remembered content keeps stale values.
                boolean indexChanged = clickChanged | composer.h(channelIndex) | composer.f(selectedChannelId) | composer.h(callbacks) | composer.g(initial);
                d0.X focusedChannel = this.focusedChannel;
                boolean focusChanged = indexChanged | composer.f(focusedChannel);
                boolean showLogo = this.showLogo;
                boolean logoChanged = focusChanged | composer.g(showLogo);
                b8.h_2 onSelect = this.onSelect;
                boolean selectChanged = logoChanged | composer.f(onSelect);
                b8.c_2 onRetry = this.onRetry;
                boolean retryChanged = selectChanged | composer.f(onRetry);
                d0.X searchQuery = this.searchQuery;
                boolean queryChanged = retryChanged | composer.f(searchQuery);
                float padding = this.padding;
                boolean contentInvalid = queryChanged | composer.c(padding);
                Object content = composer.P();
                // pendingAction and errorState are captured but not checked for changes, because
                // the state holders are read when they are used.
                if (contentInvalid || content == empty) {
                    d0.X pendingAction = this.pendingAction;
                    d0.X errorState = this.errorState;
                    ChannelListContent listContent = new ChannelListContent(uiState, onItemClick, channelMap, selectedChannelId, callbacks, initial, focusedChannel, showLogo, onSelect, onRetry, searchQuery, padding, lastChannel, channelIndex, errorState, pendingFlag, pendingAction);
                    composer.m0(listContent);
                    content = listContent;
                }
                C6.e_2.b(listModifier, listState, contentPadding, itemArrangement, null, null, false, null, (b8.c_2) content, composer, 0, 488);
                composer.p(false);
                return unit;
            }
            // Skipped call: the composer keeps what it drew last time.
            composer.V();
            return unit;
        }
    }
