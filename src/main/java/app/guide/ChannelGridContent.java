/*
 * Composes one row of the channel grid inside a lazy list. invoke looks up the channel at the item
 * index and its programs by channel key, then hands them with the shared layout values to
 * GuideComponents.renderChannelCell. When the row is near the end of loadedChannels, it also
 * starts an effect that calls onLoadMore. Each callback passed down is wrapped with the row's
 * channel and stored through rememberedValue, and it is rebuilt only when its inputs change, so
 * recompositions reuse the same wrapper objects. The remembered reads must happen in the same
 * order on every pass, because the composer matches stored values by position.
 */
package app.guide;

import app.brarevel.dashboard.ChannelSelectionAction;
import app.brarevel.domain.model.Channel;
import app.brarevel.util.ContentKeys;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lazy list item content that renders one channel row of the program guide.
 */
public final class ChannelGridContent implements kotlin.jvm.functions.Function4 {
    /**
     * Indexed by the lazy list item index; get(index) throws if the index is outside the list.
     */
    public final List channels;
    /**
     * Only its size is read, to decide whether this row is close enough to the end to ask for more
     * channels.
     */
    public final List loadedChannels;
    public final kotlin.jvm.functions.Function0 onLoadMore;
    /**
     * Ids of marked channels; the row's channel id being in this set becomes the contains flag
     * handed to the cell.
     */
    public final Set markedChannelIds;
    /**
     * rangeStart and rangeEnd are not read here; they go unchanged to renderChannelCell along with
     * the sizing values below.
     */
    public final long rangeStart;
    public final long rangeEnd;
    public final float rowHeight;
    public final float channelColumnWidth;
    public final float minuteWidth;
    public final float rowSpacing;
    public final GuideDensity cellStyle;
    public final float cellPadding;
    public final androidx.compose.foundation.ScrollState contentPadding;
    /**
     * Id of the one channel whose row receives focusRequester; when null, every row gets a null
     * requester.
     */
    public final Long focusedChannelId;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final kotlin.jvm.functions.Function1 onChannelClick;
    public final kotlin.jvm.functions.Function2 onProgramClick;
    public final kotlin.jvm.functions.Function3 onProgramFocus;
    public final kotlin.jvm.functions.Function2 onProgramLongClick;
    public final kotlin.jvm.functions.Function3 onRowFocus;
    /**
     * Program lists keyed by ContentKeys.getChannelKey; a channel with no key or no entry is drawn
     * with an empty list.
     */
    public final Map programsByChannelKey;

