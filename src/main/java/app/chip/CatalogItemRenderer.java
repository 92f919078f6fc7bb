/*
 * Renders one lazy-list cell per call and picks the item type and widget by kind. Kind 0 draws
 * playback history entries, kind 1 dashboard live shortcuts, kind 2 channels as cards, kind 3
 * movies as fixed-width buttons, kind 4 channels as name chips, and any other kind plain strings
 * as a text row with an icon button. The list passes the item scope, an index into items, the
 * Composer and a changed-flag word. The index selects the element, and onItemClick is wrapped in a
 * remembered click action bound to that element. Each branch opens a replace group with its own
 * constant key and returns Unit.
 */
package app.chip;

import app.compose.layout.BoxHelper;
import app.compose.layout.BoxKt;
import app.compose.layout.BoxScope;
import app.compose.layout.ColumnKt;
import app.compose.layout.Arrangement2;
import app.compose.layout.SizeModifiers;
import app.compose.layout.WeightModifier;
import app.compose.layout.BoxMeasurePolicy;
import app.compose.border.BorderSpec;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty2;
import app.compose.runtime.ComposerKt;
import app.compose.runtime.CompositionLocalMap;
import app.compose.runtime.ComposeSetter;
import app.compose.runtime.ComposeUpdater;
import app.compose.runtime.ColorValue;
import app.compose.runtime.NodeSetters;
import app.compose.runtime.Composable;
import app.compose.ui.Alignment;
import app.compose.ui.ModifierCompanion;
import app.compose.ui.Modifier2;
import app.compose.ui.ModifierKt;
import app.compose.text.TextStyle;
import app.compose.border.BorderFactory;
import app.compose.ui.BackgroundModifiers;
import app.checks.Preconditions;
import app.text.MiscUtilsKt;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Movie;
import app.brarevel.domain.model.PlaybackHistory;
import app.brarevel.tasks.LazyItemScope;
import app.brarevel.dashboard.ChannelSelectionAction;
import app.brarevel.dashboard.MovieSelectionAction;
import app.brarevel.dashboard.HomeScreenKt;
import app.brarevel.dashboard.DashboardLiveShortcut;
import app.brarevel.search.SearchClickAction;
import app.brarevel.ui.TvComposableContent;
import app.brarevel.ui4.FloatFormatter;
import app.channel.ui.DialogAndChipComponents;
import app.functions.ChannelGridRenderer;
import app.functions.Function1;
import app.functions.VoidAction;
import app.material.AppColors;
import app.material.ArrowIcons;
import app.material.TextKt;
import app.material.TypographyLocal;
import app.compose.runtime.ComposableLambdas;
import app.compose.runtime.RouteBuilder;
import app.compose.ui.AppColorsKt;
import app.compose.runtime.ComposeEmptyPlaceholder;
import app.util.Unit;
import java.util.List;

/**
 * kind is fixed at construction, so one instance always draws the same item type. items must hold
 * elements of that type, or the cast in render throws ClassCastException.
 */
public final class CatalogItemRenderer implements ChannelGridRenderer {
    public final int kind;
    /**
     * Read by the index argument of render. An index outside 0 to size-1 makes List.get throw.
     */
    public final List items;
    /**
     * Called with the clicked element through the remembered action. It is also a remember key, so
     * passing a different callback rebuilds the actions.
     */
    public final Function1 onItemClick;

    /**
     * The arguments come in the order kind, callback, list. The list reference is stored as given,
     * so later changes to it show up on the next render.
     */
    public CatalogItemRenderer(int kind, Function1 function1, List list) {
        this.kind = kind;
        this.items = list;
        this.onItemClick = function1;
    }

