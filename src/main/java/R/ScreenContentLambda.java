/*
 * Packs many small two-argument callbacks into one Function2 class. Each instance stores up to
 * four captured values plus a caseIndex, and invoke switches on that index to decide what to do
 * with them. Most cases cast the four values to their expected types and forward them, with the
 * first invoke argument cast to q_2, to one named screen or dialog function. Cases 0, 1 and 16
 * instead build their content inline on the q_2 argument and read the second invoke argument as an
 * int bitmask. Constructors either take the index explicitly or fix it to 9, 12 or 16, placing
 * their arguments in the fields that the matching case reads.
 */
package R;

import C.i;
import C.r0_2;
import C.v0_2;
import C.w_2;
import C.z;

import M7.Unit;

import P0.Q_2;
import P0.y_2;

import a0.C0_2;
import a0.O1_2;
import a0.V1_2;
import a0.W1_2;
import a0.y0_2;

import actions.StateAction;

import app.brarevel.domain.model.CategorySortMode;
import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.DownloadItem;
import app.brarevel.domain.model.RemoteShortcutSelection;

import async.SemanticsLambda;

import b8.Function0;
import b8.Function1;
import b8.Function2;

import builders.BuilderUtils;

import c1.P_2;

import app.channel.ui.ComposeDialogs;

import d0.X;
import d0.e1_2;
import d0.l;
import d0.m0_2;
import d0.q_2;
import d0.r_2;

import d4.e0_2;
import d4.f0_2;
import d4.g0_2;

import app.brarevel.dashboard.HomeScreenKt;

import app.downloads.ui.DownloadScreenKt;

import g1.t_2;

import app.guide.GuideComponents;

import home.HomeSectionsKt;
import app.brarevel.home.MovieLibraryViewModel;

import java.util.List;

import layout.NodeUpdates;

import n1.k_2;

import playback.StringResources;

import app.brarevel.ui3.DialogVisibilityAction;
import app.brarevel.ui3.PlayerOverlays;

import app.brarevel.sync4.ProviderInputKinds;

import r0.p_2;

import app.brarevel.ui4.RecordingScreenKt;
import app.brarevel.ui4.RemoteShortcutDialogTarget;
import remote.RemoteShortcutScreens;

import app.brarevel.search.SearchScreenKt;

import sections.ChannelUtils;

import app.brarevel.series.SeriesLibraryViewModel;
import app.brarevel.series.SeriesScreensKt;

import app.text.SetupStatus;
import setup.SetupStepContent;
import app.text.TvInputSetupUiState;
import setup.WhenErrors;

import buttons.ActionButtons;

import theme.AppColorsKt;

/**
 * Every case returns Unit.INSTANCE. The runtime type of firstArg to fourthArg depends entirely on
 * caseIndex, so a constructor and its case must agree on which field holds what, or the casts in
 * invoke throw ClassCastException.
 */
public final class ScreenContentLambda implements Function2 {
    // Selects which of the merged lambda bodies runs in invoke().
    public final int caseIndex;
    /**
     * Captured values for the selected case. For example, case 5 reads firstArg as a List and the
     * other three as Function1, while case 9 reads firstArg as the p_2 value and passes it last.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Stores the four values in field order, first to fourth, with the given case index; any
     * caseIndex outside 0 to 17 reaches the default branch in invoke.
     */
    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

