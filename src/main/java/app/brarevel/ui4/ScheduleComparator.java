package app.brarevel.ui4;

import app.brarevel.domain.model.RecordingItem;
import java.util.Comparator;

/**
 * Sorts newest first by swapping the arguments; classId 0 compares recordings by scheduled start,
 * and any other id compares Q1.a_2 items by d().
 */
public final class ScheduleComparator implements Comparator {
    // Selects which item type this instance compares.
    public final int classId;

    public ScheduleComparator(int classId) {
        this.classId = classId;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both variants sort in descending order.
        switch (this.classId) {
            case 0:
                // Swapping obj2 and obj reverses the order; change both sides together.
                return app.brarevel.util2.K_2.e(((RecordingItem) obj2).getScheduledStartMs(), ((RecordingItem) obj).getScheduledStartMs());
            default:
                return app.brarevel.util2.K_2.e(((Q1.a_2) obj2).d(), ((Q1.a_2) obj).d());
        }
    }
}
