/*
 * Forwards a tap on a series to the callback unless the captured library state is in selection
 * mode. Both ids run the same check, so $r8$classId does not change the result.
 */
package app.brarevel.series;

import app.brarevel.domain.model.Series;

public final class SeriesNotifyAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final SeriesLibraryUiState $state;
    public final kotlin.jvm.functions.Function1 $onInvoke;
    public final Series $series;

    public SeriesNotifyAction(SeriesLibraryUiState seriesLibraryUiState, kotlin.jvm.functions.Function1 lVar, Series series, int i10) {
        this.$r8$classId = i10;
        this.$state = seriesLibraryUiState;
        this.$onInvoke = lVar;
        this.$series = series;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The state is the snapshot taken at construction, so a later change to selection
                // mode is not seen by an existing action.
                if (!this.$state.getSelectionMode()) {
                    this.$onInvoke.invoke(this.$series);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (!this.$state.getSelectionMode()) {
                    this.$onInvoke.invoke(this.$series);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