    /**
     * Uses the same field layout as the other general constructor but types the third value as
     * M7.e_2; invoke still reads it through whatever cast the chosen case applies.
     */
    public ScreenContentLambda(Object first, Object second, M7.e_2 third, Object fourth, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

    /**
     * arg11 is cast to q_2 in every case. arg12 is read as an Integer only by cases 0, 1 and 16;
     * the forwarding cases ignore it and pass a fixed int through r_2.K instead: 3073 for cases 3,
     * 8 and 13, 3457 for case 12, and 1 for the rest.
     */
    @Override // b8.Function2
    public final Object invoke(Object arg11, Object arg12) {
        // Unknown indexes fall to the default branch, which opens the resolution picker, so a new
        // case needs its own number here and a constructor that sets it.
        switch (this.caseIndex) {
            case 0: {
                q_2 composer = (q_2) arg11;
                int changed = (Integer) arg12;
                // The low bit of changed, and whether its two low bits differ from 2, decide if
                // the body runs. For changed = 2 the second argument is false, and when S returns
                // false only the else branch's composer.V() runs.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // P() returns the value stored in the current slot. Comparing it with l.a
                    // detects an empty slot, so the SemanticsLambda is built and stored with m0 on
                    // the first pass only and reused afterwards.
                    Object semanticsBlock = composer.P();
                    d0.e_2 empty = l.a;
                    X state = (X) this.secondArg;
                    if (semanticsBlock == empty) {
                        semanticsBlock = new SemanticsLambda(state, 7);
                        composer.m0(semanticsBlock);
                    }
                    Function1 semanticsLambda = (Function1) semanticsBlock;
                    // firstArg must be a p_2; it is combined with the cached semantics lambda,
                    // which captures the X state taken from secondArg.
                    p_2 modifier = y_2.n((p_2) this.firstArg, semanticsLambda);
                    Q_2 measurePolicy = C.q_2.d(r0.c_2.m, true);
                    // Long.hashCode folds the 64-bit T into an int as (int)(T ^ (T >>> 32)); for T
                    // = 5 this gives 5.
                    int keyHash = Long.hashCode(composer.T);
                    m0_2 locals = composer.l();
                    p_2 materializedModifier = r0.a_2.c(composer, modifier);
                    R0.f_2 nodeFactory = R0.g_2.b;
                    // f0 opens a node group that the p(true) at the end of this branch closes. In
                    // between, k or p0 runs, and the five r_2 calls pass the measure policy,
                    // locals, key hash, the h entry and the materialized modifier with their
                    // R0.g_2 entries, in that order.
                    composer.f0();
                    // Reads the field S, not the method S used in the guard: when it is true a
                    // node is created from nodeFactory with k, otherwise p0 is called.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    r_2.H(R0.g_2.f, composer, measurePolicy);
                    r_2.H(R0.g_2.e, composer, locals);
                    r_2.y(composer, keyHash, R0.g_2.g);
                    r_2.D(composer, R0.g_2.h);
                    r_2.H(R0.g_2.d, composer, materializedModifier);
                    ((l0.g_2) this.thirdArg).g(composer, 0);
                    // Uses the same store-once pattern as the semantics block: a StateAction over
                    // the same X state is created only when the slot is empty.
                    Object dismissBlock = composer.P();
                    if (dismissBlock == empty) {
                        dismissBlock = new StateAction(state, 7);
                        composer.m0(dismissBlock);
                    }
                    Function0 dismissAction = (Function0) dismissBlock;
                    ((DismissibleContent) this.fourthArg).invoke(dismissAction, composer, 6);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                q_2 composer = (q_2) arg11;
                int changed = (Integer) arg12;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    r0.m_2 modifierCompanion = r0.m_2.b;
                    // Uses padding of 24 around a column with spacing 14 and alignment r0.c_2.z;
                    // the column node opened below is closed by the final p(true) of this branch.
                    p_2 padded = C.c_2.v(modifierCompanion, 24);
                    C.y_2 columnPolicy = w_2.a(i.g(14), r0.c_2.z, composer, 54);
                    int keyHash = Long.hashCode(composer.T);
                    m0_2 locals = composer.l();
                    p_2 materializedModifier = r0.a_2.c(composer, padded);
                    R0.f_2 nodeFactory = R0.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    r_2.H(R0.g_2.f, composer, columnPolicy);
                    r_2.H(R0.g_2.e, composer, locals);
                    r_2.y(composer, keyHash, R0.g_2.g);
                    r_2.D(composer, R0.g_2.h);
                    r_2.H(R0.g_2.d, composer, materializedModifier);
                    // firstArg must be a TvInputSetupUiState. Its status ordinal picks the title,
                    // the message, the optional indicator and the action area.
                    TvInputSetupUiState setup = (TvInputSetupUiState) this.firstArg;
                    int titleOrdinal = setup.status.ordinal();
                    int titleKey;
                    int titleRes;
                    // Maps ordinals 0 to 4 to a key and a string resource id; ordinal 3, for
                    // example, selects key -2121364384 and resource 2131756978. Any other ordinal
                    // throws from WhenErrors.unmatchedBranch, so a new SetupStatus constant needs
                    // a branch here and in the message mapping below. The action area treats such
                    // a constant like ordinals 0 and 1.
                    if (titleOrdinal != 0) {
                        if (titleOrdinal != 1) {
                            if (titleOrdinal != 2) {
                                if (titleOrdinal != 3) {
                                    if (titleOrdinal != 4) {
                                        throw WhenErrors.unmatchedBranch(composer, -2121375640, false);
                                    }
                                    titleKey = -2121360102;
                                    titleRes = 2131756974;
                                } else {
                                    titleKey = -2121364384;
                                    titleRes = 2131756978;
                                }
                            } else {
                                titleKey = -2121368740;
                                titleRes = 2131756986;
                            }
                        } else {
                            titleKey = -2121372995;
                            titleRes = 2131756982;
                        }
                    } else {
                        titleKey = -2121356039;
                        titleRes = 2131756976;
                    }
                    String title = BuilderUtils.stringResource(composer, titleKey, titleRes, composer, false);
                    e1_2 typographyLocal = W1_2.a;
                    P_2 titleStyle = ((V1_2) composer.j(typographyLocal)).f;
                    // The title uses primaryTextColor, t_2.s and k_2(3), with style f from the
                    // typography local W1_2.a.
                    O1_2.a(title, null, AppColorsKt.primaryTextColor, 0L, t_2.s, 0L, new k_2(3), 0L, 0, false, 0, 0,
                            titleStyle, composer, 196992, 0, 64986);
                    SetupStatus status = setup.status;
                    int messageOrdinal = status.ordinal();
                    String detail = setup.detail;
                    String message;
                    int messageKey;
                    int messageRes;
                    // Ordinals 2 and 4 prefer setup.detail when it is non-null and fall back to a
                    // resource string; ordinals 0, 1 and 3 use their own resource in every case.
                    // For ordinal 2 with detail "Timeout", message is "Timeout" and no resource is
                    // read.
                    if (messageOrdinal != 0) {
                        if (messageOrdinal != 1) {
                            if (messageOrdinal == 2) {
                                // The outer b0 here is closed by the p(false) after the null
                                // check. When detail is non-null, an extra empty group with its
                                // own key is opened and closed before the assignment.
                                composer.b0(-1336964900);
                                if (detail == null) {
                                    message = BuilderUtils.stringResource(composer, -2121336549, 2131756984, composer,
                                            false);
                                } else {
                                    composer.b0(-2121337882);
                                    composer.p(false);
                                    message = detail;
                                }
                                composer.p(false);
                            } else if (messageOrdinal != 3) {
                                if (messageOrdinal != 4) {
                                    throw WhenErrors.unmatchedBranch(composer, -2121343991, false);
                                }
                                composer.b0(-1336680258);
                                if (detail == null) {
                                    message = BuilderUtils.stringResource(composer, -2121327367, 2131756973, composer,
                                            false);
                                } else {
                                    composer.b0(-2121328700);
                                    composer.p(false);
                                    message = detail;
                                }
                                composer.p(false);
                            } else {
                                messageKey = -2121332225;
                                messageRes = 2131756977;
                                message = BuilderUtils.stringResource(composer, messageKey, messageRes, composer, false);
                            }
                        } else {
                            messageKey = -2121341380;
                            messageRes = 2131756981;
                            message = BuilderUtils.stringResource(composer, messageKey, messageRes, composer, false);
                        }
                    } else {
                        messageKey = -2121323336;
                        messageRes = 2131756975;
                        message = BuilderUtils.stringResource(composer, messageKey, messageRes, composer, false);
                    }
                    // The message reuses the same typography local but takes style j and
                    // secondaryTextColor, which the hint text below also uses.
                    P_2 subtitleStyle = ((V1_2) composer.j(typographyLocal)).j;
                    long secondaryColor = AppColorsKt.secondaryTextColor;
                    O1_2.a(message, null, secondaryColor, 0L, null, 0L, new k_2(3), 0L, 0, false, 0, 0, subtitleStyle,
                            composer, 384, 0, 65018);
                    // Only the SCANNING status adds the y0_2.a element in accentColor. Both sides
                    // open a group, so the p(false) that follows stays balanced.
                    if (status == SetupStatus.SCANNING) {
                        composer.b0(-1336201463);
                        y0_2.a(0.0F, 0, 48, 29, AppColorsKt.accentColor, 0L, composer, null);
                    } else {
                        composer.b0(-1343886053);
                    }
                    composer.p(false);
                    String providerName = setup.providerName;
                    // The provider line appears only when providerName is non-null and the status
                    // is not NO_PROVIDER; it formats resource 2131756983 with the name as its
                    // single argument.
                    if (providerName != null && status != SetupStatus.NO_PROVIDER) {
                        composer.b0(-1336007403);
                        String providerText = StringResources.formattedStringResource(2131756983,
                                new Object[]{providerName}, composer);
                        P_2 bodyStyle = ((V1_2) composer.j(typographyLocal)).k;
                        O1_2.a(providerText, null, AppColorsKt.accentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                bodyStyle, composer, 384, 0, 65530);
                    } else {
                        composer.b0(-1343886053);
                    }
                    composer.p(false);
                    // Passes v0_2.g(modifierCompanion, 4) to C.c_2.g between the status texts and
                    // the action area.
                    C.c_2.g(composer, v0_2.g(modifierCompanion, 4));
                    // Action area by ordinal: 2 shows a hint text; 3 shows three C0_2.b elements
                    // bound to secondArg, thirdArg and fourthArg; 4 shows detail, then two C0_2.b
                    // elements bound to thirdArg and fourthArg. Ordinals 0, 1 and any others open
                    // and close an empty group.
                    int actionOrdinal = status.ordinal();
                    if (actionOrdinal != 2) {
                        // These casts run for every ordinal except 2, so thirdArg and fourthArg
                        // must hold Function0 values even when no element uses them.
                        Function0 primaryAction = (Function0) this.thirdArg;
                        Function0 secondaryAction = (Function0) this.fourthArg;
                        if (actionOrdinal != 3) {
                            if (actionOrdinal != 4) {
                                composer.b0(-2121233205);
                                composer.p(false);
                            } else {
                                composer.b0(-1334823792);
                                // A null detail becomes an empty string, so the text call receives
                                // a String in both cases.
                                String errorText = detail == null ? "" : detail;
                                P_2 footerStyle = ((V1_2) composer.j(typographyLocal)).l_2;
                                O1_2.a(errorText, null, AppColorsKt.tertiaryTextColor, 0L, null, 0L, new k_2(3), 0L, 0,
                                        false, 0, 0, footerStyle, composer, 384, 0, 65018);
                                C0_2.b(primaryAction, null, false, null, null, null, null, null,
                                        SetupStepContent.primaryButtonContent, composer, 805306368, 510);
                                C0_2.b(secondaryAction, null, false, null, null, null, null, null,
                                        SetupStepContent.secondaryButtonContent, composer, 805306368, 510);
                                composer.p(false);
                            }
                        } else {
                            composer.b0(-1335461524);
                            l0.g_2 iconContent = SetupStepContent.iconContent;
                            // secondArg is read only on this ordinal-3 path, as a Function0 paired
                            // with SetupStepContent.iconContent.
                            C0_2.b((Function0) this.secondArg, null, false, null, null, null, null, null, iconContent,
                                    composer, 805306368, 510);
                            C0_2.b(primaryAction, null, false, null, null, null, null, null,
                                    SetupStepContent.titleContent, composer, 805306368, 510);
                            C0_2.b(secondaryAction, null, false, null, null, null, null, null,
                                    SetupStepContent.bodyContent, composer, 805306368, 510);
                            composer.p(false);
                        }
                    } else {
                        composer.b0(-1334105336);
                        String hint = StringResources.stringResource(2131756985, composer);
                        P_2 footerStyle = ((V1_2) composer.j(typographyLocal)).l_2;
                        O1_2.a(hint, null, secondaryColor, 0L, null, 0L, new k_2(3), 0L, 0, false, 0, 0, footerStyle,
                                composer, 384, 0, 65018);
                        composer.p(false);
                    }
                    // Closes the column node opened near the start of this case.
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Forwards two Strings, a Function0 and a Function1 to ComposeDialogs.RenameDialog
                // in field order.
                ComposeDialogs.RenameDialog((String) this.firstArg, (String) this.secondArg, (Function0) this.thirdArg, (Function1) this.fourthArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
            case 3: {
                // Expects two Strings, a List and a Function0, and passes 3073 through r_2.K
                // rather than 1.
                ChannelUtils.ChannelSection((String) this.firstArg, (String) this.secondArg, (List) this.thirdArg, (Function0) this.fourthArg, (q_2) arg11, r_2.K(3073));
                return Unit.INSTANCE;
            }
            case 4: {
                // The argument order matches the field order: String, List, Function0, Function1.
                HomeScreenKt.SectionWithItems((String) this.firstArg, (List) this.secondArg, (Function0) this.thirdArg, (Function1) this.fourthArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
            case 5: {
                // firstArg is the List handed to DownloadsList; the three Function1 values follow
                // in field order.
                DownloadScreenKt.DownloadsList((List) this.firstArg, (Function1) this.secondArg, (Function1) this.thirdArg, (Function1) this.fourthArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
            case 6: {
                // firstArg must be a DownloadItem; the three remaining fields are Function0 values
                // passed in order.
                DownloadScreenKt.DownloadProgressCard((DownloadItem) this.firstArg, (Function0) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
            case 7: {
                // Passes a String, then a Function1 and two Function0 values, all in field order.
                GuideComponents.GuideChannelRow((String) this.firstArg, (Function1) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
            case 8: {
                // fourthArg must be a MovieLibraryViewModel; the three Function1 values come
                // before it.
                HomeSectionsKt.HomeSections((Function1) this.firstArg, (Function1) this.secondArg, (Function1) this.thirdArg, (MovieLibraryViewModel) this.fourthArg, (q_2) arg11, r_2.K(3073));
                return Unit.INSTANCE;
            }
            case 9: {
                // The field order is rotated here. The dedicated constructor stores the p_2 value
                // in firstArg, and it is passed after the two Strings and the Function0.
                PlayerOverlays.showMediaInfoHeader((String) this.secondArg, (String) this.thirdArg, (Function0) this.fourthArg, (p_2) this.firstArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
            case 10: {
                // Passes three Strings, then a Function0, each in field order.
                ProviderInputKinds.ProviderInputField((String) this.firstArg, (String) this.secondArg, (String) this.thirdArg, (Function0) this.fourthArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
            case 11: {
                // thirdArg is a Function2 here, unlike the neighbouring cases that hold a
                // Function1 in that slot.
                ProviderInputKinds.ProviderInputList((List) this.firstArg, (Function0) this.secondArg, (Function2) this.thirdArg, (Function1) this.fourthArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
            case 12: {
                // thirdArg and fourthArg are swapped on the way out. The l0.g_2 content is stored
                // third and the Function1 fourth, but CategorySection receives the Function1
                // before the content; 3457 is passed through r_2.K.
                SearchScreenKt.CategorySection((String) this.firstArg, (List) this.secondArg, (Function1) this.fourthArg, (l0.g_2) this.thirdArg, (q_2) arg11, r_2.K(3457));
                return Unit.INSTANCE;
            }
            case 13: {
                // Mirrors case 8, with a SeriesLibraryViewModel in fourthArg and 3073 through
                // r_2.K.
                SeriesScreensKt.SeriesBrowseScreen((Function1) this.firstArg, (Function1) this.secondArg, (Function1) this.thirdArg, (SeriesLibraryViewModel) this.fourthArg, (q_2) arg11, r_2.K(3073));
                return Unit.INSTANCE;
            }
            case 14: {
                // firstArg and secondArg must be a RemoteShortcutDialogTarget and a
                // RemoteShortcutSelection.
                RemoteShortcutScreens.RemoteShortcutDialog((RemoteShortcutDialogTarget) this.firstArg, (RemoteShortcutSelection) this.secondArg, (Function0) this.thirdArg, (Function1) this.fourthArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
            case 15: {
                // Passes a List followed by one Function0 and two Function1 values.
                RecordingScreenKt.FilterDialog((List) this.firstArg, (Function0) this.secondArg, (Function1) this.thirdArg, (Function1) this.fourthArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
            case 16: {
                q_2 composer = (q_2) arg11;
                int changed = (Integer) arg12;
                // Uses the same guard as cases 0 and 1. This body nests three nodes: an outer
                // column, an inner content column and a row, each opened with f0 and closed with
                // p(true).
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    r0.m_2 modifierCompanion = r0.m_2.b;
                    p_2 padded = C.c_2.v(modifierCompanion, 18);
                    // spacing 8 is used both as the outer column gap and as the row's top offset,
                    // so changing it moves both.
                    float spacing = 8;
                    C.g_2 columnArrangement = i.g(spacing);
                    r0.f_2 startAlignment = r0.c_2.y;
                    C.y_2 columnPolicy = w_2.a(columnArrangement, startAlignment, composer, 6);
                    int keyHash = Long.hashCode(composer.T);
                    m0_2 locals = composer.l();
                    p_2 materializedModifier = r0.a_2.c(composer, padded);
                    R0.f_2 nodeFactory = R0.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    // The five update entries are kept in locals so the inner column and the row
                    // can pass the same ones.
                    R0.e_2 setMeasurePolicy = R0.g_2.f;
                    r_2.H(setMeasurePolicy, composer, columnPolicy);
                    R0.e_2 setLocals = R0.g_2.e;
                    r_2.H(setLocals, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    R0.e_2 setKeyHash = R0.g_2.g;
                    r_2.y(composer, boxedKeyHash, setKeyHash);
                    R0.d_2 reuseUpdate = R0.g_2.h;
                    r_2.D(composer, reuseUpdate);
                    R0.e_2 setModifier = R0.g_2.d;
                    r_2.H(setModifier, composer, materializedModifier);
                    z columnScope = z.a;
                    // firstArg is the title String, drawn in accentColor with style h from the
                    // g0_2.a local.
                    P_2 titleStyle = ((f0_2) composer.j(g0_2.a)).h;
                    long accentColor = AppColorsKt.accentColor;
                    e0_2.b((String) this.firstArg, null, accentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 384, 0, 65530);
                    // C0_2.d is called between the title and the content column, with a color
                    // built by y0.q_2.b from 0.1F and y0.q_2.c.
                    C0_2.d(null, 0.0F, y0.q_2.b(0.1F, y0.q_2.c), composer, 384, 3);
                    // contentSpacing 6 serves as the inner column gap, its top offset and the
                    // corner size of the close button shape.
                    float contentSpacing = 6;
                    C.g_2 contentArrangement = i.g(contentSpacing);
                    // The inner modifier goes through columnScope.a with false, then through
                    // w.v_2.t with w.v_2.s(composer) and true.
                    p_2 contentModifier = w.v_2.t(
                            columnScope.a(C.c_2.z(modifierCompanion, 0.0F, contentSpacing, 0.0F, 0.0F, 13), false),
                            w.v_2.s(composer), true);
                    C.y_2 contentPolicy = w_2.a(contentArrangement, startAlignment, composer, 6);
                    int contentKeyHash = Long.hashCode(composer.T);
                    m0_2 contentLocals = composer.l();
                    p_2 contentMaterialized = r0.a_2.c(composer, contentModifier);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    r_2.H(setMeasurePolicy, composer, contentPolicy);
                    r_2.H(setLocals, composer, contentLocals);
                    // Takes the key hash with the same setKeyHash and reuseUpdate entries that the
                    // outer block passed separately to r_2.y and r_2.D.
                    NodeUpdates.setKeyHash(contentKeyHash, composer, setKeyHash, composer, reuseUpdate);
                    r_2.H(setModifier, composer, contentMaterialized);
                    ((l0.g_2) this.thirdArg).e(columnScope, composer, 6);
                    composer.p(true);
                    // The row uses v0_2.e with 1.0F and a top offset equal to spacing, with
                    // arrangement i.b and alignment r0.c_2.v.
                    p_2 rowModifier = C.c_2.z(v0_2.e(modifierCompanion, 1.0F), 0.0F, spacing, 0.0F, 0.0F, 13);
                    r0_2 rowPolicy = C.p0_2.a(i.b, r0.c_2.v, composer, 6);
                    int rowKeyHash = Long.hashCode(composer.T);
                    m0_2 rowLocals = composer.l();
                    p_2 rowMaterialized = r0.a_2.c(composer, rowModifier);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    r_2.H(setMeasurePolicy, composer, rowPolicy);
                    r_2.H(setLocals, composer, rowLocals);
                    NodeUpdates.setKeyHash(rowKeyHash, composer, setKeyHash, composer, reuseUpdate);
                    r_2.H(setModifier, composer, rowMaterialized);
                    Function0 onDismiss = (Function0) this.fourthArg;
                    // composer.f reports whether onDismiss differs from what was recorded. When it
                    // does, or when the slot is empty, a new DialogVisibilityAction over onDismiss
                    // and the X from secondArg replaces the stored one, so the stored action
                    // follows the latest onDismiss.
                    boolean dismissChanged = composer.f(onDismiss);
                    Object closeBlock = composer.P();
                    if (dismissChanged || closeBlock == l.a) {
                        closeBlock = new DialogVisibilityAction(onDismiss, (X) this.secondArg, 7);
                        composer.m0(closeBlock);
                    }
                    Function0 closeAction = (Function0) closeBlock;
                    // A single shape from J.f_2.a(6) fills all five slots of d4.s_2.
                    J.e_2 cornerShape = J.f_2.a(contentSpacing);
                    ActionButtons.OutlinedButton(closeAction, null, false,
                            new d4.s_2(cornerShape, cornerShape, cornerShape, cornerShape, cornerShape),
                            d4.p_2.b(y0.q_2.b(0.2F, accentColor), 0L, y0.q_2.b(0.4F, accentColor), 0L, 0L, 0L,
                                    composer, 390, 250),
                            null, null, null, null, RemoteShortcutScreens.dismissButtonContent, composer, 0, 998);
                    // The first p(true) closes the row and the second closes the outer column; the
                    // inner column was closed earlier.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                // firstArg and secondArg must be a ContentType and a CategorySortMode.
                RecordingScreenKt.ContentTypeSortDialog((ContentType) this.firstArg, (CategorySortMode) this.secondArg, (Function0) this.thirdArg, (Function1) this.fourthArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
            default: {
                // Reached for caseIndex 18 and any other value not listed above; secondArg is cast
                // to Integer here.
                RecordingScreenKt.ResolutionPickerDialog((String) this.firstArg, (Integer) this.secondArg, (Function0) this.thirdArg, (Function1) this.fourthArg, (q_2) arg11, r_2.K(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes caseIndex 9 and stores modifier in firstArg, title in secondArg, subtitle in thirdArg
     * and onClick in fourthArg, which is the layout case 9 reads back.
     */
    public ScreenContentLambda(String title, String subtitle, Function0 onClick, p_2 modifier, int flags) {
        this.caseIndex = 9;
        this.secondArg = title;
        this.thirdArg = subtitle;
        this.fourthArg = onClick;
        this.firstArg = modifier;
    }

    /**
     * Fixes caseIndex 12. content goes to thirdArg and onItemClick to fourthArg, and case 12 swaps
     * them back when calling CategorySection.
     */
    public ScreenContentLambda(String title, List items, Function1 onItemClick, l0.g_2 content, int flags) {
        this.caseIndex = 12;
        this.firstArg = title;
        this.secondArg = items;
        this.fourthArg = onItemClick;
        this.thirdArg = content;
    }

    /**
     * Fixes caseIndex 16. visibleState lands in secondArg, where case 16 reads it as the X passed
     * to DialogVisibilityAction.
     */
    public ScreenContentLambda(String title, l0.g_2 content, Function0 onDismiss, X visibleState) {
        this.caseIndex = 16;
        this.firstArg = title;
        this.thirdArg = content;
        this.fourthArg = onDismiss;
        this.secondArg = visibleState;
    }
}
