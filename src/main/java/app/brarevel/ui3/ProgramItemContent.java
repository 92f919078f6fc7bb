package app.brarevel.ui3;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;

import app.playback.PlayerTimeshiftUiState;

/**
 * Composable body that captures every value the player controls need and forwards them in one
 * call, in the same order as the constructor.
 */
public final class ProgramItemContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester allChannels;
    public final String appMenuPrimaryLabel;
    public final kotlin.jvm.functions.Function0 appMenuRoute;
    public final boolean cache;
    public final kotlin.jvm.functions.Function0 categories;
    public final Channel channel;
    public final kotlin.jvm.functions.Function0 chatAvailable;
    public final kotlin.jvm.functions.Function0 clear;
    public final boolean comments;
    public final kotlin.jvm.functions.Function0 content;
    public final Program currentAudioIndex;
    public final Program currentSubtitleIndex;
    public final kotlin.jvm.functions.Function0 episodes;
    public final kotlin.jvm.functions.Function0 events;
    public final kotlin.jvm.functions.Function0 folders;
    public final int items;
    public final boolean language;
    public final kotlin.jvm.functions.Function0 locale;
    public final String movies;
    public final kotlin.jvm.functions.Function0 onCollapse;
    public final kotlin.jvm.functions.Function0 onHome;
    public final kotlin.jvm.functions.Function0 onInfo;
    public final kotlin.jvm.functions.Function0 onNextChapter;
    public final kotlin.jvm.functions.Function0 onPrevChapter;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int position;
    public final String selectedProxy;
    public final kotlin.jvm.functions.Function0 setupSections;
    public final boolean showDatePicker;
    public final boolean showExtras;
    public final kotlin.jvm.functions.Function0 timeShift;
    public final PlayerTimeshiftUiState timeshiftState;

    /**
     * Fields are assigned from parameters positionally; field names do not describe the values
     * they hold, so match by constructor position when changing either side.
     */
    public ProgramItemContent(Channel channel, int i, Program program, Program program2, androidx.compose.ui.focus.FocusRequester focusRequester, String str, kotlin.jvm.functions.Function0 voidAction, kotlin.jvm.functions.Function0 voidAction2, kotlin.jvm.functions.Function0 voidAction3, kotlin.jvm.functions.Function0 voidAction4, kotlin.jvm.functions.Function0 voidAction5, kotlin.jvm.functions.Function0 voidAction6, kotlin.jvm.functions.Function0 voidAction7, kotlin.jvm.functions.Function0 voidAction8, kotlin.jvm.functions.Function0 voidAction9, kotlin.jvm.functions.Function0 voidAction10, boolean z, String str2, boolean z2, int i2, boolean z3, kotlin.jvm.functions.Function0 voidAction11, kotlin.jvm.functions.Function0 voidAction12, kotlin.jvm.functions.Function0 voidAction13, kotlin.jvm.functions.Function0 voidAction14, boolean z4, boolean z5, kotlin.jvm.functions.Function0 voidAction15, kotlin.jvm.functions.Function0 voidAction16, PlayerTimeshiftUiState playerTimeshiftUiState, kotlin.jvm.functions.Function1 function1, String str3, int i3) {
        this.channel = channel;
        this.items = i;
        this.currentAudioIndex = program;
        this.currentSubtitleIndex = program2;
        this.allChannels = focusRequester;
        this.movies = str;
        this.chatAvailable = voidAction;
        this.content = voidAction2;
        this.folders = voidAction3;
        this.onHome = voidAction4;
        this.clear = voidAction5;
        this.onInfo = voidAction6;
        this.onPrevChapter = voidAction7;
        this.episodes = voidAction8;
        this.onNextChapter = voidAction9;
        this.appMenuRoute = voidAction10;
        this.language = z;
        this.appMenuPrimaryLabel = str2;
        this.cache = z2;
        this.position = i2;
        this.comments = z3;
        this.locale = voidAction11;
        this.categories = voidAction12;
        this.events = voidAction13;
        this.onCollapse = voidAction14;
        this.showDatePicker = z4;
        this.showExtras = z5;
        this.timeShift = voidAction15;
        this.setupSections = voidAction16;
        this.timeshiftState = playerTimeshiftUiState;
        this.onSelect = function1;
        this.selectedProxy = str3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming changed flags are ignored and a fixed mask derived from 24577 is passed
        // instead.
        int K = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        // Argument order must stay aligned with the callee's parameter list, since many
        // neighbouring parameters share the same type and a swap would still compile.
        PlayerOverlays.showPlayerControls(this.channel, this.items, this.currentAudioIndex, this.currentSubtitleIndex, this.allChannels, this.movies, this.chatAvailable, this.content, this.folders, this.onHome, this.clear, this.onInfo, this.onPrevChapter, this.episodes, this.onNextChapter, this.appMenuRoute, this.language, this.appMenuPrimaryLabel, this.cache, this.position, this.comments, this.locale, this.categories, this.events, this.onCollapse, this.showDatePicker, this.showExtras, this.timeShift, this.setupSections, this.timeshiftState, this.onSelect, this.selectedProxy, composer, K);
        return kotlin.Unit.INSTANCE;
    }
}
