package app.brarevel.series;

import app.brarevel.domain.model.Series;

/**
 * Click handler for a series; both id branches behave the same.
 */
public final class SeriesSelectionAction implements b8.a_2 {
    public final int $r8$classId;
    public final SeriesLibraryUiState $state;
    public final boolean $clearSelection;
    public final Series $series;
    public final boolean $openDirectly;
    public final b8.c_2 $onOpen;
    public final b8.c_2 $onSelect;
    public final d0.X $stateSink;

    public SeriesSelectionAction(SeriesLibraryUiState seriesLibraryUiState, boolean z8, Series series, boolean z9, b8.c_2 lVar, b8.c_2 lVar2, d0.X stateSink, int i10) {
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
    public final Object b() {
        switch (this.$r8$classId) {
            case 0:
                // In selection mode a click toggles the stored selection: null when asked to
                // clear, otherwise this series. Neither callback runs.
                if (this.$state.selectionMode) {
                    this.$stateSink.setValue(this.$clearSelection ? null : this.$series);
                } else if (this.$openDirectly) {
                    this.$onOpen.invoke(this.$series);
                } else {
                    this.$onSelect.invoke(this.$series);
                }
                return M7.A_2.a;
            default:
                if (this.$state.selectionMode) {
                    this.$stateSink.setValue(this.$clearSelection ? null : this.$series);
                } else if (this.$openDirectly) {
                    this.$onOpen.invoke(this.$series);
                } else {
                    this.$onSelect.invoke(this.$series);
                }
                return M7.A_2.a;
        }
    }
}
