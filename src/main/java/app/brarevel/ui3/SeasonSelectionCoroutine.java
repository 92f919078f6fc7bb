package app.brarevel.ui3;

import app.brarevel.domain.model.Season;
import app.brarevel.util2.AppUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Makes sure the selected season number exists in seasons, and replaces it with the last season's
 * number when it does not.
 */
public final class SeasonSelectionCoroutine extends S7.i implements b8.e_2 {
    public final List seasons;
    public final d0.X selectedSeason;

    public SeasonSelectionCoroutine(List list, d0.X mutableState, Q7.c_2 continuation) {
        super(2, continuation);
        this.seasons = list;
        this.selectedSeason = mutableState;
    }

    @Override
    public final Object g(Object coroutineScope, Object continuation) {
        return ((SeasonSelectionCoroutine)this.q((Q7.c_2)continuation, (m8.x_2)coroutineScope)).u(M7.A_2.a);
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        return new SeasonSelectionCoroutine(this.seasons, this.selectedSeason, continuation);
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 coroutineSuspended = R7.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        d0.X selected = this.selectedSeason;
        List list = this.seasons;
        // An empty list skips the search, and J0 below then runs on an empty list.
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Season season = (Season)iterator.next();
                if (season.getSeasonNumber() == ((Number)selected.getValue()).intValue()) {
                    // A match leaves the state untouched, which avoids a needless state write.
                    return M7.A_2.a;
                }
            }
        }
        // The selected season is not in the list: fall back to the last one.
        selected.setValue(((Season)N7.o_2.J0(list)).getSeasonNumber());
        return M7.A_2.a;
    }
}