    @Override // app.functions.ChannelGridRenderer
    public final Object render(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                int iIntValue = ((Number) obj2).intValue();
                Composer composerA = (Composer) obj3;
                int iIntValue2 = ((Number) obj4).intValue();
                int i = iIntValue2;
                // Bits 2 and 4 describe the scope argument. When the caller left both clear, the
                // scope is compared here and 4 (changed) or 2 (same) is set.
                if ((iIntValue2 & 6) == 0) {
                    i |= composerA.changed(lazyItemScope) ? 4 : 2;
                }
                // Bits 16 and 32 do the same for the index: 32 if it differs from the last
                // composition, 16 if it matches.
                if ((iIntValue2 & 48) == 0) {
                    i |= composerA.changed(iIntValue) ? 32 : 16;
                }
                // i & 147 keeps bits 1, 2, 16 and 128, and it equals 146 only when 2, 16 and 128
                // are set and bit 1 is clear. For example, a changed index gives 128+32+2 = 162,
                // and 162 & 147 = 130, so the body must run.
                if (composerA.shouldExecute(i & 1, (i & 147) != 146)) {
                    // The element is read by index and cast to PlaybackHistory. An element of
                    // another type throws ClassCastException here.
                    PlaybackHistory playbackHistory = (PlaybackHistory) this.items.get(iIntValue);
                    composerA.startReplaceGroup(929515544);
                    Function1 function1 = this.onItemClick;
                    // The single `|` evaluates both comparisons every time, so both keys, the
                    // callback and the element, are checked and stored in order on every pass.
                    boolean zF = composerA.changed(function1) | composerA.changedInstance(playbackHistory);
                    Object objP = composerA.rememberedValue();
                    // A new action is built only when a key changed or nothing was stored yet,
                    // which is EmptyValue on first composition. Otherwise HistoryItem gets the
                    // same stored instance again.
                    if (zF || objP == ComposerEmpty2.EmptyValue) {
                        objP = new LambdaAction(0, function1, playbackHistory);
                        composerA.updateRememberedValue(objP);
                    }
                    // Passing 0 as the changed word gives HistoryItem no prior change information
                    // about its arguments.
                    ProviderType3.HistoryItem(playbackHistory, (VoidAction) objP, composerA, 0);
                    // Closes the group opened just after the element lookup. Start and end must
                    // pair, or the composer's group structure falls out of step.
                    composerA.end(false);
                } else {
                    composerA.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                Composer composerA2 = (Composer) obj3;
                int iIntValue4 = ((Number) obj4).intValue();
                int i2 = iIntValue4;
                if ((iIntValue4 & 6) == 0) {
                    i2 |= composerA2.changed(lazyItemScope2) ? 4 : 2;
                }
                if ((iIntValue4 & 48) == 0) {
                    i2 |= composerA2.changed(iIntValue3) ? 32 : 16;
                }
                if (composerA2.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
                    // Same flow as kind 0, but the element must be a DashboardLiveShortcut.
                    DashboardLiveShortcut dashboardLiveShortcut = (DashboardLiveShortcut) this.items.get(iIntValue3);
                    composerA2.startReplaceGroup(-663544612);
                    Function1 function12 = this.onItemClick;
                    boolean zF2 = composerA2.changed(function12) | composerA2.changed(dashboardLiveShortcut);
                    Object objP2 = composerA2.rememberedValue();
                    if (zF2 || objP2 == ComposerEmpty2.EmptyValue) {
                        // The action for this kind is a LambdaAction with tag 3 that holds the
                        // same callback and the shortcut.
                        objP2 = new LambdaAction(3, function12, dashboardLiveShortcut);
                        composerA2.updateRememberedValue(objP2);
                    }
                    HomeScreenKt.StatusCard(dashboardLiveShortcut, (VoidAction) objP2, composerA2, 0);
                    composerA2.end(false);
                } else {
                    composerA2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                int iIntValue5 = ((Number) obj2).intValue();
                Composer composerA3 = (Composer) obj3;
                int iIntValue6 = ((Number) obj4).intValue();
                int i3 = iIntValue6;
                if ((iIntValue6 & 6) == 0) {
                    i3 |= composerA3.changed(lazyItemScope3) ? 4 : 2;
                }
                if ((iIntValue6 & 48) == 0) {
                    i3 |= composerA3.changed(iIntValue5) ? 32 : 16;
                }
                if (composerA3.shouldExecute(i3 & 1, (i3 & 147) != 146)) {
                    // Channels in this kind become full cards. Kind 4 reads the same element type
                    // but draws a chip instead.
                    Channel channel = (Channel) this.items.get(iIntValue5);
                    composerA3.startReplaceGroup(1154111734);
                    Function1 function13 = this.onItemClick;
                    boolean zF3 = composerA3.changed(function13) | composerA3.changedInstance(channel);
                    Object objP3 = composerA3.rememberedValue();
                    if (zF3 || objP3 == ComposerEmpty2.EmptyValue) {
                        // ChannelSelectionAction with tag 0 binds the callback to this channel.
                        objP3 = new ChannelSelectionAction(function13, channel, 0);
                        composerA3.updateRememberedValue(objP3);
                    }
                    HomeScreenKt.ChannelCard(channel, (VoidAction) objP3, composerA3, 0);
                    composerA3.end(false);
                } else {
                    composerA3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                LazyItemScope lazyItemScope4 = (LazyItemScope) obj;
                int iIntValue7 = ((Number) obj2).intValue();
                Composer composerA4 = (Composer) obj3;
                int iIntValue8 = ((Number) obj4).intValue();
                int i4 = iIntValue8;
                if ((iIntValue8 & 6) == 0) {
                    i4 |= composerA4.changed(lazyItemScope4) ? 4 : 2;
                }
                if ((iIntValue8 & 48) == 0) {
                    i4 |= composerA4.changed(iIntValue7) ? 32 : 16;
                }
                if (composerA4.shouldExecute(i4 & 1, (i4 & 147) != 146)) {
                    // The element must be a Movie. Its action is a MovieSelectionAction with tag
                    // 4.
                    Movie movie = (Movie) this.items.get(iIntValue7);
                    composerA4.startReplaceGroup(-1872937420);
                    Function1 function14 = this.onItemClick;
                    boolean zF4 = composerA4.changed(function14) | composerA4.changedInstance(movie);
                    Object objP4 = composerA4.rememberedValue();
                    if (zF4 || objP4 == ComposerEmpty2.EmptyValue) {
                        objP4 = new MovieSelectionAction(function14, movie, 4);
                        composerA4.updateRememberedValue(objP4);
                    }
                    // Movies render as an ArrowIcons.Button that is 120 wide. Its content is a
                    // composable lambda created on this composer, wrapping TvComposableContent
                    // kind 4 with the movie.
                    ArrowIcons.Button((VoidAction) objP4, SizeModifiers.width(ModifierCompanion.INSTANCE, 120), false, null, null, null, null, null, null, ComposableLambdas.composableLambda(-985650188, new TvComposableContent(4, movie), composerA4), composerA4, 48, 1020);
                    composerA4.end(false);
                } else {
                    composerA4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                LazyItemScope lazyItemScope5 = (LazyItemScope) obj;
                int iIntValue9 = ((Number) obj2).intValue();
                Composer composerA5 = (Composer) obj3;
                int iIntValue10 = ((Number) obj4).intValue();
                int i5 = iIntValue10;
                if ((iIntValue10 & 6) == 0) {
                    i5 |= composerA5.changed(lazyItemScope5) ? 4 : 2;
                }
                if ((iIntValue10 & 48) == 0) {
                    i5 |= composerA5.changed(iIntValue9) ? 32 : 16;
                }
                if (composerA5.shouldExecute(i5 & 1, (i5 & 147) != 146)) {
                    Channel channel2 = (Channel) this.items.get(iIntValue9);
                    composerA5.startReplaceGroup(-1435807469);
                    // Only the channel's name is shown on the chip, but the remembered action
                    // still receives the whole channel.
                    String name = channel2.getName();
                    Function1 function15 = this.onItemClick;
                    boolean zF5 = composerA5.changed(function15) | composerA5.changedInstance(channel2);
                    Object objP5 = composerA5.rememberedValue();
                    if (zF5 || objP5 == ComposerEmpty2.EmptyValue) {
                        // Tag 2 here differs from the tag 0 used for channel cards, although both
                        // wrap the same callback and channel.
                        objP5 = new ChannelSelectionAction(function15, channel2, 2);
                        composerA5.updateRememberedValue(objP5);
                    }
                    DialogAndChipComponents.Chip(name, (VoidAction) objP5, null, false, composerA5, 0, 60);
                    composerA5.end(false);
                } else {
                    composerA5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope lazyItemScope6 = (LazyItemScope) obj;
                int iIntValue11 = ((Number) obj2).intValue();
                Composer composerA6 = (Composer) obj3;
                int iIntValue12 = ((Number) obj4).intValue();
                int i6 = iIntValue12;
                if ((iIntValue12 & 6) == 0) {
                    i6 |= composerA6.changed(lazyItemScope6) ? 4 : 2;
                }
                if ((iIntValue12 & 48) == 0) {
                    i6 |= composerA6.changed(iIntValue11) ? 32 : 16;
                }
                if (composerA6.shouldExecute(i6 & 1, (i6 & 147) != 146)) {
                    // This branch covers every kind outside 0 to 4, and its elements must be
                    // Strings.
                    String str = (String) this.items.get(iIntValue11);
                    composerA6.startReplaceGroup(-1011820694);
                    // The outer box fills the width and has a background at 0.06 alpha of
                    // baseColor in a 12-radius rounded shape. Padding 14 and 10 is applied after
                    // the background, so the background covers the padded area.
                    Modifier2 modifierE = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
                    long jB = BorderSpec.withAlpha(0.06f, BorderSpec.baseColor);
                    // The same value 12 is used both as the background's corner radius and as the
                    // spacing between the row's children.
                    float f = 12;
                    Modifier2 modifierW = ColumnKt.padding(BackgroundModifiers.background(modifierE, jB, BorderFactory.roundedCornerShape(f)), 14, 10);
                    BoxMeasurePolicy boxMeasurePolicyD = BoxHelper.boxMeasurePolicy(Alignment.topStart, false);
                    // The key hash, current locals and materialized modifier are captured before
                    // the node opens and are handed to the node setters below.
                    int iHashCode = Long.hashCode(composerA6.compoundKeyHash);
                    CompositionLocalMap localMapL = composerA6.currentCompositionLocalMap();
                    Modifier2 modifierC = ModifierKt.materializeModifier(composerA6, modifierW);
                    ComposeEmptyPlaceholder.Companion.getClass();
                    ColorValue function0 = NodeSetters.constructor;
                    // startReusableNode must come before createNode or useNode. While inserting,
                    // as on first composition, a new layout node is built from
                    // NodeSetters.constructor. Otherwise the node already at this position is
                    // reused and only updated by the setters.
                    composerA6.startReusableNode();
                    if (composerA6.inserting) {
                        composerA6.createNode(function0);
                    } else {
                        composerA6.useNode();
                    }
                    // The setters run in a fixed order: measure policy, composition locals, key
                    // hash, the deferred-attach updater, then the modifier.
                    ComposeSetter composeSetter = NodeSetters.setMeasurePolicy;
                    ComposerKt.set(composeSetter, composerA6, boxMeasurePolicyD);
                    ComposeSetter composeSetter2 = NodeSetters.setCompositionLocalMap;
                    ComposerKt.set(composeSetter2, composerA6, localMapL);
                    ComposeSetter composeSetter3 = NodeSetters.setCompositeKeyHash;
                    ComposerKt.setKeyHash(composerA6, Integer.valueOf(iHashCode), composeSetter3);
                    ComposeUpdater composeUpdater = NodeSetters.applyOnDeferredAttach;
                    ComposerKt.applyUpdater(composerA6, composeUpdater);
                    ComposeSetter composeSetter4 = NodeSetters.setModifier;
                    ComposerKt.set(composeSetter4, composerA6, modifierC);
                    // The inner row also fills the width, spaces its children 12 apart and centers
                    // them vertically. It is opened with the same node pattern and the same setter
                    // objects as the box.
                    Modifier2 modifierE2 = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
                    BoxScope boxScopeA = BoxKt.rowMeasurePolicy(Arrangement2.spacedBy(f), Alignment.centerVertically, composerA6, 54);
                    int iHashCode2 = Long.hashCode(composerA6.compoundKeyHash);
                    CompositionLocalMap localMapL2 = composerA6.currentCompositionLocalMap();
                    Modifier2 modifierC2 = ModifierKt.materializeModifier(composerA6, modifierE2);
                    composerA6.startReusableNode();
                    if (composerA6.inserting) {
                        composerA6.createNode(function0);
                    } else {
                        composerA6.useNode();
                    }
                    ComposerKt.set(composeSetter, composerA6, boxScopeA);
                    ComposerKt.set(composeSetter2, composerA6, localMapL2);
                    // This call takes the key-hash setter and the deferred-attach updater that the
                    // outer box applied in two separate calls.
                    RouteBuilder.setKeyHashAndApply(iHashCode2, composerA6, composeSetter3, composerA6, composeUpdater);
                    ComposerKt.set(composeSetter4, composerA6, modifierC2);
                    // The text style is the bodyStyle read from the AppColors provided through
                    // TypographyLocal.
                    TextStyle textStyle = ((AppColors) composerA6.consume(TypographyLocal.local)).bodyStyle;
                    long j = AppColorsKt.textColor;
                    // A weight must be greater than zero. The value here is the constant 1.0.
                    if (!(1.0f > 0.0d)) {
                        Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    // With weight 1 and fill true, the text takes the width left over after the
                    // icon button, so the button sits at the end of the row.
                    Modifier2 weightModifier = new WeightModifier(1.0f, true);
                    ModifierCompanion modifierCompanion = null;
                    TextKt.Text(str, weightModifier, j, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composerA6, 384, 0, 65528);
                    Function1 function16 = this.onItemClick;
                    // The click action for this string is keyed on the callback and the string
                    // itself.
                    boolean zF6 = composerA6.changed(function16) | composerA6.changed(str);
                    Object objP6 = composerA6.rememberedValue();
                    if (zF6 || objP6 == ComposerEmpty2.EmptyValue) {
                        // SearchClickAction with tag 1 binds the callback to this string.
                        objP6 = new SearchClickAction(function16, str, 1);
                        composerA6.updateRememberedValue(objP6);
                    }
                    VoidAction voidAction = (VoidAction) objP6;
                    Composable composableD = FloatFormatter.iconContent;
                    // The icon button has no modifier, and its content is the shared
                    // FloatFormatter.iconContent.
                    ArrowIcons.IconButton(voidAction, modifierCompanion, false, null, null, null, null, null, null, composableD, composerA6, 0, 1022);
                    MiscUtilsKt.writeThreeBooleans(composerA6, true, true, false);
                } else {
                    composerA6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
