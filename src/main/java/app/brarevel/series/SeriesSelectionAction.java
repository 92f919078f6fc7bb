/*
 * Decides what a tap on a series does. In selection mode it writes the series, or null, into a
 * MutableState. Otherwise it either opens the series or passes it to the select callback. Every
 * $r8$classId runs the same logic.
 */
package app.brarevel.series;

import app.brarevel.domain.model.Series;

public final class SeriesSelectionAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final SeriesLibraryUiState $state;
    public final boolean $clearSelection;
    public final Series $series;
    public final boolean $openDirectly;
    public final kotlin.jvm.functions.Function1 $onOpen;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final androidx.compose.runtime.MutableState $stateSink;

    /**
     * Every input, including the state snapshot and both flags, is fixed when the action is built,
     * so it must be rebuilt to see new values.
     */
    public SeriesSelectionAction(SeriesLibraryUiState seriesLibraryUiState, boolean z8, Series series, boolean z9, kotlin.jvm.functions.Function1 lVar, kotlin.jvm.functions.Function1 lVar2, androidx.compose.runtime.MutableState stateSink, int i10) {
        this.$r8$classId = i10;
        this.$state = seriesLibraryUiState;
        this.$clearSelection = z8;
        this.$series = series;
        this.$openDirectly = z9;
        this.$onOpen = lVar;
        this.$onSelect = lVar2;
        this.$stateSink = stateSink;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Example: with selection mode on and $clearSelection true, stateSink becomes
                // null, and with it false, stateSink holds the series. Outside selection mode,
                // $openDirectly true calls $onOpen and false calls $onSelect.
                if (this.$state.getSelectionMode()) {
                    this.$stateSink.setValue(this.$clearSelection ? null : this.$series);
                } else if (this.$openDirectly) {
                    this.$onOpen.invoke(this.$series);
                } else {
                    this.$onSelect.invoke(this.$series);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (this.$state.getSelectionMode()) {
                    this.$stateSink.setValue(this.$clearSelection ? null : this.$series);
                } else if (this.$openDirectly) {
                    this.$onOpen.invoke(this.$series);
                } else {
                    this.$onSelect.invoke(this.$series);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
