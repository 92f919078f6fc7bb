/*
 * Renders one of two guide views, chosen by the constructor that built the object. Variant 0 draws
 * the detail panel for one channel and program pair. It launches a keyed load effect, works out
 * the reminder, recording and recurrence options, and passes the remembered callbacks to
 * GuideComponents.renderContent. Any other variant draws the full guide grid from the current
 * EpgUiState and hands its remembered handlers to GuideComponents.renderLayout. Both views cache
 * each callback in a composer slot and rebuild it only when a checked input reports a change. Both
 * skip the body entirely when Compose allows the group to be skipped.
 */
package app.guide;

import T.ActionDispatcher;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;
import app.brarevel.ui2.SetFlagAction;
import app.ui.login.CaptureLambda;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Some fields hold different types per variant. target is a Pair in variant 0 and a CoroutineScope
 * otherwise. firstExtra is a Function6 or a MutableState, and secondExtra is an ActionDispatcher
 * or a MutableState. invoke casts each field back to the type its own constructor stored.
 */
public final class ChannelScreenContent implements Function2 {
    // Picks the body that invoke renders; set by the constructor that was used.
    public final int variant;
    public final Object target;
    public final LiveChannelsViewModel viewModel;
    public final Map channelMap;
    public final State uiState;
    public final MutableState channelState;
    public final MutableState requestState;
    public final String source;
    public final Function5 playbackCallback;
    /**
     * time and autoStart are not used for rendering; they are only forwarded into the select and
     * record actions, and from there to the playback callback or recording action.
     */
    public final long time;
    public final boolean autoStart;
    public final Object firstExtra;
    public final Object secondExtra;
    /**
     * In variant 0 only its value is read. In the grid variant it is cast back to MutableState,
     * which succeeds because that constructor only accepts a MutableState.
     */
    public final State reminderState;
    public final MutableState overlayState;
    public final MutableState detailState;

    /**
     * Variant 0 constructor. target is the channel and program pair to show, recordingAction is
     * kept as firstExtra and extraState as secondExtra.
     */
    public ChannelScreenContent(Pair target, LiveChannelsViewModel viewModel, Map channelMap, State uiState,
            MutableState channelState, MutableState requestState, String source, Function5 playbackCallback,
            long time, boolean autoStart, Function6 recordingAction, ActionDispatcher extraState, State reminderState,
            MutableState overlayState, MutableState detailState) {
        variant = 0;
        this.target = target;
        this.viewModel = viewModel;
        this.channelMap = channelMap;
        this.uiState = uiState;
        this.channelState = channelState;
        this.requestState = requestState;
        this.source = source;
        this.playbackCallback = playbackCallback;
        this.time = time;
        this.autoStart = autoStart;
        firstExtra = recordingAction;
        secondExtra = extraState;
        this.reminderState = reminderState;
        this.overlayState = overlayState;
        this.detailState = detailState;
    }

