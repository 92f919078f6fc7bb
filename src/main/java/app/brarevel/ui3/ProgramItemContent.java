/*
 * Captures thirty-two values and, when invoked with a composer and an Integer, forwards all of
 * them in constructor order to PlayerOverlays.showPlayerControls. It adds a flags value from
 * d0.r_2.K(24577). Nothing is checked or changed on the way through, so the class only fixes the
 * argument list for a later call. A maintainer adding a parameter to showPlayerControls has to add
 * a field, a constructor parameter and an argument here in the same position.
 */
package app.brarevel.ui3;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;

import app.playback.PlayerTimeshiftUiState;

public final class ProgramItemContent implements b8.e_2 {
    public final w0.y_2 allChannels;
    public final String appMenuPrimaryLabel;
    public final b8.a_2 appMenuRoute;
    public final boolean cache;
    public final b8.a_2 categories;
    public final Channel channel;
    public final b8.a_2 chatAvailable;
    public final b8.a_2 clear;
    public final boolean comments;
    public final b8.a_2 content;
    public final Program currentAudioIndex;
    public final Program currentSubtitleIndex;
    public final b8.a_2 episodes;
    public final b8.a_2 events;
    public final b8.a_2 folders;
    public final int items;
    public final boolean language;
    public final b8.a_2 locale;
    public final String movies;
    public final b8.a_2 onCollapse;
    public final b8.a_2 onHome;
    public final b8.a_2 onInfo;
    public final b8.a_2 onNextChapter;
    public final b8.a_2 onPrevChapter;
    public final b8.c_2 onSelect;
    public final int position;
    public final String selectedProxy;
    public final b8.a_2 setupSections;
    public final boolean showDatePicker;
    public final boolean showExtras;
    public final b8.a_2 timeShift;
    public final PlayerTimeshiftUiState timeshiftState;

    /**
     * Parameter names do not follow field names. program and program2 fill currentAudioIndex and
     * currentSubtitleIndex, and the focus requester fills allChannels. The first ten callbacks go
     * to chatAvailable through appMenuRoute in the order the assignments show.
     */
    public ProgramItemContent(Channel channel, int i, Program program, Program program2, w0.y_2 focusRequester, String str, b8.a_2 voidAction, b8.a_2 voidAction2, b8.a_2 voidAction3, b8.a_2 voidAction4, b8.a_2 voidAction5, b8.a_2 voidAction6, b8.a_2 voidAction7, b8.a_2 voidAction8, b8.a_2 voidAction9, b8.a_2 voidAction10, boolean z, String str2, boolean z2, int i2, boolean z3, b8.a_2 voidAction11, b8.a_2 voidAction12, b8.a_2 voidAction13, b8.a_2 voidAction14, boolean z4, boolean z5, b8.a_2 voidAction15, b8.a_2 voidAction16, PlayerTimeshiftUiState playerTimeshiftUiState, b8.c_2 function1, String str3, int i3) {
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
    public final Object g(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Integer) obj2).getClass();
        int K = d0.r_2.K(24577);
        // The order must match showPlayerControls exactly. Many neighbouring arguments share a
        // type (callbacks, booleans, strings), so a swap would still compile and silently wire the
        // wrong action.
        PlayerOverlays.showPlayerControls(this.channel, this.items, this.currentAudioIndex, this.currentSubtitleIndex, this.allChannels, this.movies, this.chatAvailable, this.content, this.folders, this.onHome, this.clear, this.onInfo, this.onPrevChapter, this.episodes, this.onNextChapter, this.appMenuRoute, this.language, this.appMenuPrimaryLabel, this.cache, this.position, this.comments, this.locale, this.categories, this.events, this.onCollapse, this.showDatePicker, this.showExtras, this.timeShift, this.setupSections, this.timeshiftState, this.onSelect, this.selectedProxy, composer, K);
        return M7.A_2.a;
    }
}