    public ChannelGridContent(List channels, List loadedChannels, kotlin.jvm.functions.Function0 onLoadMore, Set markedChannelIds, long rangeStart, long rangeEnd, float rowHeight, float channelColumnWidth, float minuteWidth, float rowSpacing, GuideDensity cellStyle, float cellPadding, androidx.compose.foundation.ScrollState contentPadding, Long focusedChannelId, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.jvm.functions.Function1 onChannelClick, kotlin.jvm.functions.Function2 onProgramClick, kotlin.jvm.functions.Function3 onProgramFocus, kotlin.jvm.functions.Function2 onProgramLongClick, kotlin.jvm.functions.Function3 onRowFocus, Map programsByChannelKey) {
        this.channels = channels;
        this.loadedChannels = loadedChannels;
        this.onLoadMore = onLoadMore;
        this.markedChannelIds = markedChannelIds;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.rowHeight = rowHeight;
        this.channelColumnWidth = channelColumnWidth;
        this.minuteWidth = minuteWidth;
        this.rowSpacing = rowSpacing;
        this.cellStyle = cellStyle;
        this.cellPadding = cellPadding;
        this.contentPadding = contentPadding;
        this.focusedChannelId = focusedChannelId;
        this.focusRequester = focusRequester;
        this.onChannelClick = onChannelClick;
        this.onProgramClick = onProgramClick;
        this.onProgramFocus = onProgramFocus;
        this.onProgramLongClick = onProgramLongClick;
        this.onRowFocus = onRowFocus;
        this.programsByChannelKey = programsByChannelKey;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        // The four arguments arrive untyped and are cast; indexArg and changedArg must be Numbers.
        androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int flags = changed;
        // Change bits for the scope and the index are filled from composer.changed only when the
        // caller left them unset, and the result feeds the skip test below.
        if ((changed & 6) == 0) {
            flags = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // The row is only composed when the composer does not allow skipping; otherwise
        // composer.skipToGroupEnd() skips the whole body.
        if ((flags & 147) != 146 || !composer.getSkipping()) {
            Channel channel = (Channel) this.channels.get(index);
            composer.startReplaceGroup(-1039629119);
            List list = this.loadedChannels;
            // Request more channels once the row is within the last 15 loaded items
            if (index >= list.size() - 15) {
                composer.startReplaceGroup(-1039648247);
                // The loaded size is the effect key, so the effect relaunches when the list grows.
                // With 100 loaded, rows 85 to 99 pass the test above and launch with key 100. With
                // fewer than 15 loaded, the threshold is negative and every row launches.
                Integer listSize = Integer.valueOf(list.size());
                kotlin.jvm.functions.Function0 loadMore = this.onLoadMore;
                boolean loadMoreChanged = composer.changed(loadMore);
                // The PrefetchEffect wrapping onLoadMore is reused unless onLoadMore changed or
                // nothing is stored yet.
                Object prefetch = composer.rememberedValue();
                if (loadMoreChanged || prefetch == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    prefetch = new PrefetchEffect(loadMore);
                    composer.updateRememberedValue(prefetch);
                }
                androidx.compose.runtime.EffectsKt.LaunchedEffect(listSize, (kotlin.jvm.functions.Function2) prefetch, composer, 0);
            } else {
                // Both branches open a group, so the single endReplaceGroup below always has one
                // to close.
                composer.startReplaceGroup(-1047557742);
            }
            composer.endReplaceGroup();
            String channelKey = ContentKeys.getChannelKey(channel);
            // Starts empty so a missing key or a missing map entry still gives the cell a non-null
            // list.
            List programs = kotlin.collections.CollectionsKt.emptyList();
            List keyedPrograms = channelKey != null ? (List) this.programsByChannelKey.get(channelKey) : null;
            if (keyedPrograms != null) {
                programs = keyedPrograms;
            }
            // Passed into both focus wrappers, so they can tell whether this is the top row.
            boolean isFirst = index == 0;
            Set set = this.markedChannelIds;
            Long id = channel.getId();
            boolean contains = set.contains(id);
            androidx.compose.ui.focus.FocusRequester focusRequester = this.focusRequester;
            Long focusedId = this.focusedChannelId;
            // Only the row whose id equals focusedChannelId by value gets the shared requester;
            // all other rows get null.
            androidx.compose.ui.focus.FocusRequester rowFocusRequester = (focusedId != null && id == focusedId.longValue()) ? focusRequester : null;
            kotlin.jvm.functions.Function1 channelClick = this.onChannelClick;
            // The select wrapper is rebuilt when onChannelClick changes or a different channel
            // instance arrives at this slot.
            boolean selectChanged = composer.changed(channelClick) | composer.changedInstance(channel);
            Object selectCached = composer.rememberedValue();
            if (selectChanged || selectCached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                selectCached = new ChannelSelectionAction(channelClick, channel, 1);
                composer.updateRememberedValue(selectCached);
            }
            kotlin.jvm.functions.Function0 selectAction = (kotlin.jvm.functions.Function0) selectCached;
            kotlin.jvm.functions.Function1 programClickAction = null;
            kotlin.jvm.functions.Function2 programClick = this.onProgramClick;
            // With no onProgramClick, programClickAction stays null. The two branches use
            // different group keys so their stored values are kept apart.
            if (programClick == null) {
                composer.startReplaceGroup(-1038267322);
            } else {
                composer.startReplaceGroup(-1038267321);
                boolean programClickChanged = composer.changed(programClick) | composer.changedInstance(channel);
                Object programClickCached = composer.rememberedValue();
                if (programClickChanged || programClickCached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    programClickCached = new ProgramCallback(programClick, channel);
                    composer.updateRememberedValue(programClickCached);
                }
                programClickAction = (kotlin.jvm.functions.Function1) programClickCached;
            }
            composer.endReplaceGroup();
            kotlin.jvm.functions.Function3 programFocus = this.onProgramFocus;
            // isFirst is part of the check, so the focus wrapper is rebuilt when this row moves to
            // or from index 0.
            boolean programFocusChanged = composer.changed(programFocus) | composer.changedInstance(channel) | composer.changed(isFirst);
            Object programFocusCached = composer.rememberedValue();
            if (programFocusChanged || programFocusCached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                programFocusCached = new ProgramFlagCallback(programFocus, channel, isFirst);
                composer.updateRememberedValue(programFocusCached);
            }
            kotlin.jvm.functions.Function1 programFocusAction = (kotlin.jvm.functions.Function1) programFocusCached;
            kotlin.jvm.functions.Function2 programLongClick = this.onProgramLongClick;
            boolean programLongClickChanged = composer.changed(programLongClick) | composer.changedInstance(channel);
            Object programLongClickCached = composer.rememberedValue();
            if (programLongClickChanged || programLongClickCached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Long click reuses ProgramCallback with its own remembered slot, so it is rebuilt
                // independently of the click wrapper.
                programLongClickCached = new ProgramCallback(programLongClick, channel);
                composer.updateRememberedValue(programLongClickCached);
            }
            kotlin.jvm.functions.Function1 programLongClickAction = (kotlin.jvm.functions.Function1) programLongClickCached;
            kotlin.jvm.functions.Function3 rowFocus = this.onRowFocus;
            // Same inputs as the program focus check, but the wrapper is built around onRowFocus.
            boolean rowFocusChanged = composer.changed(rowFocus) | composer.changedInstance(channel) | composer.changed(isFirst);
            Object rowFocusCached = composer.rememberedValue();
            if (rowFocusChanged || rowFocusCached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rowFocusCached = new ProgramFlagCallback(rowFocus, channel, isFirst);
                composer.updateRememberedValue(rowFocusCached);
            }
            kotlin.jvm.functions.Function1 rowFocusAction = (kotlin.jvm.functions.Function1) rowFocusCached;
            // The mark flag, program list, layout values, optional focus requester and all five
            // wrappers go to renderChannelCell, which draws the row.
            GuideComponents.renderChannelCell(channel, contains, programs, this.rangeStart, this.rangeEnd, this.rowHeight, this.channelColumnWidth, this.minuteWidth, this.rowSpacing, this.cellStyle, this.cellPadding, this.contentPadding, rowFocusRequester, selectAction, programClickAction, programFocusAction, programLongClickAction, rowFocusAction, composer, 1769472);
            // Closes the group opened before the load-more check.
            composer.endReplaceGroup();
        } else {
            // Taken only when both flag groups report unchanged and the composer is skipping; the
            // row's previous output is kept.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