    /**
     * Grid constructor. target is the coroutine scope given to the program-click action, and the
     * two extra MutableStates are shared by both ChannelSelectionSetter instances.
     */
    public ChannelScreenContent(Map channelMap, State uiState, MutableState channelState, MutableState requestState,
            String source, LiveChannelsViewModel viewModel, Function5 playbackCallback, long time,
            boolean autoStart, MutableState reminderState, CoroutineScope target, MutableState overlayState,
            MutableState detailState, MutableState firstExtra, MutableState secondExtra) {
        variant = 1;
        this.channelMap = channelMap;
        this.uiState = uiState;
        this.channelState = channelState;
        this.requestState = requestState;
        this.source = source;
        this.viewModel = viewModel;
        this.playbackCallback = playbackCallback;
        this.time = time;
        this.autoStart = autoStart;
        this.reminderState = reminderState;
        this.target = target;
        this.overlayState = overlayState;
        this.detailState = detailState;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Every variant other than 0 falls to the default branch, which is the grid view.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    int intValue = (Integer) flagsObject;
                    // The body is bypassed only when the low two flag bits equal 2 and the
                    // composer reports skipping. For example, flags 6 gives 6 & 3 = 2 and may
                    // skip, while flags 3 or 0 always render.
                    if ((intValue & 3) != 2 || !composer.getSkipping()) {
                        Pair group = (Pair) this.target;
                        Channel channel = (Channel) group.getFirst();
                        Program program = (Program) group.getSecond();
                        long providerId = program.getProviderId();
                        Long programProviderId = providerId;
                        // A program provider id of zero or less counts as missing, and the
                        // channel's provider id is used instead. For example, program provider 0
                        // with channel provider 7 resolves to 7, while program provider 5 resolves
                        // to 5 whatever the channel holds.
                        if (providerId <= 0L) {
                            programProviderId = null;
                        }
                        long resolvedProviderId = programProviderId != null ? programProviderId.longValue() : channel.getProviderId();
                        // These five values key the LaunchedEffect, so the load restarts whenever
                        // the channel id, resolved provider, program channel id, title or start
                        // time compares unequal to the previous composition.
                        Object[] keys = {channel.getId(), resolvedProviderId, program.getChannelId(), program.getTitle(), program.getStartTime()};
                        LiveChannelsViewModel viewModel = this.viewModel;
                        // The non-short-circuit | makes every changed call run, so each input's
                        // slot is updated even after an earlier one has reported true. The same
                        // pattern is used for every cached action below.
                        boolean loadChanged = composer.changedInstance(viewModel) | composer.changedInstance(channel) | composer.changedInstance(program);
                        Object loadAction = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        // getEmpty marks a slot that holds no remembered value yet, so the first
                        // composition always creates the action whatever the change checks return.
                        if (loadChanged || loadAction == empty) {
                            loadAction = new LoadResultAction(viewModel, channel, program);
                            composer.updateRememberedValue(loadAction);
                        }
                        // LaunchedEffect runs the remembered action in a coroutine tied to this
                        // composition, and cancels and restarts it when any key changes.
                        EffectsKt.LaunchedEffect(keys, (Function2) loadAction, composer, 0);
                        State reminderState = this.reminderState;
                        ProgramReminderUiState reminder = (ProgramReminderUiState) reminderState.getValue();
                        String channelId = program.getChannelId();
                        String title = program.getTitle();
                        // matches tells whether the reminder state refers to this exact program,
                        // identified by resolved provider, start time, channel id and title. The
                        // loading and scheduled flags below are honoured only when it is true.
                        boolean matches = reminder.matches(resolvedProviderId, program.getStartTime(), channelId, title);
                        boolean canRemind;
                        // A reminder is offered only with a positive provider id, a non-blank
                        // program channel id, and a start time more than 60000 past the current
                        // time. For example, with now at 1,000,000, a start of 1,060,000 is
                        // rejected and 1,060,001 is accepted.
                        if (resolvedProviderId > 0L && !StringsKt.isBlank(program.getChannelId())) {
                            // Every branch opens its own replace group, empty else branches
                            // included, so the remembered slots stay aligned when a condition
                            // flips between compositions.
                            composer.startReplaceGroup(1883286200);
                            canRemind = program.getStartTime() > NavRouting.currentTime(composer, 0) + 60000L;
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1747668707);
                            composer.endReplaceGroup();
                            canRemind = false;
                        }
                        String reminderLabel;
                        if (canRemind) {
                            composer.startReplaceGroup(-1747595914);
                            int groupKey;
                            int labelRes;
                            // Loading takes precedence over scheduled, and both need matches.
                            // Every other case, including a reminder that targets a different
                            // program, gets the third label resource.
                            if (matches && ((ProgramReminderUiState) reminderState.getValue()).isLoading()) {
                                groupKey = 1883292318;
                                labelRes = 2131755384;
                            } else if (matches && ((ProgramReminderUiState) reminderState.getValue()).isScheduled()) {
                                groupKey = 1883297437;
                                labelRes = 2131755383;
                            } else {
                                groupKey = 1883300026;
                                labelRes = 2131755385;
                            }
                            composer.startReplaceGroup(groupKey);
                            reminderLabel = StringResources_androidKt.stringResource(labelRes, composer, 0);
                            composer.endReplaceGroup();
                            // Two ends are needed here: the first closes the inner label group and
                            // the second closes the outer canRemind group.
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1747155435);
                            composer.endReplaceGroup();
                            // A null label also stops the reminder callback from being built
                            // further down.
                            reminderLabel = null;
                        }
                        // This flag only decides whether onRecord is built below; when it is
                        // false, the record option is passed as null.
                        boolean recordable = ChannelModeKt.hasCatchUp(channel, program, NavRouting.currentTime(composer, 0));
                        State uiState = this.uiState;
                        String headerText = ((EpgUiState) uiState.getValue()).getCurrentProviderName();
                        // now is read separately from the earlier time checks, and it is the value
                        // renderContent receives.
                        long now = NavRouting.currentTime(composer, 0);
                        Object resetAction = composer.rememberedValue();
                        MutableState overlayState = this.overlayState;
                        // The reset action depends only on overlayState and has no change check,
                        // so once created it is kept for the life of this slot.
                        if (resetAction == empty) {
                            resetAction = new SetFlagAction(overlayState, 21);
                            composer.updateRememberedValue(resetAction);
                        }
                        Function0 onReset = (Function0) resetAction;
                        Map channelMap = this.channelMap;
                        MutableState channelState = this.channelState;
                        MutableState requestState = this.requestState;
                        String source = this.source;
                        Function5 playbackCallback = this.playbackCallback;
                        long time = this.time;
                        boolean autoStart = this.autoStart;
                        // The select action is rebuilt when any of these nine checks, or the
                        // autoStart check that follows, reports a change.
                        boolean selectChanged = composer.changedInstance(channel) | composer.changedInstance(channelMap)
                                | composer.changed(uiState) | composer.changed(channelState) | composer.changed(requestState)
                                | composer.changed(source) | composer.changedInstance(viewModel)
                                | composer.changed(playbackCallback) | composer.changed(time);
                        selectChanged = composer.changed(autoStart) | selectChanged;
                        Object selectAction = composer.rememberedValue();
                        MutableState detailState = this.detailState;
                        if (selectChanged || selectAction == empty) {
                            // The action stores the values current at this composition; the state
                            // holders it captures are read only when it runs.
                            selectAction = new ChannelSelectAction2(channel, channelMap, source, viewModel, playbackCallback, time,
                                    autoStart, overlayState, uiState, detailState, channelState, requestState);
                            composer.updateRememberedValue(selectAction);
                        }
                        Function0 onSelect = (Function0) selectAction;
                        Function0 onRecord;
                        // The record action's remembered slot lives inside this group, so it
                        // exists only while recordable stays true.
                        if (recordable) {
                            composer.startReplaceGroup(-1745977776);
                            boolean recordChanged = composer.changedInstance(channel) | composer.changedInstance(channelMap)
                                    | composer.changed(uiState) | composer.changed(channelState) | composer.changed(requestState)
                                    | composer.changedInstance(program) | composer.changed(source) | composer.changedInstance(viewModel);
                            // In variant 0, firstExtra holds the recordingAction passed to the
                            // constructor.
                            Function6 recordingAction = (Function6) firstExtra;
                            recordChanged = recordChanged | composer.changed(recordingAction) | composer.changed(time) | composer.changed(autoStart);
                            Object recordAction = composer.rememberedValue();
                            if (recordChanged || recordAction == empty) {
                                recordAction = new ToggleRecordingAction(channel, channelMap, program, source, viewModel, recordingAction,
                                        time, autoStart, overlayState, uiState, detailState, channelState, requestState);
                                composer.updateRememberedValue(recordAction);
                            }
                            onRecord = (Function0) recordAction;
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1745193011);
                            composer.endReplaceGroup();
                            onRecord = null;
                        }
                        // secondExtra is the ActionDispatcher from the variant 0 constructor; the
                        // reminder action and all three recurrence actions share it.
                        ActionDispatcher extraState = (ActionDispatcher) secondExtra;
                        Function0 onReminder;
                        if (reminderLabel == null) {
                            composer.startReplaceGroup(-1745019753);
                            composer.endReplaceGroup();
                            onReminder = null;
                        } else {
                            composer.startReplaceGroup(-1745019752);
                            // matches is checked because ProgramRecordAction captures it as a
                            // plain boolean, so the action must be rebuilt when the reminder
                            // starts or stops targeting this program.
                            boolean reminderChanged = composer.changed(matches) | composer.changed(reminderState)
                                    | composer.changedInstance(viewModel) | composer.changedInstance(channel)
                                    | composer.changedInstance(program) | composer.changed(extraState);
                            Object reminderAction = composer.rememberedValue();
                            if (reminderChanged || reminderAction == empty) {
                                reminderAction = new ProgramRecordAction(matches, viewModel, channel, program, extraState, reminderState);
                                composer.updateRememberedValue(reminderAction);
                            }
                            onReminder = (Function0) reminderAction;
                            composer.endReplaceGroup();
                        }
                        boolean firstRecurrenceAvailable;
                        // All three recurrence options share one availability rule: a non-blank
                        // stream URL and a program that has not ended yet. Each is evaluated in
                        // its own group with its own time read. For example, a program ending at
                        // 5,000 with now at 5,000 is unavailable, because the end must be strictly
                        // later.
                        if (!StringsKt.isBlank(channel.getStreamUrl())) {
                            composer.startReplaceGroup(1883389132);
                            firstRecurrenceAvailable = program.getEndTime() > NavRouting.currentTime(composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1744477815);
                            composer.endReplaceGroup();
                            firstRecurrenceAvailable = false;
                        }
                        Function0 onFirstRecurrence;
                        if (firstRecurrenceAvailable) {
                            composer.startReplaceGroup(-1744436146);
                            boolean recurrenceChanged = composer.changed(extraState) | composer.changedInstance(viewModel)
                                    | composer.changedInstance(channel) | composer.changedInstance(program);
                            Object recurrenceAction = composer.rememberedValue();
                            if (recurrenceChanged || recurrenceAction == empty) {
                                // The last argument tells the three recurrence actions apart: 0
                                // here, and 1 and 2 in the two blocks that follow.
                                RecurrenceSelectionAction recurrenceSelectionAction = new RecurrenceSelectionAction(extraState, viewModel, channel, program, 0);
                                composer.updateRememberedValue(recurrenceSelectionAction);
                                recurrenceAction = recurrenceSelectionAction;
                            }
                            onFirstRecurrence = (Function0) recurrenceAction;
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1744202995);
                            composer.endReplaceGroup();
                            onFirstRecurrence = null;
                        }
                        boolean secondRecurrenceAvailable;
                        if (!StringsKt.isBlank(channel.getStreamUrl())) {
                            composer.startReplaceGroup(1883402092);
                            secondRecurrenceAvailable = program.getEndTime() > NavRouting.currentTime(composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1744076055);
                            composer.endReplaceGroup();
                            secondRecurrenceAvailable = false;
                        }
                        Function0 onSecondRecurrence;
                        if (secondRecurrenceAvailable) {
                            composer.startReplaceGroup(-1744032805);
                            boolean recurrenceChanged = composer.changed(extraState) | composer.changedInstance(viewModel)
                                    | composer.changedInstance(channel) | composer.changedInstance(program);
                            Object recurrenceAction = composer.rememberedValue();
                            if (recurrenceChanged || recurrenceAction == empty) {
                                // Same inputs and checks as the first recurrence action; only the
                                // index passed to RecurrenceSelectionAction differs.
                                RecurrenceSelectionAction recurrenceSelectionAction = new RecurrenceSelectionAction(extraState, viewModel, channel, program, 1);
                                composer.updateRememberedValue(recurrenceSelectionAction);
                                recurrenceAction = recurrenceSelectionAction;
                            }
                            onSecondRecurrence = (Function0) recurrenceAction;
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1743750643);
                            composer.endReplaceGroup();
                            onSecondRecurrence = null;
                        }
                        boolean thirdRecurrenceAvailable;
                        if (!StringsKt.isBlank(channel.getStreamUrl())) {
                            composer.startReplaceGroup(1883416716);
                            thirdRecurrenceAvailable = program.getEndTime() > NavRouting.currentTime(composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1743622711);
                            composer.endReplaceGroup();
                            thirdRecurrenceAvailable = false;
                        }
                        Function0 onThirdRecurrence;
                        if (thirdRecurrenceAvailable) {
                            composer.startReplaceGroup(-1743579430);
                            boolean recurrenceChanged = composer.changed(extraState) | composer.changedInstance(viewModel)
                                    | composer.changedInstance(channel) | composer.changedInstance(program);
                            Object recurrenceAction = composer.rememberedValue();
                            if (recurrenceChanged || recurrenceAction == empty) {
                                // Third recurrence action, index 2, built under the same rule and
                                // checks as the other two.
                                RecurrenceSelectionAction recurrenceSelectionAction = new RecurrenceSelectionAction(extraState, viewModel, channel, program, 2);
                                composer.updateRememberedValue(recurrenceSelectionAction);
                                recurrenceAction = recurrenceSelectionAction;
                            }
                            onThirdRecurrence = (Function0) recurrenceAction;
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1743296307);
                            composer.endReplaceGroup();
                            onThirdRecurrence = null;
                        }
                        // onRecord, reminderLabel, onReminder and the three recurrence callbacks
                        // may each be null here, whenever the availability check for that option
                        // failed above.
                        GuideComponents.renderContent(channel, program, headerText, now, onReset, onSelect, onRecord, reminderLabel,
                                onReminder, onFirstRecurrence, onSecondRecurrence, onThirdRecurrence, composer, 24576);
                    } else {
                        // Skipping keeps the content already emitted and every remembered value as
                        // it is.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    int intValue = (Integer) flagsObject;
                    if ((intValue & 3) != 2 || !composer.getSkipping()) {
                        // The grid fills the available size and takes weight 1 with fill enabled.
                        // ColumnScopeInstance is used directly so that weight can be applied
                        // outside a column content lambda.
                        Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                        ColumnScopeInstance premiumDialogScope = ColumnScopeInstance.INSTANCE;
                        Modifier modifier = premiumDialogScope.weight(fillModifier, 1.0F, true);
                        State uiState = this.uiState;
                        // Each value is read through uiState.getValue. A change to the EpgUiState
                        // therefore recomposes the grid with fresh channels, favorites, programs,
                        // window bounds and density.
                        List channels = ((EpgUiState) uiState.getValue()).getChannels();
                        Set favoriteIds = ((EpgUiState) uiState.getValue()).getFavoriteChannelIds();
                        Map programsByChannel = ((EpgUiState) uiState.getValue()).getProgramsByChannel();
                        long timelineStart = ((EpgUiState) uiState.getValue()).getGuideWindowStart();
                        long timelineEnd = ((EpgUiState) uiState.getValue()).getGuideWindowEnd();
                        GuideDensity layoutMetrics = ((EpgUiState) uiState.getValue()).getSelectedDensity();
                        Map channelMap = this.channelMap;
                        MutableState channelState = this.channelState;
                        MutableState requestState = this.requestState;
                        String source = this.source;
                        LiveChannelsViewModel viewModel = this.viewModel;
                        Function5 playbackCallback = this.playbackCallback;
                        long time = this.time;
                        boolean autoStart = this.autoStart;
                        // This view has no single channel, so the handler is used as a
                        // one-argument function that receives the chosen channel.
                        boolean selectChanged = composer.changedInstance(channelMap) | composer.changed(uiState)
                                | composer.changed(channelState) | composer.changed(requestState) | composer.changed(source)
                                | composer.changedInstance(viewModel) | composer.changed(playbackCallback)
                                | composer.changed(time) | composer.changed(autoStart);
                        Object selectHandler = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        MutableState overlayState = this.overlayState;
                        if (selectChanged || selectHandler == empty) {
                            selectHandler = new ChannelSelectedHandler(channelMap, source, viewModel, playbackCallback, time, autoStart,
                                    uiState, overlayState, channelState, requestState);
                            composer.updateRememberedValue(selectHandler);
                        }
                        Function1 onChannelSelected = (Function1) selectHandler;
                        // Here reminderState is typed MutableState because the grid constructor
                        // only accepts one, so the cast cannot fail for this variant.
                        MutableState reminderState = (MutableState) this.reminderState;
                        // Besides the shared states, the click action is also checked against the
                        // column scope object and, just below, the coroutine scope taken from
                        // target.
                        boolean contentChanged = composer.changed(reminderState) | composer.changedInstance(channelMap)
                                | composer.changed(uiState) | composer.changed(channelState) | composer.changed(requestState)
                                | composer.changed(source) | composer.changed(premiumDialogScope);
                        CoroutineScope coroutineScope = (CoroutineScope) this.target;
                        contentChanged = contentChanged | composer.changedInstance(coroutineScope);
                        Object contentLambda = composer.rememberedValue();
                        MutableState detailState = this.detailState;
                        if (contentChanged || contentLambda == empty) {
                            contentLambda = new ProgramClickAction(channelMap, source, coroutineScope, reminderState, uiState, overlayState,
                                    channelState, requestState, detailState);
                            composer.updateRememberedValue(contentLambda);
                        }
                        Function2 content = (Function2) contentLambda;
                        // CaptureLambda also captures overlayState and detailState, but only these
                        // five inputs are checked, so only they cause a rebuild.
                        boolean captureChanged = composer.changed(reminderState) | composer.changedInstance(channelMap)
                                | composer.changed(uiState) | composer.changed(channelState) | composer.changed(requestState);
                        Object captureLambda = composer.rememberedValue();
                        if (captureChanged || captureLambda == empty) {
                            CaptureLambda newCaptureLambda = new CaptureLambda(channelMap, reminderState, uiState, overlayState, channelState,
                                    requestState, detailState);
                            composer.updateRememberedValue(newCaptureLambda);
                            captureLambda = newCaptureLambda;
                        }
                        Function2 capture = (Function2) captureLambda;
                        // Both setters are checked only against reminderState and differ only in
                        // their last argument, 0 or 1. The two extra MutableStates they capture
                        // are the ones present when each setter was built.
                        boolean firstSetterChanged = composer.changed(reminderState);
                        Object firstSetter = composer.rememberedValue();
                        MutableState firstActionDispatcher = (MutableState) firstExtra;
                        MutableState secondActionDispatcher = (MutableState) secondExtra;
                        if (firstSetterChanged || firstSetter == empty) {
                            firstSetter = new ChannelSelectionSetter(reminderState, firstActionDispatcher, secondActionDispatcher, 0);
                            composer.updateRememberedValue(firstSetter);
                        }
                        Function3 onFirstSelection = (Function3) firstSetter;
                        boolean secondSetterChanged = composer.changed(reminderState);
                        Object secondSetter = composer.rememberedValue();
                        if (secondSetterChanged || secondSetter == empty) {
                            secondSetter = new ChannelSelectionSetter(reminderState, firstActionDispatcher, secondActionDispatcher, 1);
                            composer.updateRememberedValue(secondSetter);
                        }
                        Function3 onSecondSelection = (Function3) secondSetter;
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object moreChannelsAction = composer.rememberedValue();
                        // The load-more lambda captures the viewModel local, so it is rebuilt only
                        // when a different view model instance arrives.
                        if (viewModelChanged || moreChannelsAction == empty) {
                            moreChannelsAction = (Function0) () -> { viewModel.requestMoreChannels(); return Unit.INSTANCE; };
                            composer.updateRememberedValue(moreChannelsAction);
                        }
                        // The arguments follow renderLayout's positional order: the layout data
                        // first, then the handlers, then the composer and a change mask of 0.
                        GuideComponents.renderLayout(modifier, channels, favoriteIds, programsByChannel, timelineStart, timelineEnd,
                                layoutMetrics, onChannelSelected, content, capture, onFirstSelection, onSecondSelection,
                                (Function0) moreChannelsAction, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
